/*
 * Hosts a two-column grid of suggestions, inflated from a layout that also holds an empty view.
 * The constructor wires a GridLayoutManager, an item animator and a SuggestionAdapter, and makes
 * three specific view types span the whole row. It also picks the empty view's background from the
 * AppSettings2 vibrate flag. Callers hand data to setSuggestions, which sorts entries into the
 * adapter's two lists, and pass the click listener and night mode straight to the adapter. Every
 * setter does nothing when there is no adapter.
 */
package defPackage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import unnamed.AppSettings2;
import unnamed.EditTextHelper;
import unnamed.ListItemAnimator;
import unnamed.SuggestionAdapter;
import unnamed.SuggestionData;

public class SuggestionGridView extends FrameLayout {

    /**
     * The interface Suggestion click listener.
     */
    public interface OnSuggestionClickListener {
        /**
         * On suggestion click.
         *
         * @param title the title
         */
        void onSuggestionClick(String title);
    }

    private final boolean hasFooter = false;

    private RecyclerView recyclerView;
    private SuggestionAdapter adapter;
    private Context context;
    private View emptyView;

    /**
     * Instantiates a new Suggestion grid view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SuggestionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater.from(getContext()).inflate(R.layout.nox_layout_suggestion_grid, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.emptyView = findViewById(R.id.empty_view);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new ListItemAnimator());
        adapter = new SuggestionAdapter(context);
        recyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Spans are counted against the grid's two columns, so 2 is a whole row and 1 is
                // half of one. Without an adapter, each item falls back to one column.
                if (adapter == null) return 1;

                // These view types take the full row
                int viewType = adapter.getItemViewType(position);
                if (viewType == 1044481) {
                    return 2;
                } else if (viewType == 1044483) {
                    return 2;
                } else if (viewType == 1044484) {
                    return 2;
                }
                return 1;
            }
        });
        EditTextHelper.getInstance(context);
        // With the vibrate setting on, the empty view gets the background color resource;
        // otherwise EditTextHelper applies its background. Both branches are skipped when the
        // layout has no empty view.
        if (AppSettings2.getInstance().vibrate && emptyView != null) {
            emptyView.setBackgroundColor(this.context.getResources().getColor(R.color.background));
        } else if (emptyView != null) {
            EditTextHelper.getInstance(this.context).applyBackground(emptyView);
        }
    }

    /**
     * Sets on suggestion item click listener.
     *
     * @param onSuggestionClickListener the on suggestion click listener
     */
    public void setOnSuggestionItemClickListener(OnSuggestionClickListener onSuggestionClickListener) {
        if (adapter != null) adapter.clickListener = onSuggestionClickListener;
    }


    /**
     * Set night mode.
     *
     * @param nightMode 使用暗黑模式
     */
    public void setNightMode(boolean nightMode) {
        if (adapter != null) {
            adapter.nightMode = nightMode;
            // Rebinding every row lets the visible items pick up the new flag.
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Sets suggestions.
     *
     * @param list the list
     */
    public final void setSuggestions(List<SuggestionData.Suggestion> list) {
        if (adapter != null) {
            // Both lists are emptied first, so each call replaces the data rather than appending,
            // and a null list leaves the grid empty.
            if (adapter.specialItems != null) adapter.specialItems.clear();
            if (adapter.normalItems != null) adapter.normalItems.clear();
            if (list != null) {
                for (SuggestionData.Suggestion suggestion : list) {
                    if (suggestion != null) {
                        // Type 3 entries go to specialItems and all others to normalItems, keeping
                        // list order within each group; null entries are dropped.
                        if (suggestion.type == 3) {
                            adapter.specialItems.add(suggestion);
                        } else {
                            adapter.normalItems.add(suggestion);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
