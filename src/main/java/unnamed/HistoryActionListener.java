/*
 * Callbacks the history screen sends to its host, covering selection, favorites, sharing, opening
 * URLs, edit mode and an emptied list.
 */
package unnamed;

public interface HistoryActionListener {

    void onCheckedChanged(boolean show);

    void onSelectedCountChanged(int mode);

    void onFavoriteChanged(String url, boolean favorite);

    void onShare(String url, String title);

    void onOpenUrl(String query);

    void onEditRequested();

    void onEditFinished();

    void onHistoryEmpty();
}
