/*
 * Shows the service's stored items in a list and opens a tapped item's url. In selection mode it
 * toggles, counts, selects all or deletes rows. loadItems asks ServiceHandler for the items with
 * callback, which posts the list to handler as message 1, so the adapter is updated on the
 * handler's looper thread. handler keeps the list in items and copies its entries into the
 * adapter's own list before redrawing. Until onCreateView creates the adapter and wires the
 * hosting activity as listener, the list methods do nothing. Changes and counts are reported to
 * the activity through HistoryActionListener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemListFragment extends BaseListFragment implements AdapterView.OnItemClickListener {
    private static final String tag = StringDecoder.decryptString("");

    public ItemAdapter adapter;
    private Context context;
    private HistoryActionListener listener;
    /**
     * The last list received from the service. The adapter holds its own list with the same item
     * objects, so selection flags set through either list are shared.
     */
    private ArrayList<ResultItem> items;
    private ListView listView;
    private TextView emptyView;

    /**
     * Created when the fragment is constructed, so messages are handled on that thread's looper;
     * message 1 carries a newly loaded list.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {

                items = (ArrayList) message.obj;
                if (adapter != null) {
                    //构建数据Item
                    ItemAdapter adapter = ItemListFragment.this.adapter;
                    ArrayList<ResultItem> itemAdapterItems = items;
                    // The adapter gets a copy rather than this list. A null adapter list becomes a
                    // new copy, and an existing one is cleared and refilled. If both lists are
                    // null, the adapter stays empty.
                    if (adapter.items == null) {
                        if (itemAdapterItems != null) {
                            adapter.items = new ArrayList(itemAdapterItems);
                        }
                    } else {
                        adapter.items.clear();
                        if (itemAdapterItems != null && itemAdapterItems.size() > 0) {
                            Iterator it = itemAdapterItems.iterator();
                            while (it.hasNext()) {
                                adapter.items.add((ResultItem) it.next());
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                if (listener != null) {
                    // Called after every load, even when the adapter does not exist yet.
                    listener.onEditRequested();
                }
            }
        }
    };

    /**
     * Called by ServiceHandler.loadItems; it only forwards the list to handler so the UI work
     * stays on the handler's thread.
     */
    private ItemsCallback callback = new ItemsCallback() {
        @Override
        public final void onItemsLoaded(ArrayList<ResultItem> list) {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(1, list));
            }
        }
    };

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    //适配器View
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        View root = inflater.inflate(2131427386, viewGroup, false);
        // The application context is used for resources and theming. The adapter gets the activity
        // itself so its edit action can start an activity for a result.
        context = getActivity().getApplicationContext();
        listView = (ListView) root.findViewById(R.id.list);
        emptyView = (TextView) root.findViewById(R.id.empty);
        emptyView.setText(getString(2131558472));
        listView.setEmptyView(emptyView);
        adapter = new ItemAdapter(getActivity());
        // The hosting activity must implement HistoryActionListener, otherwise this cast throws.
        listener = (HistoryActionListener) getActivity();
        ItemAdapter itemAdapter = adapter;
        itemAdapter.listener = listener;
        listView.setAdapter(itemAdapter);
        listView.setOnItemClickListener(this);
        // Must follow adapter creation, because updateEmptyState writes adapter.dimmed once
        // emptyView exists. It reapplies the showChecks value, which may have been set before the
        // view existed.
        updateEmptyState(showChecks);
        loadItems();
        return root;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Analytics.trackScreen(StringDecoder.decryptString(""));
        super.onCreate(bundle);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Closes a menu left open so it does not stay up after the fragment stops.
        if (adapter != null && adapter.popupMenu != null && adapter.popupMenu.isShowing()) {
            adapter.popupMenu.dismiss();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDestroyView() {
        if (handler != null) {
            // Drops a load result still in the queue, so it is not applied after the view is gone.
            handler.removeMessages(1);
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    //点击事件
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String url;
        if (adapter == null) {
            return;
        }
        ResultItem item = adapter.getItemAt(position);
        if (item == null) {

        } else if (selectionMode) {
            //设置选中
            item.selected = !item.selected;

            // Counts the selected rows again over the adapter's whole list after each toggle; e.g.
            // three rows with two selected reports 2.
            int selectedCount;
            HistoryActionListener historyActionListener = listener;
            ItemAdapter itemAdapter = adapter;
            if (itemAdapter.items == null) {
                selectedCount = 0;
            } else {
                Iterator it2 = itemAdapter.items.iterator();
                selectedCount = 0;
                while (it2.hasNext()) {
                    if (((ResultItem) it2.next()).selected) {
                        selectedCount++;
                    }
                }
            }
            historyActionListener.onSelectedCountChanged(selectedCount);
            // Updates the tapped row's check box directly instead of redrawing the whole list.
            View checkView = view.findViewById(R.id.check);
            if (checkView instanceof CheckBox) {
                ((CheckBox) checkView).setChecked(item.selected);
            }

            // Reports true only when this tap selected an item and every item in the fragment's
            // list is now selected. A deselecting tap, or a missing or empty list, reports false.
            // Example: with A and B already selected, tapping C selects it and reports true.
            if (item.selected) {
                ArrayList<ResultItem> list = items;
                if (list == null || list.isEmpty()) {
                    listener.onCheckedChanged(false);
                    return;
                }
                Iterator it3 = items.iterator();
                while (it3.hasNext()) {
                    if (!((ResultItem) it3.next()).selected) {
                        listener.onCheckedChanged(false);
                        return;
                    }
                }
                listener.onCheckedChanged(true);
                return;

            }
            listener.onCheckedChanged(false);
        } else {
            //链接判断，需要执行的动作
            if (item.url != null) {
                // Falls back to the title when the url is null; nothing opens if both are null or
                // no listener is set.
                url = item.url;
            } else {
                url = item.title;
            }
            if (listener != null && url != null) {
                Analytics.trackEvent(StringDecoder.decryptString(""), url, StringDecoder.decryptString(""));
                listener.onOpenUrl(url);
            }
        }
    }

    @Override
    public final void setSelectionMode(boolean enabled) {
        // Both flags are kept: the fragment's for click handling and the adapter's for drawing.
        // The redraw swaps the menu buttons for check boxes.
        selectionMode = enabled;
        if (adapter != null) {
            adapter.selectionMode = enabled;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setAllSelected(boolean selected) {
        // Sets the flag on every item and redraws. It does nothing for a missing or empty list and
        // reports no count to the listener.
        if (adapter != null) {
            if (adapter.items != null && !adapter.items.isEmpty()) {
                Iterator it = adapter.items.iterator();
                while (it.hasNext()) {
                    ((ResultItem) it.next()).selected = selected;
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void deleteSelected() {
        if (adapter != null) {
            if (adapter.items != null && !adapter.items.isEmpty()) {
                // Walks backward so that removing an entry does not shift the ones still to be
                // visited, and selected items with a null url are kept. Example: with A selected,
                // B not and C selected, C goes at index 2, B stays and A goes at index 0. That
                // leaves [B] after two onEditFinished calls.
                for (int i = adapter.items.size() - 1; i >= 0; i--) {
                    ResultItem item = adapter.items.get(i);
                    if (item.selected && item.url != null) {
                        ServiceHandler.getInstance().removeItem(item.url);
                        adapter.items.remove(item);
                        if (adapter.listener != null) {
                            adapter.listener.onEditFinished();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    //加载数据
    @Override
    public final void loadItems() {
        // Clears only the fragment's last list; the adapter's copy keeps its rows on screen until
        // the new result arrives through callback.
        if (items != null) {
            items.clear();
        }
        ServiceHandler.getInstance().loadItems(callback);
    }

    public final void updateEmptyState(boolean night) {
        // Stored even before the view exists, so onCreateView can apply it later.
        showChecks = night;
        if (emptyView == null) {
            return;
        }
        if (night) {
            emptyView.setTextColor(context.getResources().getColor(2131034316));
        } else {
            EditTextHelper.get(context).applyTheme(emptyView);
        }
        // No redraw happens here; rows pick up the new dimmed value when they are next bound.
        adapter.dimmed = night;
        EditTextHelper.get(context).applyListStyle(listView);
    }

    @Override
    public final int getItemCount() {
        // Returns 0 until onCreateView has created the adapter.
        if (adapter != null) {
            return adapter.getCount();
        }
        return 0;
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final int getFlags() {
        return 0;
    }

    /**
     * The type of callback; as a ServiceHandler.ItemsCallback it can be passed to
     * ServiceHandler.loadItems.
     */
    public interface ItemsCallback extends ServiceHandler.ItemsCallback {
        void onItemsLoaded(ArrayList<ResultItem> arrayList);
    }
}
