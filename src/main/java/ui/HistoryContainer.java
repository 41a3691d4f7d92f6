/*
 * Reads the history from ServiceHandler, cuts it into per-day groups for the adapter and expands
 * them all. The adapter's selectionMode flag decides what a child tap does: it toggles the item's
 * selected flag, or it asks the listener to open the item's url. Selected counts are found by
 * scanning every child.
 */
package ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import unnamed.HistoryActionListener;
import unnamed.HistoryItem;
import unnamed.HistoryListAdapter;
import unnamed.ServiceHandler;

/** The browsing history, grouped by day (newest first); a tap on a page opens it, in edit mode pages are marked. */
public class HistoryContainer extends ExpandableListView {

    public interface HistoryContainerListener {
        void onEditRequested();

        void onHistoryEmpty();

        void onCheckedChanged(boolean isChecked);

        void onSelectedCountChanged(int limit);

        void onOpenUrl(String url);
    }

    public final HistoryListAdapter adapter;
    private HistoryContainerListener listener;

    public HistoryContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new HistoryListAdapter(context);
        setAdapter(adapter);
        setOnChildClickListener(new OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
                HistoryItem item = adapter.getChildItem(group, child);
                // A position with no item falls back to the list's default click handling.
                if (item == null) {
                    return false;
                }
                // Each toggle recounts the whole list and reports the new number.
                if (adapter.selectionMode) {
                    item.selected = !item.selected;
                    adapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onSelectedCountChanged(getDataSelectedCount());
                    }
                } else if (listener != null) {
                    listener.onOpenUrl(item.url);
                }
                return true;
            }
        });
    }

    public void setCallback(HistoryActionListener callback) {
        adapter.actionListener = callback;
    }

    public void setHistoryContainerListener(HistoryContainerListener listener) {
        this.listener = listener;
    }

    /**
     * Leaving edit mode does not reset the items' selected flags.
     */
    public void setEditMode(boolean editing) {
        adapter.selectionMode = editing;
        adapter.notifyDataSetChanged();
    }

    /** Reads the history and shows it a group a day. */
    public void loadData() {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<ArrayList<HistoryItem>> groups = new ArrayList<>();
        String day = null;
        // Items are grouped by runs of the same day, so the history must be ordered by date. Dates
        // A, A, B give titles [A, B] with groups of 2 and 1, while A, B, A gives three groups.
        for (HistoryItem item : ServiceHandler.getInstance().getHistory()) {
            // Uses the device's locale date format, so the group titles follow it.
            String itemDay = DateFormat.getDateFormat(getContext()).format(item.date);
            if (!itemDay.equals(day)) {
                day = itemDay;
                titles.add(day);
                groups.add(new ArrayList<HistoryItem>());
            }
            groups.get(groups.size() - 1).add(item);
        }
        adapter.setData(titles, groups);
        for (int i = 0; i < titles.size(); i++) {
            expandGroup(i);
        }
        // Reported after the adapter has been given the empty data.
        if (titles.isEmpty() && listener != null) {
            listener.onHistoryEmpty();
        }
    }

    public int getDataListCount() {
        int count = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            count += adapter.getChildrenCount(i);
        }
        return count;
    }

    /**
     * Counts the items with the selected flag in every group, whether or not the group is
     * expanded.
     */
    public int getDataSelectedCount() {
        int count = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                HistoryItem item = adapter.getChildItem(i, j);
                if (item != null && item.selected) {
                    count++;
                }
            }
        }
        return count;
    }
}
