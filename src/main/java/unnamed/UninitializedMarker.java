package unnamed;

/** Stands for a lazy value not made yet. */
final class UninitializedMarker {
    static final UninitializedMarker INSTANCE = new UninitializedMarker();

    private UninitializedMarker() {
    }
}
