/*
 * Lays suggestions out in one list. Positions below the size of specialItems come from that list
 * and the rest from normalItems, and getItemViewType marks the first group as rows and the second
 * as cells. Each bound item shows its title in a grey that depends on nightMode. A tap passes the
 * title to clickListener when one is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import defPackage.SuggestionGridView;

/** The suggestion grid: full-row suggestions first, then the others two a row; a tap hands the title on. */
public final class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.Holder> {
    /**
     * These two view-type codes only need to differ from each other. Both types inflate the same
     * one-line layout in onCreateViewHolder.
     */
    static final int TYPE_ROW = 1044483;
    static final int TYPE_CELL = 1044482;
    private final Context context;
    public SuggestionGridView.OnSuggestionClickListener clickListener;
    public boolean nightMode;
    /**
     * Both lists are read live on every count and bind, so a caller that changes or replaces them
     * has to notify the adapter itself.
     */
    public List<SuggestionData.Suggestion> specialItems = new ArrayList<>();
    public List<SuggestionData.Suggestion> normalItems = new ArrayList<>();

    public SuggestionAdapter(Context context) {
        this.context = context;
    }

    private SuggestionData.Suggestion get(int position) {
        // Offsets past the special items: with 2 special items, position 3 reads
        // normalItems.get(1).
        return position < specialItems.size() ? specialItems.get(position) : normalItems.get(position - specialItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position < specialItems.size() ? TYPE_ROW : TYPE_CELL;
    }

    @Override
    public int getItemCount() {
        return specialItems.size() + normalItems.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SuggestionData.Suggestion suggestion = get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(suggestion.title);
        text.setTextColor(nightMode ? Color.LTGRAY : Color.DKGRAY);
        // A new listener is set on every bind because recycled views would otherwise keep the
        // previous item's title. clickListener is read at tap time, so it may be set after
        // binding.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSuggestionClick(suggestion.title);
                }
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
