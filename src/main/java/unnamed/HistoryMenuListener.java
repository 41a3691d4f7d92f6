/*
 * Actions offered by a history row's popup menu, each applied to that row.
 */
package unnamed;

public interface HistoryMenuListener {

    void onSelect();

    void onFavorite();

    void onDelete();

    void onShare();

    void onSave();
}
