/*
 * Shows a copied list of TransferItem texts as plain one-line rows. setSuggestions replaces the
 * whole list and refreshes the view. Each row's click hands its text to itemSelectedListener, if
 * one is set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The words the suggestion server answered; a tap hands the word on. */
public final class SuggestionListAdapter extends BaseAdapter {
    public interface OnItemSelectedListener {
        void onItemSelected(String text);
    }

    private final Context context;
    private final List<TransferItem> items = new ArrayList<>();
    public OnItemSelectedListener itemSelectedListener;

    public SuggestionListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not shown;
     * null just empties it.
     */
    public void setSuggestions(List<TransferItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across setSuggestions calls.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates only when none is.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final String text = items.get(position).text;
        ((TextView) view).setText(text);
        // The listener is replaced on every call so a reused row reports its current text, not an
        // old one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(text);
                }
            }
        });
        return view;
    }
}
