/*
 * Declares the contract for a list page: selection mode, select all, delete selected, loading and
 * item count, plus two public flags that subclasses read and set.
 */
package unnamed;

public abstract class BaseListFragment extends Page {
    public boolean selectionMode;
    public boolean showChecks;

    public abstract int getFlags();

    public abstract void setSelectionMode(boolean enabled);

    public abstract void setAllSelected(boolean selected);

    public abstract void deleteSelected();

    public abstract void loadItems();

    public abstract int getItemCount();

    public abstract void onAttach();
}
