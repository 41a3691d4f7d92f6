package unnamed;

/** Holds the listener the application registers for the file-handling part's events. */
public final class AlexEventRegistry {
    private static AlexEventListener listener;

    private AlexEventRegistry() {
    }

    public static void register(AlexEventListener eventListener) {
        listener = eventListener;
    }
}
