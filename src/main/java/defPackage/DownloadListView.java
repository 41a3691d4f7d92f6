/*
 * Shows every download known to DownloadManager in a RecyclerView, adds one reward ad row, and
 * handles taps, multi-selection and deletion. loadDownloads wraps each DownloadInfo in a
 * DownloadListItem and gives that same list to the adapter; the DownloadListener2 callbacks then
 * reload the list or update, add or remove single rows. selectedIds is one list object shared with
 * the adapter and is changed by the item and selection-bar listeners. Deleting goes from a dialog
 * to messageHandler (what 1), which removes records and files and posts row removals (what 10) and
 * an ad reposition (what 11) to uiHandler. The manager listener and both handlers are released in
 * onDetachedFromWindow.
 */
package defPackage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.okdownload.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdCallback;
import unnamed.AdObject;
import unnamed.AppSettings2;
import unnamed.Analytics;
import unnamed.ConfirmDialog;
import unnamed.ActionDialog;
import unnamed.DialogManager;
import unnamed.DownloadErrorMessages;
import unnamed.DownloadListAdapter;
import unnamed.DownloadListItem;
import unnamed.DownloadListListener;
import unnamed.DownloadListener2;
import unnamed.DownloadManager;
import unnamed.DownloadTaskImpl;
import unnamed.FileUtils2;
import unnamed.MimeTypeRegistry;
import unnamed.NetworkStateProvider;
import unnamed.NetworkUtils;
import unnamed.PermissionCallback;
import unnamed.RewardAdLoader;
import unnamed.SizeFormatter;
import unnamed.StorageInfoProvider;
import unnamed.StringDecoder;
import unnamed.TipDialog;

/**
 * The context must be an Activity, because the dialogs, file opening and permission flow all cast
 * it to Activity. The listener fields are set by field initializers, which run before the
 * constructor body, so they are non-null when the constructor hands them to the adapter, the
 * selection bar and DownloadManager.
 */
public class DownloadListView extends FrameLayout {

    private static final String LOG_TAG = StringDecoder.decryptString("");

    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    /**
     * Rebuilt in place by each loadDownloads. After loading, the adapter holds this same list
     * object, so the ad callbacks and uiHandler change these entries too. Entries with position 0
     * are downloads and entries with position 1 are the ad.
     */
    private List<DownloadListItem> items = new ArrayList<>();

    private Context context;

    private LinearLayout helpView;

    DownloadListAdapter adapter;

    /**
     * Ids of checked rows. The adapter is given this same list object, so adding to it or clearing
     * it here changes the adapter's selection state without assigning it again.
     */
    List<Long> selectedIds = new ArrayList<>();

    private TextView deleteView;

    public SelectionBarView selectionBar;

    private FrameLayout overlay;

    private FrameLayout progressContainer;
    private ProgressBar progressBar;
    private TextView storageText;
    private AdHeaderView toolbar;

    public DownloadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.activity_layout_downloads_content, this);

        overlay = findViewById(R.id.rootOverlay);
        // Setting a click listener makes the overlay clickable, so touches on it are used up and
        // do not reach the views behind it.
        overlay.setOnClickListener(v -> {
            // 빈 처리: overlay를 클릭해도 그대로 반응 없음.
        });

        toolbar = findViewById(R.id.downloadToolbar);
        toolbar.setTitle(R.string.title_downloads);

        recyclerView = findViewById(R.id.downloadRecyclerView);
        adapter = new DownloadListAdapter(this.context, itemListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Progress callbacks call updateItem many times. With change animations off, those rows
        // redraw in place and do not cross-fade each time.
        animator.setSupportsChangeAnimations(false);
        // The adapter gets this list by reference, so checks made through the adapter and clears
        // made here act on the same selection.
        adapter.selectedIds = this.selectedIds;
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.emptyLayout);
        helpView = findViewById(R.id.helpHavingTroubleView);

        helpView.setOnClickListener(v -> {
            Analytics.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            TipDialog.show(DownloadListView.this.context, StringDecoder.decryptString(""));
        });

        // Opens DownloadActivity with an extra. The settings button in the cellular dialog opens
        // the same activity without that extra.
        toolbar.setPrimaryClickListener(far -> {
            Intent intent = new Intent(DownloadListView.this.context, DownloadActivity.class);
            intent.putExtra(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            DownloadListView.this.context.startActivity(intent);
            Analytics.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        });

        toolbar.setSecondaryClickListener(far -> {
            Analytics.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            // Edit mode starts only when the adapter reports at least one data row. With a count
            // of zero the tap is logged and nothing else changes.
            int count = adapter != null ? adapter.getDataCount() : 0;
            if (count != 0) {
                selectionBar.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.setEditMode(true);
                }
                Analytics.logShow(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            }
        });

        selectionBar = findViewById(R.id.selectionBar);
        selectionBar.setViewClickListener(selectionListener);

        deleteView = findViewById(R.id.selectionDeleteAction);
        deleteView.setOnClickListener(av -> {
            // With nothing selected, the delete action only leaves selection mode and opens no
            // dialog.
            if (selectedIds == null || selectedIds.size() == 0) {
                exitSelectionMode();
            } else {
                final ConfirmDialog confirmDialog = new ConfirmDialog((Activity) DownloadListView.this.context, AppSettings2.getInstance().vibrate);
                confirmDialog.setTitle(DownloadListView.this.context.getString(R.string.dialog_delete_option_title));
                confirmDialog.showCheckBox();
                confirmDialog.setCheckOptionDefault();
                confirmDialog.setNegativeButton(R.string.common_cancel_label, v -> {
                    DialogManager.dismiss(confirmDialog);
                    Analytics.logClick(StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                });
                confirmDialog.setPositiveButton(R.string.dialog_delete_delete_confirm_delete_label, v -> {
                    String what = StringDecoder.decryptString("");
                    // The checkbox sets two things: which value is logged, and whether local files
                    // are deleted along with the records. That second choice is sent as index 1 of
                    // the message payload.
                    if (!confirmDialog.checkBoxChecked) {
                        what = StringDecoder.decryptString("");
                    }
                    Analytics.logClickWithValue(StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), what);
                    if (DownloadListView.this.messageHandler != null) {

                        List<DownloadInfo> downloadInfoList = new ArrayList<>();

                        // Ids are looked up as DownloadInfo objects now, while the selection still
                        // exists. Any null lookup results are skipped later by messageHandler.
                        if (selectedIds != null && selectedIds.size() > 0) {
                            for (Long downloadTaskId : selectedIds) {
                                if (adapter != null) {
                                    DownloadInfo info = adapter.findByTaskId(downloadTaskId);
                                    downloadInfoList.add(info);
                                }
                            }
                        }

                        // The payload layout is fixed. Index 0 holds the List<DownloadInfo> and
                        // index 1 holds the Boolean delete-files flag. messageHandler casts the
                        // payload in this same order.
                        Object[] data = new Object[]{
                                downloadInfoList, confirmDialog.checkBoxChecked
                        };

                        DownloadListView.this.messageHandler.sendMessage(DownloadListView.this.messageHandler.obtainMessage(1, data));
                    }
                    DialogManager.dismiss(confirmDialog);
                    // The selection is cleared only after its infos were copied into the payload,
                    // so the queued delete still has every selected item.
                    exitSelectionMode();
                });
                DialogManager.show(confirmDialog);
            }
            // Runs right after the dialog opens, before any deletion, so the empty view reflects
            // the list as it is now.
            updateEmptyState();
        });


        //스토리지
        progressContainer = findViewById(R.id.progressContainer);
        progressBar = findViewById(R.id.storageProgressBar);
        storageText = findViewById(R.id.storageTextView);

        refreshStorageInfo();

        // Must be paired with removeListener in onDetachedFromWindow. Without that, the manager
        // would keep calling back into a detached view.
        DownloadManager.getInstance(context).addListener(downloadListener);
        this.loadDownloads();
    }

    /**
     * The label shows available and total bytes from the storage entry for the app's storage path,
     * and the bar takes a used percentage from FileUtils2. When the total is zero or negative,
     * only the label is hidden; the bar is still set.
     */
    public final void refreshStorageInfo() {

        StorageInfoProvider.StorageEntry currEntry = StorageInfoProvider.getStorageEntry(FileUtils2.getStoragePath(context));
        storageText.setText(
                context.getString(R.string.storage_progress_bar_label,
                SizeFormatter.formatBytes(currEntry.availableBytes), // Available Storage space
                SizeFormatter.formatBytes(currEntry.totalBytes)) // Total Storage Space
        );
        progressBar.setProgress(FileUtils2.getStorageUsedPercent(context));
        if(currEntry.totalBytes <= 0) {
            storageText.setVisibility(GONE);
        } else {
            storageText.setVisibility(VISIBLE);
        }
    }

    /**
     * Restores normal mode: hides both selection controls, turns off edit mode, clears the shared
     * selection and refreshes the count text. Called after a delete, on an empty delete, and from
     * the selection bar's action.
     */
    public final void exitSelectionMode() {
        selectionBar.setVisibility(View.GONE);
        deleteView.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.setEditMode(false);
        }
        selectedIds.clear();
        updateSelectionCount();
    }

    /**
     * Bridges adapter events to this view. Row taps go to onTaskClicked, checkbox changes edit
     * selectedIds, and select-all adds ids in bulk.
     */
    private DownloadListListener itemListener = new DownloadListListener() {

        @Override
        public final void onItemSelected(DownloadInfo info) {
            onTaskClicked(info);
        }

        @Override
        public final void onItemAction(View view, DownloadInfo info, int position) {

        }

        @Override
        public final void onItemChecked(DownloadInfo info, boolean isChecked) {
            if (info != null && adapter != null) {
                if (isChecked) {
                    // Added without a duplicate check, unlike onItemsChanged, which skips ids
                    // already present.
                    selectedIds.add(info.mId);
                } else {
                    // Boxing the id picks List.remove(Object), so the entry is removed by value
                    // rather than by index.
                    selectedIds.remove(Long.valueOf(info.mId));
                }
                updateSelectionCount();
            }
        }

        @Override
        public final void onItemsChanged(List<DownloadListItem> items) {
            // An empty list returns early, so the count text is not refreshed in that case.
            if (items.size() == 0) return;

            for (DownloadListItem item : items) {
                // Ad rows have a null info, so they never add an id. The contains check keeps a
                // second select-all from adding duplicate ids.
                if (item.info != null && !selectedIds.contains(item.info.mId)) {
                    selectedIds.add(item.info.mId);
                }
            }

            updateSelectionCount();
        }
    };

    /**
     * Uses the x-selected string when at least one id is chosen, and the all string when the count
     * is 0. The adapter is used here without a null check, so this relies on the constructor
     * having set it.
     */
    private void updateSelectionCount() {
        int selectedCount = selectedIds.size();
        if (selectedCount > 0) {
            selectionBar.setSelectedCountText(String.format(context.getString(R.string.download_selection_x_selected), selectedCount));
        } else {
            selectionBar.setSelectedCountText(String.format(context.getString(R.string.download_selection_all), selectedCount));
        }

        // The selected count is passed to the adapter's isFooterPosition, and its result sets the
        // bar's select-all state.
        selectionBar.setIsSelectedAll(adapter.isFooterPosition(selectedCount));
    }

    /**
     * Rebuilds the whole list from the manager on each call, which also drops any ad row inserted
     * earlier. A null or empty result leaves an empty list, and the adapter shows no rows.
     */
    private void loadDownloads() {
        List<DownloadInfo> items = DownloadManager.getInstance(context).getAllDownloads(); // 모든 다운로드 정보를 전부 가져와서 보여줌!
        this.items.clear();

        if (items != null && items.size() > 0) {
            for (DownloadInfo info : items) {
                DownloadListItem item = new DownloadListItem();
                item.position = 0;
                item.info = info;
                this.items.add(item);
            }
        }

        // Assigns the list by reference and then redraws everything, since every row may have
        // changed.
        adapter.items = this.items;
        adapter.notifyDataSetChanged();

        // Each load requests an ad. The callback may add an ad row after the download rows have
        // been set.
        RewardAdLoader.getInstance(getContext()).load(2, new AdCallback<AdObject>() {
            @Override
            public void onAdLoaded(AdObject result) {
                if(result != null) {
                    try {
                        DownloadListAdapter listAdapter = DownloadListView.this.adapter;
                        // An ad item goes to the third position, or to the end of shorter lists
                        if (!TextUtils.isEmpty(((DownloadTaskImpl) result).adInfo.title) && listAdapter.items != null) {
                            DownloadListItem adItem = new DownloadListItem();
                            adItem.position = 1;
                            adItem.item = result;
                            // For example, with 2 downloads the ad is appended at index 2, so the
                            // list has 3 entries. With 5 downloads it is inserted at index 2,
                            // which moves the third download to index 3.
                            if (listAdapter.items.size() < 3) {
                                listAdapter.items.add(adItem);
                                listAdapter.notifyItemInserted(listAdapter.items.size() - 1);
                                return;
                            }
                            listAdapter.items.add(2, adItem);
                            listAdapter.notifyItemInserted(2);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }

            @Override
            public void onAdDismissed() {
                if(adapter != null) {
                    if (adapter.items != null) {
                        int adIndex = -1;
                        for (int i = 0; i < adapter.items.size(); i++) {
                            if (adapter.items.get(i).position == 1) {
                                adIndex = i;
                            }
                        }
                        if (adIndex != -1) {
                            adapter.items.remove(adIndex);
                            adapter.notifyItemRemoved(adIndex);
                        }
                    }
                }
            }

            @Override
            public void onAdClicked() {

            }
        });
        updateEmptyState();
    }

    /**
     * onPending and onStart reload the whole list so that new downloads appear. Failed, progress,
     * wait and pause events update the matching row in place. Completion removes the row. Create
     * and cancel events change nothing here.
     */
    private DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onCreate(long id) {

        }

        @Override
        public void onPending(long id) {
            loadDownloads();
        }

        @Override
        public void onStart(long id) {
            loadDownloads();
        }

        @Override
        public void onFailed(DownloadInfo info) {
            if (adapter != null) {
                adapter.updateItem(info);
            }
        }

        @Override
        public void onProgress(DownloadInfo info) {
            if (adapter != null) {
                adapter.updateItem(info);
            }
        }

        @Override
        public void onCompleted(DownloadInfo info) {
            // Completed downloads leave this list.
            if (adapter != null)
                adapter.removeItem(info);
        }

        @Override
        public void onWait(DownloadInfo info) {
            if (adapter != null)
                adapter.updateItem(info);
        }

        @Override
        public void onPause(DownloadInfo info) {
            if (adapter != null) {
                adapter.updateItem(info);
            }
        }

        @Override
        public void onCancel(DownloadInfo info) {

        }
    };

    /**
     * Handles the selection bar. Select-all selects every download row, deselect-all clears the
     * selection, and the action button leaves selection mode.
     */
    private SelectionBarView.SelectionListener selectionListener = new SelectionBarView.SelectionListener() {
        @Override
        public void onSelectionChanged(boolean selectAll) {
            if (selectAll) {
                if (adapter != null) {
                    // Report every download item (ads excluded) as selected
                    if (adapter.listener != null) {
                        // Ad rows (position 1) are left out, so only download rows are reported as
                        // selected.
                        List<DownloadListItem> downloadItems = new ArrayList<>();
                        if (adapter.items != null) {
                            for (DownloadListItem item : adapter.items) {
                                if (item.position != 1) {
                                    downloadItems.add(item);
                                }
                            }
                        }
                        // Select-all relies on onItemsChanged to add the ids and refresh the
                        // count. This branch does not call updateSelectionCount itself, so with no
                        // download rows the count text stays as it was.
                        adapter.listener.onItemsChanged(downloadItems);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Clearing the shared list deselects every row in the adapter too. The redraw
                // clears the checkboxes, and the count text is reset.
                selectedIds.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();

                updateSelectionCount();
            }
        }

        @Override
        public void onActionClick() {
            exitSelectionMode();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaches from the manager, drops queued messages 1, 10 and 11, and nulls both handlers.
        // A delete loop already running checks uiHandler for null before each post, so it stops
        // posting row updates after detach.
        DownloadManager.getInstance(context).removeListener(downloadListener);

        if (messageHandler != null) {
            messageHandler.removeMessages(1);
            messageHandler = null;
        }

        if (uiHandler != null) {
            uiHandler.removeMessages(10);
            uiHandler.removeMessages(11);
            uiHandler = null;
        }

    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created this view. Only what 1 is handled. Its payload comes from the bulk delete dialog or
     * from selectFromDialog.
     */
    Handler messageHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 1: // 선택된 다운로드 아이템을 삭제해보자
                    Object[] objects = (Object[]) msg.obj;
                    // The casts follow the payload order used by both senders: the info list at
                    // index 0 and the Boolean at index 1.
                    boolean deleteAll = (boolean) objects[1];
                    List<DownloadInfo> infoList = (List<DownloadInfo>) objects[0];

                    if (infoList != null && infoList.size() > 0) {
                        for (DownloadInfo info : infoList) {

                            if (info == null) continue;

                            if (uiHandler != null) { // UI 핸들러로 오브젝트를 전달하자
                                // Each row removal is posted to the main thread before its record
                                // and files are deleted. The adapter list is therefore only
                                // changed on the main looper.
                                uiHandler.sendMessage(uiHandler.obtainMessage(10, info));
                            }

                            /// DownloadManager를 통해 DB에서도 데이터를 제거하자.
                            DownloadManager.getInstance(context).deleteDownloads(false, new long[]{info.mId});

                            // Local 파일도 제거하자
                            if (deleteAll) {
                                boolean isFolderType = false;

                                if (!TextUtils.isEmpty(info.mMediaUrl)) { // Media 테이블에서 파일을 찾아서 제거하자
                                    // Media URLs that start with the excluded prefix are not
                                    // deleted through the ContentResolver. For other URLs, any
                                    // exception is ignored so that file deletion still runs.
                                    if (!info.mMediaUrl.startsWith(StringDecoder.decryptString(""))) {
                                        try {
                                            if (context != null) {
                                                ContentResolver cr = context.getContentResolver();
                                                if (cr != null) {
                                                    cr.delete(Uri.parse(info.mMediaUrl), null, null);
                                                }
                                            }
                                        } catch (Exception ex) {

                                        }
                                    }
                                }

                                try {
                                    // Segmented media is stored as a folder, so the folder is
                                    // removed instead of a single file. Any exception in this
                                    // block is ignored, and the loop moves on to the next info.
                                    if (MimeTypeRegistry.Companion.isSegmentedMedia(info.mMimeType, info.mFileName)) {
                                        if (!TextUtils.isEmpty(info.mFileName)) {

                                            int lastIndex = info.mFileName.lastIndexOf(StringDecoder.decryptString(""));
                                            // The folder is used only when the last separator is
                                            // neither the first nor the last character. For
                                            // example, a separator at index 5 of a 12-character
                                            // name makes the first 5 characters the folder path.
                                            isFolderType = (lastIndex > 0 && lastIndex < info.mFileName.length() - 1);

                                            if (isFolderType) {
                                                String directory = info.mFileName.substring(0, lastIndex);
                                                File folder = new File(directory);

                                                if (folder.exists() && folder.isDirectory()) {
                                                    File[] files = folder.listFiles();
                                                    // Only the folder's direct entries are deleted
                                                    // before the folder itself is deleted.
                                                    for (int i = 0; i < files.length; i++) {
                                                        files[i].delete();
                                                    }

                                                    folder.delete();

                                                } else {
                                                    folder.delete();
                                                }
                                            }
                                        }
                                    } else {
                                        // For other types, the file name is treated as a full path
                                        // and that single file is deleted.
                                        if (!TextUtils.isEmpty(info.mFileName)) {
                                            File file = new File(info.mFileName);
                                            file.delete();
                                        }
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        }

                        if (uiHandler != null) {
                            // Sent after all the what-10 messages. Messages on one handler are
                            // handled in order, so the ad is repositioned only after every row
                            // removal.
                            uiHandler.sendEmptyMessage(11);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Runs on the main looper, so all adapter list changes from deletion happen on the UI thread.
     * What 10 removes one row and what 11 puts the ad back in place.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11: {

                    // Keep the ad item at the end of short lists, otherwise at the third position
                    if (adapter != null) {
                        List<DownloadListItem> adapterItems = adapter.items;
                        if (adapterItems != null && adapterItems.size() > 0) {
                            DownloadListItem adItem = null;
                            // For example, [A, ad, B] (after C was deleted) has the ad at index 1
                            // of 3, so it is moved to the end, giving [A, B, ad]. An ad that is
                            // already last is left alone.
                            if (adapterItems.size() <= 3) {
                                for (int i = 0; i < adapterItems.size(); i++) {
                                    DownloadListItem item = adapterItems.get(i);
                                    if (item.position == 1 && i < adapterItems.size() - 1) {
                                        adItem = item;
                                        break;
                                    }
                                }
                                if (adItem != null) {
                                    adapterItems.remove(adItem);
                                    adapterItems.add(adItem);
                                }
                            } else {
                                // For larger lists, an ad at index 0 or 1 is moved to index 2. For
                                // example, [A, ad, B, C] becomes [A, B, ad, C]. An ad at index 2
                                // or later stays where it is.
                                for (int i = 0; i < adapterItems.size(); i++) {
                                    DownloadListItem item = adapterItems.get(i);
                                    if (item.position == 1 && i < 2) {
                                        adItem = item;
                                        break;
                                    }
                                }
                                if (adItem != null) {
                                    adapterItems.remove(adItem);
                                    adapterItems.add(2, adItem);
                                }
                            }
                            if (adItem != null) {
                                // The adapter is redrawn only when the ad moved, so this message
                                // usually causes no refresh.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    break;
                }
                case 10: {
                    DownloadInfo info = (DownloadInfo) msg.obj;
                    // RecyclerView Item도 제거하자
                    if (adapter != null && info != null) {
                        adapter.removeItem(info);
                    }
                    break;
                }

            }
        }
    };

    private void updateEmptyState() {
        // The empty layout is shown when the adapter reports zero data rows, or when there is no
        // adapter.
        int count = adapter != null ? adapter.getDataCount() : 0;
        if (count == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses an action from the download's status. Status 200 opens the file. Status 192 writes
     * an update for this id and sets the local status to 193. Statuses 193, 194, 195 and 198 go on
     * to the network check and resume. Status 190 shows a toast. Any other status shows an error
     * dialog whose negative button removes the download.
     */
    public final void onTaskClicked(DownloadInfo info) {

        if (info == null) return; // 데이터가 없으면..

        int status = info.mStatus;
        switch (status) {

            case 200:
                if (info != null) {
                    AppSettings2.getInstance().toggleStoredId(info.mId, false);
                    // A missing name or a missing file shows an error dialog with a cancel label.
                    // Its positive button still sends this item to messageHandler for full
                    // deletion.
                    if (info.mFileName == null) {
                        showErrorDialog(info, context.getString(R.string.download_notification_file_not_found), false);
                    } else {
                        if (!new File(info.mFileName).exists()) {
                            showErrorDialog(info, context.getString(R.string.download_notification_file_not_found), false);
                            Analytics.logShow(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                        } else {
                            // Without storage permission, a request is made and the file opens
                            // only if it is granted. A denial does nothing, and the early return
                            // ends the method in both cases.
                            if (NetworkUtils.hasStoragePermission(context)) {
                                FileUtils2.openFile(
                                        (Activity) DownloadListView.this.getContext(),
                                        info.mFileName,
                                        info.mMimeType,
                                        StringDecoder.decryptString("")
                                );
                            } else {
                                NetworkUtils.requestPermission(
                                        context,
                                        context.getString(R.string.permission_read_external_storage_rationale),
                                        StringDecoder.decryptString(""),
                                        new PermissionCallback() {
                                            @Override
                                            public void onGranted(String[] permissions) {
                                                FileUtils2.openFile(
                                                        (Activity) DownloadListView.this.getContext(),
                                                        info.mFileName,
                                                        info.mMimeType,
                                                        StringDecoder.decryptString("")
                                                );
                                            }

                                            @Override
                                            public void onDenied(String[] deniedPermissions) {

                                            }
                                        }
                                );
                                return;
                            }
                        }
                    }
                }
                return;

            case 192:
                try {
                    // The local status is changed before the database update, so the object shows
                    // the new status even if the update throws. An IllegalArgumentException from
                    // the update is ignored.
                    info.mStatus = 193;
                    DownloadManager downloadManager = DownloadManager.getInstance(context);
                    long[] downloadIds = new long[]{info.mId};
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decryptString(""), Integer.valueOf(1));
                    downloadManager.contentResolver.update(downloadManager.contentUri, values, DownloadManager.getWhereClauseForIds(downloadIds), DownloadManager.getWhereArgsForIds(downloadIds));
                } catch (IllegalArgumentException ex) {

                }
                return;

            case 193:
            case 194:
            case 195:
            case 198:
                break;

            case 190:
                Context cont = context;
                DialogManager.showToast(cont, cont.getString(R.string.download_not_acceptable_msg), Toast.LENGTH_SHORT);
                return;

            default:
                showErrorDialog(info, DownloadErrorMessages.getErrorMessage(context, info, false), true);
                return;
        }

        // Only the four statuses that break out of the switch get here. With no active network,
        // only a toast is shown.
        NetworkInfo activeNetworkInfo = new NetworkStateProvider(context).getActiveNetworkInfo();

        if (activeNetworkInfo == null) {
            Context context = this.context;
            DialogManager.showToast(context, context.getString(R.string.common_network_error_msg), Toast.LENGTH_SHORT);
        } else {
            final DownloadInfo finalInfo = info;
            // A value of -1 restarts the task on any connection type. Otherwise Wi-Fi restarts it
            // at once, mobile data asks first, and any other connection type does nothing.
            if (info.mSupportNetWork == -1) {
                restartTask(info);
            } else {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    restartTask(info);
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    AppSettings2 appSettings = AppSettings2.getInstance();
                    // The setting picks which dialog asks before retrying on mobile data. Both
                    // retry paths reset the download before restarting it.
                    if (appSettings.useActionDialog) {
                        final ActionDialog dialog = new ActionDialog((Activity) getContext(), AppSettings2.getInstance().vibrate);
                        dialog.setTitle(R.string.network_retry_message_cellular);

                        if (AppSettings2.getInstance().vibrate) {
                            context.getResources().getColor(R.color.warning_yellow);
                        } else {
                            context.getResources().getColor(R.color.white);
                        }

                        dialog.setupLayout();

                        dialog.setPrimaryButton(R.string.network_modal_retry_label, tag -> {
                            DownloadManager.getInstance(context).resetDownload(finalInfo.mId);
                            restartTask(finalInfo);
                            DialogManager.dismiss(dialog);
                            Analytics.logDialogAction(StringDecoder.decryptString(""), finalInfo.mMediaUrl, StringDecoder.decryptString(""));
                        });

                        dialog.setSecondaryButton(R.string.network_modal_settings_label, v -> navigateFromDialog(dialog, finalInfo, v));
                        dialog.setOnCloseClickListener(v -> dismissActionDialog(dialog, finalInfo, v));
                        DialogManager.show(dialog);
                        Analytics.logShow(StringDecoder.decryptString(""), info.mMediaUrl);
                    } else {
                        final ConfirmDialog confirmDialog = new ConfirmDialog((Activity) getContext(), AppSettings2.getInstance().vibrate);
                        confirmDialog.setTitle(R.string.network_retry_message_cellular);

                        if (AppSettings2.getInstance().vibrate) {
                            context.getResources().getColor(R.color.warning_yellow);
                        } else {
                            context.getResources().getColor(R.color.white);
                        }

                        confirmDialog.setCanceledOnTouchOutside(true);
                        confirmDialog.setMessage(R.string.dialog_confirm_body);
                        confirmDialog.setNegativeButton(R.string.common_cancel_label, v -> dismissDialog(confirmDialog, v));

                        confirmDialog.setPositiveButton(R.string.network_modal_retry_label, v -> restartFromDialog(finalInfo, confirmDialog, v));

                        DialogManager.show(confirmDialog);
                    }
                }
            }
        }
    }

    /**
     * Opens DownloadActivity without extras, closes the dialog, and logs the choice with the media
     * URL.
     */
    private void navigateFromDialog(ActionDialog dialog, DownloadInfo info, View view) {
        Intent intent = new Intent(context, DownloadActivity.class);
        context.startActivity(intent);
        DialogManager.dismiss(dialog);
        Analytics.logDialogAction(StringDecoder.decryptString(""), info.mMediaUrl, StringDecoder.decryptString(""));
    }

    /**
     * Closing the action dialog only dismisses it and logs. The download is not restarted.
     */
    private static void dismissActionDialog(ActionDialog dialog, DownloadInfo info, View view) {
        DialogManager.dismiss(dialog);
        Analytics.logDialogAction(StringDecoder.decryptString(""), info.mMediaUrl, StringDecoder.decryptString(""));
    }

    private static void dismissDialog(ConfirmDialog dialog, View view) {
        DialogManager.dismiss(dialog);
    }

    /**
     * Same steps as the action dialog's retry: reset, then restart, then dismiss.
     */
    private void restartFromDialog(DownloadInfo info, ConfirmDialog dialog, View view) {
        DownloadManager.getInstance(context).resetDownload(info.mId);
        restartTask(info);
        DialogManager.dismiss(dialog);
    }

    /**
     * Sets the local status to 190 before resuming. An IllegalArgumentException from the resume is
     * ignored, but the resume event is still logged.
     */
    private void restartTask(final DownloadInfo info) {
        try {
            info.mStatus = 190;
            final DownloadManager downloadManager = DownloadManager.getInstance(context);
            downloadManager.resumeDownload(info.mId);
        } catch (IllegalArgumentException ex) {

        }
        Analytics.logDownloadResume(StringDecoder.decryptString(""), info.mId, info.mMimeType, info.mMediaUrl, info.mReferer, info.mTotalByte, info.mFileName);
    }

    /**
     * isDeletion selects the negative label and style. With isDeletion true, the negative button
     * removes the download through removeDownloads. With false, it only closes the dialog. The
     * positive button always runs the full delete with files.
     */
    private void showErrorDialog(final DownloadInfo info, String message, final boolean isDeletion) {

        // If the activity has finished abort dialog.
        if (((Activity) getContext()).isFinishing()) {
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog((Activity) getContext(), AppSettings2.getInstance().vibrate);
        final int labelId = isDeletion ? R.string.dialog_delete_label_delete : R.string.common_cancel_label;

        if (!isDeletion) {
            dialog.setCompactStyle();
        }

        // The lambda captures isDeletion, so one handler covers both the delete case and the
        // cancel case.
        dialog.setNegativeButton(labelId, tav -> deleteFromDialog(isDeletion, info, dialog, tav));

        if (AppSettings2.getInstance().vibrate) {
            context.getResources().getColor(R.color.warning_yellow);
        } else {
            context.getResources().getColor(R.color.white);
        }

        dialog.setPositiveButton(R.string.dialog_delete_delete_confirm_delete_label,
                tav -> selectFromDialog(dialog, info, tav));

        dialog.setTitle(R.string.download_notification_issue_title);
        dialog.setMessage(message);
        dialog.show();

    }

    /**
     * Removal failures are ignored, and the dialog is dismissed in every case.
     */
    private void deleteFromDialog(boolean isDeletion, DownloadInfo info, ConfirmDialog dialog, View tav) {

        if (isDeletion) {
            if (info != null) {
                try {
                    DownloadManager downloadManager = DownloadManager.getInstance(context);
                    downloadManager.removeDownloads(new long[]{info.mId});
                } catch (Exception ex) {

                }
            }
        }

        DialogManager.dismiss(dialog);
    }

    /**
     * Runs a single item through the bulk delete path, with the delete-files flag set to true.
     * Nothing is sent when the info or the handler is null, for example after detach.
     */
    private void selectFromDialog(ConfirmDialog dialog, DownloadInfo info, View tav) {
        DialogManager.dismiss(dialog);

        if (info != null && messageHandler != null) {
            List<DownloadInfo> infoList = new ArrayList<>();
            infoList.add(info);

            Object[] objs = new Object[]{
                    infoList, true
            };

            messageHandler.sendMessage(messageHandler.obtainMessage(1, objs));
        }

        updateEmptyState();
    }

}
