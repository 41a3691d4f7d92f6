/*
 * Filters the search-history adapter's full item list by a case-insensitive substring of each
 * item's URL. It then replaces the adapter's shown list with the matches and refreshes the view.
 */
package unnamed;

import android.content.Context;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/** Narrows the search panel's entries to the pages whose address holds what was typed. */
public final class SourceFilterAdapter extends Filter {
    private final SearchHistoryAdapter adapter;

    public SourceFilterAdapter(Context context, SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<SearchHistoryItem> matches = new ArrayList<>();
        // The query is trimmed and lower-cased, so " News " matches any address containing "news".
        // A null or blank query becomes the empty string, which every URL contains, so every item
        // with a non-null URL matches.
        String part = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        for (SearchHistoryItem item : adapter.allItems) {
            if (item.url != null && item.url.toLowerCase().contains(part)) {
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
        // Android's Filter calls this on the main thread. Copying the list keeps the shown items
        // separate from the results object.
        adapter.items = new ArrayList<>((List<SearchHistoryItem>) results.values);
        adapter.notifyDataSetChanged();
    }
}
