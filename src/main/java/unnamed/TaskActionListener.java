/*
 * Callbacks for toggling a task's check, optionally by row, and for opening it.
 */
package unnamed;

public interface TaskActionListener<TTask> {
    void onCheckChanged(TTask task);
    void onCheckChangedAt(TTask task, int position);
    void onItemOpen(TTask task);
}
