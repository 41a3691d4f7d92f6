package unnamed;

/** An entry of the search panel: type 1 a visited page, 2 a bookmark, 3 a searched word, 4 the clipboard text. */
public final class SearchHistoryItem {
    public String text;
    public String url;
    public int type;
}
