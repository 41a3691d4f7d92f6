/*
 * Supplies the two-level history list: each group is a header title from groupTitles, and its rows
 * are the HistoryItem list at the same index in childItems, so the two lists must stay parallel.
 * setData replaces both lists, getGroupView and getChildView bind recycled rows through view
 * holders, and each row's menu button carries an ItemClickHandler that reports its current
 * positions. A click records those positions in groupPosition and childPosition and opens an
 * ItemPopupMenu whose actions read them back. Deleting goes through removeMarked, which removes
 * selected items from storage and the list, drops emptied groups with their titles and signals
 * emptyListener when nothing remains.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.R;

import java.util.ArrayList;

public final class HistoryListAdapter extends BaseExpandableListAdapter {
    private static final String TAG = StringDecoder.decryptString("");
    /**
     * When true, rows show a checkbox bound to item.selected in place of the menu button.
     */
    public boolean selectionMode;
    /**
     * The most recently opened row menu; each click replaces it, and the fragment dismisses it on
     * stop.
     */
    public ItemPopupMenu popupMenu;
    /**
     * Receives share and favorite events; while it is null, the favorite flag is not toggled at
     * all.
     */
    public HistoryActionListener actionListener;
    public int mode = 2;
    private ArrayList<String> groupTitles;
    /**
     * Parallel to groupTitles: entry i holds the rows under title i. The inner lists are the ones
     * passed to setData, shared with that caller.
     */
    ArrayList<ArrayList<HistoryItem>> childItems;
    private Context context;
    private boolean nightMode = false;
    private LayoutInflater inflater;
    /**
     * Called by removeMarked once the last group has been removed.
     */
    public EmptyListener emptyListener;
    private boolean compactLayout = false;
    /**
     * Position of the row whose menu was opened last; every menu action looks its item up from
     * these two fields at the moment it runs.
     */
    int groupPosition = 0;
    int childPosition = 0;

    public HistoryListAdapter(final Context context) {
        this.context = context;
        this.compactLayout = false;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getGroupCount() {
        return groupTitles == null ? 0 : groupTitles.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Out-of-range group positions and null groups count as having no children.
        if (childItems != null &&
                childItems.size() > groupPosition && childItems.get(groupPosition) != null) {

            return childItems.get(groupPosition).size();

        }

        return 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        if (groupTitles != null &&
                groupTitles.size() > groupPosition) {

            return groupTitles.get(groupPosition);

        }

        return null;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    /**
     * Returns null rather than throwing when the group or child index is past the end, which lets
     * every menu action stop quietly.
     */
    public final HistoryItem getChildItem(int groupPosition, int childPosition) {
        if (childItems != null &&
                childItems.size() > groupPosition && childItems.get(groupPosition) != null &&
                childItems.get(groupPosition).size() > childPosition) {

            return childItems.get(groupPosition).get(childPosition);

        }

        return null;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are plain positions, so a child id repeats across groups; returning false tells the
        // list not to treat ids as persistent.
        return false;
    }

    @Override
    public final View getGroupView(final int groupPosition,
                                   final boolean isExpanded, View convertView,
                                   ViewGroup parent) {

        GroupViewHolder headerViewHolder;

        // Only a fresh header inflates and caches its two views; recycled headers reuse the holder
        // stored in the tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_header, parent, false);
            headerViewHolder = new GroupViewHolder();
            headerViewHolder.date = (TextView) convertView.findViewById(R.id.date);
            headerViewHolder.divider = (TextView) convertView.findViewById(R.id.divider);
            convertView.setTag(headerViewHolder);

        } else {
            headerViewHolder = (GroupViewHolder) convertView.getTag();
        }

        String headerTitle = groupTitles.get(groupPosition);

        headerViewHolder.date.setText(headerTitle);

        if (nightMode) {
            headerViewHolder.date.setTextColor(context.getResources().getColor(R.color.dark_textColorPrimary));
        } else {
            EditTextHelper.of(context).applyTextColor(headerViewHolder.date);
        }

        if (compactLayout) {

            // In the compact layout the first header shrinks to a 1 px tall line with zero text
            // size, so only a divider shows above the first group.
            if (groupPosition == 0) {

                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);

                headerViewHolder.divider.setLayoutParams(params);

                headerViewHolder.date.setTextSize(0);
                headerViewHolder.date.setLayoutParams(params);

            } else {

                // Other headers get a 28 dp height, bottom gravity and a 16 dp start margin; any
                // exception while applying them is ignored and the header keeps its previous
                // layout.
                try {

                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    DialogManager.dpToPx(context, 28));

                    params.gravity = Gravity.BOTTOM;

                    // setMarginStart exists from API 17; setMargins then also sets a 16 dp left
                    // margin so older versions get the same indent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginStart(DialogManager.dpToPx(context, 16));
                    }

                    params.setMargins(DialogManager.dpToPx(context, 16), 0, 0, 0);

                    headerViewHolder.date.setTextSize(14);
                    headerViewHolder.date.setLayoutParams(params);

                } catch (Exception ignored) {}
            }
        }

        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final View getChildView(int groupPosition, final int childPosition,
                                   boolean isLastChild, View convertView,
                                   ViewGroup parent) {

        ChildViewHolder holder;
        ItemClickHandler clickListener;

        // Only a freshly inflated row gets a new ItemClickHandler; it is stored in the view's tags
        // under the menu view's id so a recycled row finds it again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item, parent, false);
            holder = new ChildViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.url = (TextView) convertView.findViewById(R.id.url);

            clickListener = new ItemClickHandler(new ItemClickHandler.ItemClickListener() {
                @Override
                public void onItemClick(View view, int child, int group) {

                    // Positions are copied into the adapter because the popup's callbacks read
                    // these fields, not the arguments.
                    HistoryListAdapter.this.childPosition = child;
                    HistoryListAdapter.this.groupPosition = group;

                    popupMenu = new ItemPopupMenu(context, nightMode, 249, new HistoryMenuListener() {

                        @Override
                        public void onShare() {

                            HistoryItem item = getChildItem(HistoryListAdapter.this.groupPosition,
                                    HistoryListAdapter.this.childPosition);

                            if (item == null) {
                                return;
                            }

                            HistoryActionListener l = actionListener;
                            if (l != null) {
                                l.onShare(item.url, item.title);
                            }
                        }

                        @Override
                        public void onSelect() {
                        }

                        // selectCurrent marks this row and runs removeMarked, which deletes every
                        // item currently flagged as selected, including any checked earlier in
                        // selection mode.
                        @Override
                        public void onDelete() {

                            selectCurrent();
                        }

                        @Override
                        public void onFavorite() {

                            HistoryItem item = getChildItem(HistoryListAdapter.this.groupPosition,
                                    HistoryListAdapter.this.childPosition);

                            if (item == null) {
                                return;
                            }

                            if (actionListener != null) {
                                // The flag is flipped locally before the new value is reported
                                // along with the URL.
                                item.favorite = !item.favorite;
                                actionListener.onFavoriteChanged(item.url, item.favorite);
                            }
                        }

                        @Override
                        public void onSave() {

                            HistoryItem item = getChildItem(HistoryListAdapter.this.groupPosition,
                                    HistoryListAdapter.this.childPosition);

                            if (item != null) {
                                // The stored thumbnail bytes are decoded into a bitmap for the
                                // bookmark; without them the bookmark gets no image.
                                if (item.thumbnail != null) {
                                    ServiceHandler.getInstance().addBookmark(item.url, item.title,
                                            BitmapFactory.decodeByteArray(item.thumbnail, 0,
                                                    item.thumbnail.length));
                                } else {
                                    ServiceHandler.getInstance().addBookmark(item.url, item.title, null);
                                }
                            }

                            // After bookmarking, selectCurrent removes the entry from history as
                            // well.
                            selectCurrent();
                        }

                    });

                    // The menu is told whether the row is already a favorite before it is shown
                    // anchored to the tapped button.
                    HistoryItem item = getChildItem(HistoryListAdapter.this.groupPosition, HistoryListAdapter.this.childPosition);
                    if (item != null) {
                        popupMenu.favorite = item.favorite;
                    }
                    popupMenu.show(view);
                }
            });

            holder.menu = (ImageView) convertView.findViewById(R.id.popup);

            holder.menu.setOnClickListener(clickListener);
            convertView.setTag(holder.menu.getId(), clickListener);
            holder.selected = (CheckBox) convertView.findViewById(R.id.selected_item);
            convertView.setTag(holder);
        } else {

            holder = (ChildViewHolder) convertView.getTag();
            clickListener = (ItemClickHandler) convertView.getTag(holder.menu.getId());
        }

        // Indexes are refreshed on every bind because a recycled row may now show a different
        // item.
        if (clickListener != null) {
            clickListener.groupIndex = groupPosition;
            clickListener.childIndex = childPosition;
        }


        HistoryItem item = getChildItem(groupPosition, childPosition);

        // An index past the end returns the view without rebinding, so it keeps whatever it showed
        // before.
        if (item == null) {
            return convertView;
        }

        // The thumbnail is decoded on every bind; bytes that do not decode leave b null and fall
        // through to the default icon style.
        Bitmap b = null;
        if (item.thumbnail != null) {
            b = BitmapFactory.decodeByteArray(item.thumbnail, 0, item.thumbnail.length);
        }

        if (b != null) {

            holder.icon.setImageBitmap(DialogManager.roundCorners(b, DialogManager.dpToPx(context, 4)));
            holder.icon.clearColorFilter();

            if (nightMode) {
                holder.icon.setAlpha(0.60f);
            } else {
                holder.icon.setAlpha(1.0f);
            }
        } else {
            // Alpha is reset because a recycled icon may still carry the dimmed 0.60 from night
            // mode.
            holder.icon.setAlpha(1.0f);

            EditTextHelper.of(context).applyIconStyle(nightMode, holder.icon);
        }

        holder.title.setText(item.title);

        if (!TextUtils.isEmpty(item.url)) {
            holder.url.setVisibility(View.VISIBLE);
            holder.url.setText(item.url);
        } else {
            holder.url.setVisibility(View.GONE);
        }

        // The menu is made INVISIBLE, keeping its space, while outside selection mode the checkbox
        // is GONE.
        if (selectionMode) {
            holder.menu.setVisibility(View.INVISIBLE);
            holder.selected.setVisibility(View.VISIBLE);
            holder.selected.setChecked(item.selected);
        } else {
            holder.menu.setVisibility(View.VISIBLE);
            holder.selected.setVisibility(View.GONE);
        }

        if (nightMode) {


            holder.title.setTextColor(context.getResources().getColor(R.color.dark_textColorSecondary));
            holder.url.setTextColor(context.getResources().getColor(R.color.dark_textColorPrimary));

            holder.menu.setColorFilter(context.getResources().getColor(R.color.dark_textColorSecondary));

        } else {

            EditTextHelper.of(context).applyTint(holder.menu);

            holder.url.setTextColor(context.getResources().getColor(R.color.md_grey_800));
            holder.title.setTextColor(context.getResources().getColor(R.color.md_grey_900));
        }

        EditTextHelper.of(context).applyImageStyle(holder.menu, false);

        return convertView;
    }

    /**
     * Old lists are emptied in place before the new ones are stored, and only the outer lists are
     * copied. With null arguments the fields keep pointing at the emptied lists, so setData(null,
     * null) leaves both counts at 0. Because inner lists are shared with the caller, those passed
     * in an earlier call are cleared here; passing the same inner lists again hands over empty
     * groups.
     */
    public final void setData(ArrayList<String> groupTitles,
                              ArrayList<ArrayList<HistoryItem>> childItems) {

        if (this.groupTitles != null) {
            this.groupTitles.clear();
        }

        if (groupTitles != null) {
            this.groupTitles = new ArrayList<>(groupTitles);
        }

        if (this.childItems != null &&
                this.childItems.size() > 0) {

            for (ArrayList<HistoryItem> childItem : this.childItems) {
                if (childItem != null) {
                    childItem.clear();
                }
            }

            this.childItems.clear();
        }

        if (childItems != null) {
            this.childItems = new ArrayList<>(childItems);
        }

        notifyDataSetChanged();
    }

    public final void removeMarked() {

        if (childItems == null || childItems.isEmpty()) {
            return;
        }

        // Walks groups from last to first so removing group i and title i never shifts an index
        // still to be visited.
        for (int i = childItems.size() - 1; i >= 0; i--) {

            ArrayList<HistoryItem> itemList = childItems.get(i);
            // A null or empty group is dropped together with its title.
            if (itemList == null || itemList.isEmpty()) {
                childItems.remove(itemList);
                if (groupTitles != null && groupTitles.size() > i) {
                    groupTitles.remove(i);
                }
                continue;
            }

            // Rows are also walked backwards; only items that are selected and have a non-null URL
            // are deleted from storage and from the list, and other selected items stay.
            for (int j = itemList.size() - 1; j >= 0; j--) {
                HistoryItem item = itemList.get(j);
                if (item.selected && item.url != null) {

                    ServiceHandler.getInstance().deleteHistory(item.url);

                    itemList.remove(item);
                }
            }

            // Example: titles [A, B], with B holding one selected item; at i = 1 that item is
            // deleted, B becomes empty and both it and title B are removed, leaving one group.
            if (itemList.isEmpty()) {
                childItems.remove(itemList);
                if (groupTitles != null && groupTitles.size() > i) {
                    groupTitles.remove(i);
                }
            }
        }

        // emptyListener fires only when no group remains; the list redraws in either case.
        if (childItems.isEmpty() && emptyListener != null) {
            emptyListener.onEmpty();
        }

        notifyDataSetChanged();
    }

    /**
     * Flags the row recorded at the last menu click and deletes through removeMarked; an
     * out-of-range position does nothing.
     */
    final void selectCurrent() {
        HistoryItem item = getChildItem(this.groupPosition, this.childPosition);

        if (item == null) {
            return;
        }

        item.selected = true;
        removeMarked();
    }

    static final class GroupViewHolder {
        TextView date;
        TextView divider;
    }

    static final class ChildViewHolder {
        ImageView icon;
        TextView title;
        TextView url;
        ImageView menu;
        CheckBox selected;
    }
}
