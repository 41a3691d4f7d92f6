package unnamed;

/** One version of a found video that the video lookup names: its address, resolution and quality. */
public final class SearchResult {
    public String url = "";
    public String resolution = "";
    public String quality = "";
}
