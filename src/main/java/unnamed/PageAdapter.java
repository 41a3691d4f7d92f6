/*
 * Binds a list of page items to a horizontal RecyclerView, where each entry is either a page card
 * or a null placeholder. getItemViewType gives a null entry type 3 and every other entry the
 * listener's current orientation value, so onCreateViewHolder inflates the portrait or landscape
 * card for those values and a bare holder for anything else. onBindViewHolder fills the title and
 * thumbnail from the item, or from bitmaps the listener supplies for blank-titled and loading
 * items. It then sizes the thumbnail and margins and lets the listener apply edge padding. Holder
 * clicks go back through the listener: the close icon asks for an animated remove and the
 * thumbnail selects the page.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String tag = StringDecoder.decryptString("");
    /**
     * The adapter's only link to its host: orientation, bitmaps, padding and both click actions
     * all go through it.
     */
    private final PageActionListener listener;
    private boolean dirty;
    /**
     * Held by reference rather than copied, so the owner can change the list and then notify the
     * adapter.
     */
    private List<PageItem> items;
    private Context context;

    /**
     * page action listener
     */
    interface PageActionListener {
        void onPageSelected(int position);
        void animateRemove(View rootView, int position);
        int getOrientation();
        Bitmap getDefaultBitmap();
        Bitmap getCurrentBitmap();
        void applyItemPadding(int position, View rootView);
    }
    
    /**
     * construction
     */
    public PageAdapter(Context context, List<PageItem> items, PageActionListener pageActionListener) {
        this.context = context;
        this.items = items;
        this.dirty = false;
        this.listener = pageActionListener;
    }
    
    @Override
    public int getItemViewType(int position) {
        // With no list there are no positions, and -1 matches no layout, so onCreateViewHolder
        // would return a bare holder.
        if (items == null || items.size() == 0) {
            return -1;
        }
        // A null entry marks the placeholder; type 3 matches neither orientation constant
        // (portrait is 1, landscape is 2).
        if (items.get(position) == null) {
            return 3;
        }
        // Every real page shares one type equal to the current orientation, so after a change of
        // orientation RecyclerView creates holders from the other layout instead of reusing the
        // old ones.
        return listener.getOrientation();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // Type 1 inflates the portrait card and type 2 the landscape card; any other type leaves
        // itemView null.
        if (viewType == Configuration.ORIENTATION_PORTRAIT) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_portrait_book_shelf, parent, false);
        }
        if (viewType == Configuration.ORIENTATION_LANDSCAPE) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_landscape_book_shelf, parent, false);
        }
        if (itemView == null) {
            // the null placeholder (type 3) has no page layout: an empty holder, which binding and swiping pass over
            return new RecyclerView.ViewHolder(new View(context)) {
            };
        }
        PageAdapter.PageViewHolder holder = new PageAdapter.PageViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        // Only page holders are bound; the placeholder's bare view has nothing to fill.
        if (viewHolder instanceof PageViewHolder) {
            PageViewHolder vh = (PageViewHolder)viewHolder;
            PageItem item = items.get(position);

            // The fragment's swipe drawing changes alpha and translationY on itemView, so a reused
            // holder is reset here or it could show up faded or shifted.
            vh.itemView.setAlpha(1);
            vh.itemView.setTranslationY(0);

            // The AppSettings2 vibrate flag picks the selected or normal close-icon background.
            boolean isSelectColor = AppSettings2.getInstance().vibrate;
            vh.iconView.setBackgroundResource(isSelectColor ? R.mipmap.tab_logo_close_select : R.mipmap.tab_logo_close_normal);

            // There are three cases: a blank title shows the bookshelf text with the host's
            // current bitmap, a loading item shows the loading text with the default bitmap, and
            // any other item shows its label or title with its own thumbnail.
            if (StringHelper.isBlank(item.getTitle())) {
                vh.titleText.setText(context.getString(R.string.bookshelf));
                vh.thumbnail.setImageBitmap(listener.getCurrentBitmap());
            } else if (item.isLoading()) {
                vh.titleText.setText(context.getString(R.string.loading));
                vh.thumbnail.setImageBitmap(listener.getDefaultBitmap());
            } else {
                String label = item.getLabel();
                // With no label, the title is used, and the noname string if the title is empty
                // too; the thumbnail is set either way.
                if (label == null || label.isEmpty()) {
                    String title = item.getTitle();
                    if (title == null || title.isEmpty()) {
                        vh.titleText.setText(R.string.noname);
                    } else {
                        vh.titleText.setText(title);
                    }
                    vh.thumbnail.setImageBitmap(item.getThumbnail());
                } else if (!vh.titleText.getText().equals(label)) {
                    vh.titleText.setText(label);
                    vh.thumbnail.setImageBitmap(item.getThumbnail());
                }
            }

            // The thumbnail gets the fixed page size from BookPresenter, whatever bitmap it shows.
            int thumbY = BookPresenter.PAGE_HEIGHT;
            int thumbX = BookPresenter.PAGE_WIDTH;

            vh.container.setBackgroundResource(R.drawable.list_item_background);
            vh.iconView.setColorFilter(context.getResources().getColor(R.color.item_select_normal_background));
            vh.titleText.setTextColor(context.getResources().getColor(R.color.item_select_normal_background));

            // The cast requires the thumbnail's parent to be a LinearLayout; any other parent
            // throws ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vh.thumbnail.getLayoutParams();
            lp.width = thumbX;
            lp.height = thumbY;
            vh.thumbnail.setLayoutParams(lp);

            // The content area's params must be RecyclerView.LayoutParams or this cast throws.
            RecyclerView.LayoutParams relativeLayout = (RecyclerView.LayoutParams) vh.contentArea.getLayoutParams();

            // Orientation 1 (portrait) gets a 54 dp top margin, anything else 34 dp.
            if (listener.getOrientation() == 1) {
                relativeLayout.topMargin = DialogManager.dpToPx(context, 54.0F);
            } else {
                relativeLayout.topMargin = DialogManager.dpToPx(context, 34.0F);
            }

            // The bottom margin fills the rest of the screen. For example, with a 1920 px screen,
            // a 72 px status bar, 162 dp at density 3 (486 px) and a 1000 px page, the margin is
            // 1920 - 72 - 486 - 1000 = 362.
            relativeLayout.bottomMargin = DialogManager.getScreenHeight(context)-
                    DialogManager.getStatusBarHeight(context) - DialogManager.dpToPx(context, 162.0F) - BookPresenter.PAGE_HEIGHT;
            vh.contentArea.setLayoutParams(relativeLayout);

            // Padding depends on where the item sits among all items (edge items differ), so the
            // host decides it.
            listener.applyItemPadding(position, vh.rootView);
        }
    }
    
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof PageViewHolder) {
            PageViewHolder vh = (PageViewHolder) holder;
            // clear title and thumbnail
            vh.titleText.setText(null);
            // Dropping the bitmap means a pooled holder does not keep a page thumbnail alive, and
            // the cleared text makes the next bind set the label again.
            vh.thumbnail.setImageBitmap(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which is what the getItemViewType guard relies on.
        return items == null ? 0 : items.size();
    }
    
    /**
     * Looks up its views once at creation and wires the two click actions. Because it is an inner
     * class, it reaches the adapter's listener.
     */
    final class PageViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        View contentArea;
        ViewGroup container;
        ImageView thumbnail;
        ImageView iconView;
        TextView titleText;

        PageViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            titleText = (TextView) rootView.findViewById(R.id.title);
            iconView = (ImageView) rootView.findViewById(R.id.image_remove);
            contentArea = rootView.findViewById(R.id.content_area);
            iconView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than at bind time, so it
                    // stays correct after earlier items have been removed; it can be NO_POSITION
                    // (-1) while the holder is being removed.
                    listener.animateRemove(rootView, getAdapterPosition());
                }
            });

            thumbnail = (ImageView) rootView.findViewById(R.id.renderer);
            container = (ViewGroup) rootView.findViewById(R.id.container);
            thumbnail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onPageSelected(getAdapterPosition());
                }
            });
        }
    }
}
