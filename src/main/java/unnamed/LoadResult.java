package unnamed;

/** What asked the splash pools to be refilled. */
public final class LoadResult {
    public final String source;

    public LoadResult(String source) {
        this.source = source;
    }
}
