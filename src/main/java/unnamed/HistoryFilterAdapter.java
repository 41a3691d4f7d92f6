/*
 * Filters the adapter's full item list by a case-insensitive prefix on the filter's worker thread,
 * then swaps the result into the adapter's shown list, with the clipboard entry, if any, put
 * first.
 */
package unnamed;

import android.content.Context;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/** Narrows the search panel's entries to those whose text starts with what was typed. */
public final class HistoryFilterAdapter extends Filter {
    private final SearchHistoryAdapter adapter;

    public HistoryFilterAdapter(Context context, SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<SearchHistoryItem> matches = new ArrayList<>();
        // A null or blank entry gives the prefix "", which every item with non-null text matches.
        String prefix = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        for (SearchHistoryItem item : adapter.allItems) {
            if (item.text != null && item.text.toLowerCase().startsWith(prefix)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Copied so that adding the clipboard entry leaves the result list untouched; the
        // clipboard entry is added whether or not it matches.
        adapter.items = new ArrayList<>((List<SearchHistoryItem>) results.values);
        if (adapter.clipboardItem != null) {
            adapter.items.add(0, adapter.clipboardItem);
        }
        adapter.notifyDataSetChanged();
    }
}
