/*
 * Shows the history list and relays its events to the hosting activity, which must implement
 * HistoryActionListener. onCreateView inflates the layout, casts the activity to that interface,
 * hands it to the HistoryContainer, wires a forwarding listener and loads the data. The clear
 * button opens a confirmation dialog whose yes action wipes stored history, empties the adapter
 * and reports the list as empty. Selection, select-all and delete calls work directly on the
 * container's HistoryListAdapter, and they do nothing until onCreateView has assigned historyView.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.R;

import java.util.ArrayList;

import ui.HistoryContainer;
import defPackage.MainActivity;

public final class HistoryFragment extends BaseListFragment implements View.OnClickListener, EmptyListener {

    private static final String TAG = StringDecoder.decryptString("");
    private Context context;
    public HistoryContainer historyView;
    HistoryActionListener actionListener;
    public int mode = 2;
    private View rootView;
    private boolean editable = false;

    @Override
    public final void onEmpty() {
        if (actionListener != null) {
            actionListener.onHistoryEmpty();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        // getActivity() must be non-null here; the application context is kept rather than the
        // activity itself.
        context = getActivity().getApplicationContext();
        if (getActivity() instanceof MainActivity) {
            editable = true;
        }
        // Throws ClassCastException if the host activity does not implement HistoryActionListener;
        // every forwarding path below depends on this reference.
        actionListener = (HistoryActionListener) getActivity();

        historyView = (HistoryContainer) view.findViewById(R.id.history_container);
        historyView.setCallback(actionListener);
        rootView = view.findViewById(R.id.divider);
        view.findViewById(R.id.action_clear).setOnClickListener(this);
        showChecks = showChecks;
        // Each callback passes its event to the activity unchanged and skips it while
        // actionListener is null.
        historyView.setHistoryContainerListener(new HistoryContainer.HistoryContainerListener() {

            @Override
            public void onEditRequested() {
                if (actionListener != null) actionListener.onEditRequested();
            }

            @Override
            public void onHistoryEmpty() {
                if (actionListener != null) actionListener.onHistoryEmpty();
            }

            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (actionListener != null) actionListener.onCheckedChanged(isChecked);
            }

            @Override
            public void onSelectedCountChanged(int limit) {
                if (actionListener != null) actionListener.onSelectedCountChanged(limit);
            }

            @Override
            public void onOpenUrl(String url) {
                if (actionListener != null) actionListener.onOpenUrl(url);
            }
        });


        // Must come after historyView is assigned, because loadItems silently does nothing while
        // that field is null.
        loadItems();

        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {

        Analytics.logScreen(StringDecoder.decryptString(""));

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onStart() {

        super.onStart();
    }

    @Override
    public final void onResume() {

        super.onResume();
    }

    @Override
    public final void onStop() {

        super.onStop();

        // A popup menu left open by the adapter is dismissed when the fragment stops; each link in
        // the chain may be null, so all are checked.
        if (historyView != null && historyView.adapter != null) {
            HistoryListAdapter adapter = historyView.adapter;
            if (adapter.popupMenu != null && adapter.popupMenu.isMenuShowing()) {
                adapter.popupMenu.dismissMenu();
            }
        }
    }

    @Override
    public final void onPause2() {

        super.onPause2();
    }

    @Override
    public final void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
    }

    @Override
    public final void onClick(View v) {

        if (v == null) {
            return;
        }

        if (v.getId() == R.id.action_clear) {

            // showChecks is inherited state, set through setShowChecks before the dialog is built.
            final ConfirmDialog dialog = new ConfirmDialog(getActivity(), showChecks);

            dialog.setTitle(R.string.menu_clear);
            dialog.setMessage(R.string.dialog_question_history);

            dialog.setPositiveButton(R.string.button_yes, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Stored history is cleared first, then the adapter is emptied with
                    // setData(null, null), which clears its current lists in place so both counts
                    // drop to 0.
                    ServiceHandler.getInstance().clearHistory();

                    if (historyView != null && historyView.adapter != null) {
                        historyView.adapter.setData(null, null);
                    }

                    // setData does not call the adapter's empty listener, so the activity is told
                    // directly.
                    if (actionListener != null) {
                        actionListener.onHistoryEmpty();
                    }

                    ChangeNotifier.getInstance().notifyChanged();

                    DialogManager.dismissDialog(dialog);
                }
            });

            dialog.setNegativeButton(R.string.button_no, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogManager.dismissDialog(dialog);
                }
            });

            DialogManager.showDialog(dialog);
        }
    }

    @Override
    public final void setSelectionMode(boolean selection) {
        if (historyView != null) {
            historyView.setEditMode(selection);
        }
    }

    @Override
    public final void setAllSelected(boolean selected) {

        // Returns without a redraw when there is no adapter or no group.
        if (historyView == null || historyView.adapter == null) {
            return;
        }

        HistoryListAdapter adapter = historyView.adapter;
        if (adapter.childItems == null || adapter.childItems.isEmpty()) {
            return;
        }

        // Null or empty groups are skipped; every item of the others gets the same flag, which
        // getChildView shows as the checkbox state in selection mode.
        for (ArrayList<HistoryItem> list : adapter.childItems) {
            if (list == null || list.isEmpty()) {
                continue;
            }

            for (HistoryItem item : list) {
                item.selected = selected;
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public final void deleteSelected() {

        // removeMarked deletes every selected item that has a URL from storage and from the list,
        // and may trigger onEmpty through the adapter's emptyListener.
        if (historyView != null) {

            if (historyView.adapter != null) {
                historyView.adapter.removeMarked();
            }

            ChangeNotifier.getInstance().notifyChanged();
        }
        // ChangeNotifier is notified even when the view does not exist yet.
        ChangeNotifier.getInstance().notifyChanged();
    }

    public final void setShowChecks(boolean show) {
        this.showChecks = show;
    }

    @Override
    public final void loadItems() {
        if (historyView != null) {
            historyView.loadData();
        }
    }

    @Override
    public final int getItemCount() {
        // Counts fall back to 0 before onCreateView has run.
        if (historyView == null) {
            return 0;
        }

        return historyView.getDataListCount();
    }

    public final int getSelectedCount() {
        if (historyView == null) {
            return 0;
        }

        return historyView.getDataSelectedCount();
    }

    public final void refresh() {
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final int getFlags() {
        return 0;
    }
}
