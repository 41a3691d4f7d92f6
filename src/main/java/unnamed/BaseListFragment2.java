/*
 * Shows download items in a two-column grid, with a selection mode and two bulk actions: delete
 * and move. An item is selected when its `completed` flag is set. The adapter toggles that flag
 * through itemListener, getFlags counts the selected items and setAllSelected sets every flag at
 * once. Delete asks for confirmation, then drops the selected items from the list, deletes their
 * files and removes their download records. The move flow, in the no-argument onAttach, gives the
 * selected items to MoveTask on a background executor. MoveTask posts message 1001 back to
 * `handler`, which writes each moved record back with its new path and then sends 1000 to finish.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.okdownload.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class BaseListFragment2<TTask> extends BaseListFragment implements View.OnClickListener {
    private static final String emptyString = StringDecoder.decryptString("");

    protected RecyclerView recyclerView;
    protected ShowDownloadsAdapter adapter;
    /**
     * Optional host listener, so every call on it is guarded by a null check.
     */
    protected SelectionCallback selectionCallback;
    /**
     * Set on attach and in initViews, and cleared on detach. MoveTask reads it from a background
     * thread to decide whether to run at all.
     */
    protected Activity activity;
    /**
     * Created in onActivityCreated. Until then it is null, and getItemCount, loadItems and
     * isItemsEmpty treat that as an empty list.
     */
    protected ArrayList<ShowDownloadsAdapter.TaskItem> items;

    /**
     * Created on the first move and reused for later ones. It is dismissed by message 1000 and in
     * onDestroyView.
     */
    private ProgressDialog progressDialog;

    protected LinearLayout emptyContainer;
    protected ImageView emptyIcon;
    protected TextView emptyTitle;
    protected TextView emptyMessage;
    protected TextView actionLabelOne;
    protected TextView actionLabelTwo;
    protected TextView actionLabelThree;

    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * constructs the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    // The dialog is dismissed even when the host is gone; only the toast depends
                    // on the host still being alive and not finishing.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (getHostActivity() != null && !getHostActivity().isFinishing()) {
                        Toast.makeText(getHostActivity(), getHostActivity().getResources().getString(R.string.toast_move_dialog_success),
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1001:
                    if (activity != null) {
                        // msg.obj is the MoveEntry list that MoveTask built; the class-level
                        // annotation covers this unchecked cast.
                        List<MoveEntry> entries = (List<MoveEntry>) msg.obj;
                        DownloadManager provider = DownloadManager.getInstance(activity);
                        for (int i = 0; i < entries.size(); i++) {
                            MoveEntry entry = entries.get(i);
                            // The old record is removed first. The same DownloadInfo is then
                            // pointed at the new path, with download type 0, and inserted again as
                            // a new row.
                            provider.removeDownload(true, entry.info.mId);
                            entry.info.mOriginPath = entry.path;
                            entry.info.mFileName = entry.path;
                            entry.info.mDownloadType = 0;
                            DownloadInfo info = entry.info;
                            if (provider.contentResolver == null) {
                                // Entries are skipped when the provider has no resolver. Message
                                // 1000 is still sent once after the loop, however many inserts
                                // succeeded.
                                continue;
                            }
                            ContentResolver resolver = provider.contentResolver;
                            Uri uri = provider.contentUri;
                            ContentValues values = new ContentValues();
                            values.put(StringDecoder.decryptString(""), Integer.valueOf(6));
                            values.put(StringDecoder.decryptString(""), info.mFileName);
                            // The title falls back to the file name. For example, an empty title
                            // with mFileName "/d/a.mp4" stores "/d/a.mp4" as the title.
                            if (TextUtils.isEmpty(info.mTitle)) {
                                values.put(DownloadManager.COLUMN_TITLE, info.mFileName);
                            } else {
                                values.put(DownloadManager.COLUMN_TITLE, info.mTitle);
                            }
                            values.put(StringDecoder.decryptString(""), Boolean.TRUE);
                            values.put(DownloadManager.COLUMN_STATUS, Integer.valueOf(200));
                            values.put(StringDecoder.decryptString(""), Boolean.FALSE);
                            values.put(StringDecoder.decryptString(""), Boolean.TRUE);
                            values.put(StringDecoder.decryptString(""), Long.valueOf(info.mTotalByte));
                            values.put(StringDecoder.decryptString(""), Long.valueOf(info.mTime));
                            values.put(StringDecoder.decryptString(""), Integer.valueOf(0));
                            values.put(StringDecoder.decryptString(""), info.mMimeType);
                            values.put(StringDecoder.decryptString(""), info.mMediaUrl);
                            values.put(StringDecoder.decryptString(""), Integer.valueOf(info.mDownloadType));
                            values.put(StringDecoder.decryptString(""), info.mOriginPath);
                            // The referer is put into the values only when it is non-empty.
                            if (!TextUtils.isEmpty(info.mReferer)) {
                                values.put(StringDecoder.decryptString(""), info.mReferer);
                            }
                            values.put(StringDecoder.decryptString(""), Boolean.TRUE);
                            Uri insertedUri = resolver.insert(uri, values);
                            if (insertedUri == null) {
                                continue;
                            }
                            Long.parseLong(insertedUri.getLastPathSegment());
                        }
                        handler.sendEmptyMessage(1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Adapter callbacks. Each one works on the item's `completed` flag, which serves as its
     * selection mark.
     */
    private TaskActionListener<ShowDownloadsAdapter.TaskItem> itemListener = new TaskActionListener<ShowDownloadsAdapter.TaskItem>() {
        @Override
        public final void onCheckChanged(ShowDownloadsAdapter.TaskItem item) {
            // Flips the flag whatever the mode; for example, false ^ true gives true. Both the
            // toggled and changed callbacks then fire.
            item.completed ^= true;
            if (selectionCallback != null) {
                selectionCallback.onSelectionToggled();
                selectionCallback.onSelectionChanged();
            }
        }

        @Override
        public final void onCheckChangedAt(ShowDownloadsAdapter.TaskItem item, int position) {
            // The positional variant acts only in selection mode and redraws just the affected
            // row.
            if (selectionMode) {
                item.completed ^= true;
                if (selectionCallback != null) {
                    selectionCallback.onSelectionChanged();
                }
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }
        }

        @Override
        public final void onItemOpen(ShowDownloadsAdapter.TaskItem item) {
            BaseListFragment2<TTask> parent = BaseListFragment2.this;
            DownloadInfo info = item.info;
            // Before the file is opened, the item's id is passed to AppSettings2 with false.
            AppSettings2.getInstance().toggleStoredId(info.mId, false);
            FileUtils2.openFile(parent.getHostActivity(), info.mFileName, info.mMimeType,
                    StringDecoder.decryptString(""));
        }
    };

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // In the fragment lifecycle onViewCreated runs before this, so initViews has already built
        // the adapter and the listener can be attached here.
        super.onActivityCreated(savedInstanceState);
        items = new ArrayList<ShowDownloadsAdapter.TaskItem>();
        if (adapter != null) {
            adapter.listener = itemListener;
        }
        loadItems2();
        refreshEmptyState();
    }

    public final void setSelectionCallback(SelectionCallback callback) {
        this.selectionCallback = callback;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    /**
     * The grid and adapter are built only when a host activity is available. The empty-state views
     * are looked up either way.
     */
    public final void initViews(View root) {
        this.activity = getHostActivity();
        if (this.activity != null) {
            recyclerView = (RecyclerView) root.findViewById(R.id.rv);
            recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
            int spacing = this.activity.getResources().getDimensionPixelSize(R.dimen.spacing_4dp);
            // The same pixel spacing is passed for both arguments of the decoration.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing, spacing));
            adapter = new ShowDownloadsAdapter(this.activity);
            recyclerView.setAdapter(adapter);
        }
        emptyContainer = (LinearLayout) root.findViewById(R.id.layout_empty_message);
        emptyIcon = (ImageView) root.findViewById(R.id.iv_empty);
        emptyTitle = (TextView) root.findViewById(R.id.tv_empty_title);
        emptyMessage = (TextView) root.findViewById(R.id.tv_empty_message);
        actionLabelOne = (TextView) root.findViewById(R.id.action_hint_one);
        actionLabelTwo = (TextView) root.findViewById(R.id.action_hint_two);
        actionLabelThree = (TextView) root.findViewById(R.id.action_hint_three);
    }

    /**
     * A count above zero shows the list and hides the empty message. A count of zero does the
     * reverse and also calls the onListEmpty hook.
     */
    private void updateEmptyState(int itemCount) {
        if (itemCount > 0) {
            if (emptyContainer != null) {
                emptyContainer.setVisibility(View.GONE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyContainer != null) {
                emptyContainer.setVisibility(View.VISIBLE);
            }
            onListEmpty();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Counts the selected items; for example, flags true, false, true give 2.
     */
    @Override
    public final int getFlags() {
        int count = 0;
        for (int i = 0; i < getItemCount(); i++) {
            ShowDownloadsAdapter.TaskItem item = items.get(i);
            if (item.completed) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Does nothing before onActivityCreated, because items is still null then.
     */
    @Override
    public final void loadItems() {
        if (items != null) {
            loadItems2();
            refreshEmptyState();
        }
    }

    /**
     * The empty state is refreshed only when an adapter exists.
     */
    @Override
    public final void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
        if (adapter != null) {
            adapter.inSelectionMode = selectionMode;
            adapter.notifyDataSetChanged();
            refreshEmptyState();
        }
    }

    @Override
    public final void deleteSelected() {
        // Only shows the confirmation dialog. Nothing is deleted until the positive button runs
        // deleteSelected(dialog, view).
        if (!isItemsEmpty() && getHostActivity() != null && !getHostActivity().isFinishing()) {
            if (activity != null) {
                final ConfirmDialog dialog = new ConfirmDialog(getHostActivity(),
                        AppSettings2.getInstance().vibrate);
                dialog.setTitle(activity.getString(R.string.dialog_delete_title));
                dialog.setNegativeButton(R.string.action_no, view -> onDeleteCancelled(dialog, view));
                dialog.setPositiveButton(R.string.action_yes, view -> deleteSelected(dialog, view));
                DialogManager.showDialog(dialog);
            }
        }
    }

    private static void onDeleteCancelled(ConfirmDialog dialog, View view) {
        DialogManager.dismissDialog(dialog);
        Analytics.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""),
                StringDecoder.decryptString(""));
    }

    private void deleteSelected(ConfirmDialog dialog, View view) {
        ArrayList<ShowDownloadsAdapter.TaskItem> selected = new ArrayList<ShowDownloadsAdapter.TaskItem>();
        // Walking from the end keeps the indices still to be visited valid while elements are
        // removed.
        for (int i = items.size() - 1; i >= 0; i--) {
            ShowDownloadsAdapter.TaskItem item = items.get(i);
            if (item.completed && item.info != null) {
                selected.add(item);
                items.remove(item);
                String fileName = item.info.mFileName;
                // A failure to delete a file is swallowed, and the item is still dropped from the
                // list and its record removed.
                try {
                    if (!TextUtils.isEmpty(fileName)) {
                        new File(fileName).delete();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // The adapter, the records and the callback are touched only when something was selected.
        // The dialog is dismissed in every case.
        if (selected.size() > 0) {
            if (adapter != null) {
                adapter.setItems(items);
            }
            removeTasks(selected);
            if (selectionCallback != null) {
                selectionCallback.onDeleteFinished();
            }
        }
        DialogManager.dismissDialog(dialog);
    }

    /**
     * Starts a move of the selected items. The list is updated right away, while the files and
     * records change later in MoveTask and in handler message 1001.
     */
    @Override
    public final void onAttach() {
        if (!isItemsEmpty() && getHostActivity() != null && !getHostActivity().isFinishing()) {
            if (activity != null) {
                ArrayList<ShowDownloadsAdapter.TaskItem> selected = new ArrayList<ShowDownloadsAdapter.TaskItem>();
                for (int i = items.size() - 1; i >= 0; i--) {
                    ShowDownloadsAdapter.TaskItem item = items.get(i);
                    if (item.completed && item.info != null) {
                        selected.add(item);
                        items.remove(item);
                    }
                }
                if (selected.size() > 0) {
                    if (adapter != null) {
                        adapter.setItems(items);
                    }
                    BackgroundExecutor holder = BackgroundExecutor.getInstance();
                    holder.executor.execute(new MoveTask(this, selected));
                    // The dialog is created once and reused; later moves show the same instance.
                    if (progressDialog == null) {
                        if (activity != null) {
                            progressDialog = new ProgressDialog(activity);
                        }
                    }
                    progressDialog.show();
                }
                // This is called whenever the host is alive and the list non-empty, even when
                // nothing was selected.
                if (selectionCallback != null) {
                    selectionCallback.onDeleteFinished();
                }
            }
        }
    }

    /**
     * Returns 1 for video, 0 for audio and -1 for anything else, including a null MIME type. When
     * the MIME type equals one fixed decoded string, the category comes from the file name instead
     * of the MIME type.
     */
    public static int getMediaType(DownloadInfo info) {
        int type = -1;
        if (info.mMimeType != null) {
            int category;
            if (TextUtils.equals(info.mMimeType, StringDecoder.decryptString(""))) {
                FileUtils2.FileType ext =
                        FileUtils2.getFileType(info.mFileName);
                category = ext != null ? ext.category : -1;
            } else {
                category = FileUtils2.getCategoryForMime(info.mMimeType);
            }
            if (FileUtils2.isVideoType(category)) {
                type = 1;
            } else if (FileUtils2.isAudioType(category)) {
                type = 0;
            }
        }
        return type;
    }

    private void refreshEmptyState() {
        updateEmptyState(items != null ? items.size() : 0);
    }

    /**
     * Does nothing without an activity. Otherwise it removes all the selected records in one call.
     */
    private void removeTasks(ArrayList<ShowDownloadsAdapter.TaskItem> selected) {
        if (activity == null) {
            return;
        }

        List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
        for (int i = 0; i < selected.size(); i++) {
            infos.add(selected.get(i).info);
        }

        if (infos.size() > 0) {
            DownloadListManager.getInstance(activity).removeDownloads(infos);
        }
    }

    private boolean isItemsEmpty() {
        return items == null || items.isEmpty();
    }

    @Override
    public void onDestroyView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (handler != null) {
            // A null token removes every pending message, so a delayed 1001 from MoveTask is not
            // handled after the view is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void setAllSelected(boolean flag) {
        // When items is null the count is 0, so no flag is touched.
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            items.get(i).completed = flag;
        }
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    /**
     * Hook for subclasses, called each time the list is shown as empty.
     */
    protected void onListEmpty() {
    }

    /**
     * Hook where subclasses fill items. The default adds nothing, and callers here ignore the
     * returned list.
     */
    protected List<DownloadInfo> loadItems2() {
        return null;
    }

    /**
     * Of its five methods, this class calls only onSelectionToggled, onSelectionChanged and
     * onDeleteFinished.
     */
    public interface SelectionCallback {
        void onSelectionToggled();

        void onDeleteFinished();

        void onSelectionChanged();

        List<DownloadInfo> getSelectedItems();

        void onSelectionCleared();
    }

    /**
     * Pairs a record with the path its file was moved to. It is an inner class, so MoveTask
     * creates it with fragment.new.
     */
    final class MoveEntry {
        DownloadInfo info;
        String path;

        public MoveEntry(DownloadInfo info, String p) {
            this.info = info;
            this.path = p;
        }
    }
}
