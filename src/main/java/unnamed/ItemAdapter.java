/*
 * Binds a list of ResultItem rows to recycled row views and gives each row an overflow menu whose
 * actions work on the tapped item. The owning fragment fills items, switches selectionMode and
 * dimmed, and sets listener. getView reads these on every bind, so changes appear after
 * notifyDataSetChanged. A tap on a row's menu button stores the row position in selectedPosition.
 * The menu callbacks then look the item up again, update ServiceHandler and this list, and report
 * back through listener. postItem separately hands a new item to the service's handler as a
 * message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.R;

import defPackage.EditAccountActivity;

import java.util.ArrayList;

//适配器
public final class ItemAdapter extends BaseAdapter {
    private static final String logTag = StringDecoder.decryptString("");
    /**
     * Null until the fragment supplies data; getCount and getItemAt treat null as an empty list.
     */
    ArrayList<ResultItem> items;
    Context context;
    HistoryActionListener listener;
    /**
     * The row menu opened most recently, kept so the fragment can dismiss it when it stops; each
     * menu click replaces it.
     */
    public ItemPopupMenu popupMenu;

    /**
     * When true, rows show a check box bound to item.selected in place of the menu button.
     */
    boolean selectionMode;
    /**
     * Night-style flag set by the fragment's updateEmptyState: thumbnails drop to 0.6 alpha and
     * rows switch to the alternate colors.
     */
    boolean dimmed = false;
    /**
     * Position of the row whose menu was opened last. The menu callbacks run later and fetch the
     * item again from this value, so only one pending menu position exists at a time.
     */
    public int selectedPosition = 0;

    private LayoutInflater inflater;

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // Rows have no stable ids, so the position serves as the id.
        return position;
    }

    public ItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Returns null instead of throwing when items is null or i is at or past the end, e.g. i = 3
     * with three items; a negative i still reaches ArrayList.get and throws.
     */
    public final ResultItem getItemAt(int i) {
        if (items == null || items.size() <= i) {
            return null;
        }
        return items.get(i);
    }

    //View视图适配和点击事件
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        ItemClickHandler itemClickHandler;

        // First bind of this row view: build the holder and one click handler, then store both as
        // tags so later binds of the recycled view reuse them.
        if (convertView == null) {
            convertView = inflater.inflate(2131427385, parent, false);

            viewHolder = new ViewHolder((byte) 0);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.urlView = (TextView) convertView.findViewById(R.id.url);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
            viewHolder.container = convertView.findViewById(R.id.item_container);

            itemClickHandler = new ItemClickHandler(new ItemClickHandler.ItemClickListener() {
                @Override
                //更多按钮被点击
                public final void onItemClick(View v, int childIndex, int groupIndex) {
                    // groupIndex is the row position written by the bind below; it is kept here
                    // for the menu callbacks.
                    selectedPosition = groupIndex;
                    // A new menu is built on each click with the current dimmed flag and is also
                    // kept in popupMenu so it can be dismissed.
                    ItemPopupMenu menu = popupMenu = new ItemPopupMenu(context, dimmed, 502, new HistoryMenuListener() {
                        //编辑
                        @Override
                        public final void onSelect() {

                            // Opens the edit screen with the item's title and url as extras and
                            // request code 4098, so the result goes to the hosting activity's
                            // onActivityResult. If context is not an Activity, the cast fails
                            // inside the try and the action does nothing.
                            ResultItem resultItem = getItemAt(selectedPosition);
                            if (resultItem == null) {
                                return;
                            }
                            try {
                                Intent intent = new Intent(context, EditAccountActivity.class);
                                intent.putExtra(StringDecoder.decryptString(""), resultItem.title);
                                intent.putExtra(StringDecoder.decryptString(""), resultItem.url);
                                ((Activity) context).startActivityForResult(intent, 4098);
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public final void onDelete() {
                        }

                        @Override
                        public final void onShare() {

                            ResultItem resultItem = getItemAt(selectedPosition);
                            if (resultItem == null) {
                                return;
                            }

                            // Removes the item from the service by url, then from this list, tells
                            // the listener an edit finished, and redraws.
                            ServiceHandler.getInstance().removeItem(resultItem.url);
                            items.remove(resultItem);
                            if (listener != null) {
                                listener.onEditFinished();
                            }
                            notifyDataSetChanged();

                        }

                        @Override
                        public final void onSave() {
                            ResultItem resultItem = getItemAt(selectedPosition);
                            if (resultItem == null) {
                                return;
                            }

                            // Adds the item to the service again, with its thumbnail decoded to a
                            // bitmap or null when there is none. It then drops the item from this
                            // list and reports onItemMoved for the url after the redraw.
                            if (resultItem.thumbnail != null) {
                                ServiceHandler.getInstance().addItem(resultItem.url, resultItem.title, BitmapFactory.decodeByteArray(resultItem.thumbnail, 0, resultItem.thumbnail.length));
                            } else {
                                ServiceHandler.getInstance().addItem(resultItem.url, resultItem.title, null);
                            }
                            items.remove(resultItem);

                            if (listener != null) {
                                listener.onEditFinished();
                            }
                            notifyDataSetChanged();

                            ServiceHandler.getInstance().onItemMoved(resultItem.url);
                        }

                        @Override
                        public final void onFavorite() {
                            ResultItem resultItem = getItemAt(selectedPosition);
                            if (resultItem == null) {
                                return;
                            }

                            // Changes nothing here; it only forwards url and title to the
                            // listener's onShare.
                            if (listener != null) {
                                listener.onShare(resultItem.url, resultItem.title);
                            }
                        }
                    });
                    menu.show(v);
                }
            });
            viewHolder.menuButton = (ImageView) convertView.findViewById(R.id.more);
            viewHolder.menuButton.setOnClickListener(itemClickHandler);
            // The handler is stored with the menu button's view id as the tag key, apart from the
            // holder in the default tag, and is read back with the same key on reuse.
            convertView.setTag(viewHolder.menuButton.getId(), itemClickHandler);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            itemClickHandler = (ItemClickHandler) convertView.getTag(viewHolder.menuButton.getId());
        }

        // Refreshed on every bind because a recycled view keeps its handler; without this, a menu
        // click would report the position the view showed before.
        if (itemClickHandler != null) {
            itemClickHandler.groupIndex = position;
        }

        ResultItem item = getItemAt(position);
        if (item != null) {

            Bitmap bitmap = null;
            //缩略图
            if (item.thumbnail != null) {
                // Catching Throwable also covers running out of memory on large thumbnails. Any
                // failure, or bytes the decoder rejects with a null result, falls through to the
                // default icon.
                try {
                    bitmap = BitmapFactory.decodeByteArray(item.thumbnail, 0, item.thumbnail.length);
                } catch (Throwable th) {
                    bitmap = null;
                }
            }
            if (bitmap != null) {
                //根据圆角dp值计算圆角图片，显示
                viewHolder.iconView.setImageBitmap(DialogManager.roundCorners(bitmap, DialogManager.dpToPx(context, 4.0f)));
                // A recycled view may still carry a color filter or lowered alpha from an earlier
                // row, so both are reset here and in the fallback branch.
                viewHolder.iconView.clearColorFilter();
                if (dimmed) {
                    viewHolder.iconView.setAlpha(0.6f);
                } else {
                    viewHolder.iconView.setAlpha(1.0f);
                }
            } else {
                viewHolder.iconView.setAlpha(1.0f);
                EditTextHelper.get(context).setDefaultIcon(dimmed, viewHolder.iconView);
            }
            //标题赋值
            viewHolder.titleView.setText(item.title);
            //链接是否为空判断
            if (!TextUtils.isEmpty(item.url)) {
                viewHolder.urlView.setVisibility(View.VISIBLE);
                viewHolder.urlView.setText(item.url);
            } else {
                viewHolder.urlView.setVisibility(View.GONE);
            }

            //是否选择
            if (this.selectionMode) {
                // INVISIBLE still reserves the button's space, while the check box uses GONE and
                // takes no space when hidden.
                viewHolder.menuButton.setVisibility(View.INVISIBLE);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setChecked(item.selected);
            } else {
                viewHolder.menuButton.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setVisibility(View.GONE);
            }

            //如果是夜间模式
            if (dimmed) {
                //设置颜色
                viewHolder.urlView.setTextColor(context.getResources().getColor(2131034316));
                viewHolder.titleView.setTextColor(context.getResources().getColor(2131034313));
                viewHolder.container.setBackgroundColor(context.getResources().getColor(2131034310));
                viewHolder.menuButton.setColorFilter(context.getResources().getColor(2131034313));
            } else {
                viewHolder.titleView.setTextColor(context.getResources().getColor(2131034341));
                viewHolder.urlView.setTextColor(context.getResources().getColor(2131034342));
                EditTextHelper.get(context).applyTheme(viewHolder.container);
                EditTextHelper.get(context).applyTheme(viewHolder.menuButton);
            }
            viewHolder.container.setVisibility(View.GONE);
        }
        // Runs on every bind, including positions with no item.
        EditTextHelper.get(context).tintIcon(viewHolder.menuButton, false);
        return convertView;
    }


    /**
     * Wraps index, title and url in a ResultItem and sends it to the service's handler as message
     * 32. When the service has no handler, the item is dropped without notice.
     */
    public static void postItem(int index, String title, String url) {
        ServiceHandler service = ServiceHandler.getInstance();
        if (service.handler != null) {
            ResultItem obj = new ResultItem(index, title, url);
            Message obtain = Message.obtain(service.handler, 32, obj);
            service.handler.sendMessage(obtain);
        }
    }

    /**
     * Caches a row's child views so that rebinding a recycled view skips findViewById.
     */
    static final class ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView urlView;
        ImageView menuButton;
        View container;
        CheckBox checkBox;

        private ViewHolder() {
        }

        ViewHolder(byte b) {
            this();
        }
    }
}
