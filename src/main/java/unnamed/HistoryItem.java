/*
 * History entry adding a favorite flag and a long date to the shared item fields.
 */
package unnamed;

public final class HistoryItem extends ItemData {
    public boolean favorite;
    public long date;
}
