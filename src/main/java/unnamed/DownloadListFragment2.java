/*
 * A fragment that lists downloads in a RecyclerView, lets the user select, open, rename and delete
 * entries, and splices one ad row into the list. refreshList builds the rows from DownloadManager
 * and is re-run when a download completes. Deletion runs through two handlers: dataHandler takes a
 * REMOVE_TASK batch, removes each task and optionally its files, and posts DELETE_FILE and
 * REFRESH_FILE_LIST to uiHandler. uiHandler, on the main looper, drops the matching rows and moves
 * the ad row. The selectedIds list is shared with the adapter, and onDestroy clears and nulls both
 * handlers so later sends are skipped.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.okdownload.DownloadInfo;

import defPackage.TaskTabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows with position 1 are ad rows carrying an ad object in item; rows with position 0 carry a
 * DownloadInfo in info, and most methods below skip or count ad rows separately.
 */
public final class DownloadListFragment2 extends BaseFragment {
    private static final String tag = StringDecoder.decryptString("");
    /**
     * Holds the row list (items) that both handlers and the ad callback edit in place before
     * notifying the adapter.
     */
    protected DownloadAdapter adapter;
    private LinearLayout emptyLayout;
    private LinearLayout footerLayout;
    protected RecyclerView recyclerView;
    /**
     * Told when the selection changes and asked to leave selection mode after a delete dialog
     * closes; every call site checks it for null.
     */
    public TaskTabLayout.SelectionListener changeListener;
    /**
     * Chooses which of the two row builders refreshList uses: true keeps downloads whose category
     * is a media category, false keeps the rest.
     */
    public boolean newestFirst = true;
    /**
     * The same list object is handed to the adapter in initViews, so edits here show up in the
     * adapter without copying.
     */
    private List<Long> selectedIds = new ArrayList<>();
    private DownloadCardView actionMenu;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. It handles only what == 1 (REMOVE_TASK), whose obj is an Object[] holding the
     * list of downloads and a Boolean that says whether files on disk are deleted too.
     */
    private Handler dataHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            if (what == 1) {
                Object[] obj = (Object[]) message.obj;
                boolean deleteFromLocal = (boolean) obj[1];
                List<DownloadInfo> removeList = (List<DownloadInfo>) obj[0];
                // An empty or null batch does nothing at all, not even the final list refresh.
                if (removeList != null && removeList.size() > 0) {
                    for (DownloadInfo delInfo : removeList) {
                        // Null entries can arrive when a selected id has no matching row in the
                        // adapter, so they are skipped.
                        if (delInfo == null) {
                            continue;
                        }
                        boolean removeDb = false;
                        // The row is removed on the main thread before the task itself is removed,
                        // so the list updates even if the later file work fails.
                        if (uiHandler != null) {
                            Message msg = uiHandler.obtainMessage(MessageType.DELETE_FILE, delInfo);
                            uiHandler.sendMessage(msg);
                        }

                        // removeDb is always false here, so this call passes false for every
                        // entry.
                        DownloadManager.getInstance(hostContext)
                                .removeDownload(removeDb, delInfo.mId);

                        if (deleteFromLocal) {

                            if (delInfo != null) {
                                String srcUrl = delInfo.mMediaUrl;
                                // Media URLs that begin with the decoded prefix are not treated as
                                // content URIs and are not deleted through the resolver.
                                if (!TextUtils.isEmpty(srcUrl) && !srcUrl.startsWith(StringDecoder.decryptString(""))) {
                                    try {
                                        Context ctx = hostContext;
                                        if (ctx != null) {
                                            ContentResolver resolver = ctx.getContentResolver();
                                            if (resolver != null) {
                                                resolver.delete(Uri.parse(srcUrl), null, null);
                                            }
                                        }

                                    } catch (Exception e) {
                                    }
                                }
                            }

                            try {
                                // Segmented media is stored as a folder of parts, so the folder
                                // that holds mFileName is emptied and removed; other types delete
                                // only the single file.
                                if (MimeTypeRegistry.Companion.isSegmentedMedia(delInfo.mMimeType, delInfo.mFileName)) {
                                    if (!TextUtils.isEmpty(delInfo.mFileName)) {
                                        int mkDirIndex = delInfo.mFileName.lastIndexOf(StringDecoder.decryptString(""));
                                        // The separator must be neither the first nor the last
                                        // character. If it sits at index 10 of a 20-character
                                        // name, the folder is the first 10 characters.
                                        if (mkDirIndex > 0) {
                                            if (mkDirIndex < delInfo.mFileName.length() - 1) {
                                                String fileFolder = delInfo.mFileName.substring(0, mkDirIndex);
                                                File mkdir = new File(fileFolder);
                                                if (mkdir.exists() && mkdir.isDirectory()) {
                                                    File[] files = mkdir.listFiles();
                                                    // Only the direct entries are deleted; File.delete
                                                    // fails on a non-empty subfolder, and the folder
                                                    // delete that follows then fails as well.
                                                    for (int i = 0; i < files.length; i++) {
                                                        files[i].delete();
                                                    }
                                                    mkdir.delete();
                                                } else {
                                                    mkdir.delete();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(delInfo.mFileName)) {
                                        File file = new File(delInfo.mFileName);
                                        file.delete();
                                    }
                                }
                            } catch (Exception e) {
                            }

                        }
                        // Passing false clears this id's stored flag, as openFile does.
                        AppSettings2.getInstance()
                                .toggleStoredId(delInfo.mId, false);
                    }
                    // A single refresh is posted after the whole batch, so the ad row is moved
                    // once rather than once per deleted row.
                    if (uiHandler != null) {
                        Message msg = uiHandler.obtainMessage(MessageType.REFRESH_FILE_LIST);
                        uiHandler.sendMessage(msg);

                    }
                }
            }
        }
    };
    /**
     * Bound to the main looper, so every adapter change posted from dataHandler runs on the UI
     * thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MessageType.DELETE_FILE:
                    DownloadInfo info = (DownloadInfo) msg.obj;
                    if ((adapter != null) && (info != null)) {
                        DownloadInfo deleteInfo = info;
                        DownloadInfo info1 = deleteInfo;
                        // A null or empty row list leaves nothing to remove, so the message is
                        // dropped.
                        if ((deleteInfo != null) && (adapter.items != null)) {
                            if (adapter.items.size() == 0)
                                return;
                        } else {
                            return;
                        }

                        int index = -1;
                        // The loop has no break, so if two rows share an id the last one is
                        // removed.
                        for (int i = 0; i < adapter.items.size(); i++) {
                            DownloadListItem item = adapter.items.get(i);
                            DownloadInfo info2 = item.info;
                            if ((info2 != null) && (info2.mId == info1.mId)) {
                                index = i;
                            }
                        }

                        // notifyItemRemoved rather than a full refresh keeps the remove animation
                        // for that row.
                        if (index != -1) {
                            adapter.items.remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                    }
                    break;
                case MessageType.REFRESH_FILE_LIST: {
                    if (adapter != null) {
                        if ((adapter.items != null) && (adapter.items.size() > 0)) {
                            DownloadListItem adItem = null;
                            boolean refreshUI = false;
                            // Keep the ad item last in short lists, otherwise at the third position
                            if (adapter.items.size() <= 3) {
                                for (int i = 0; i < adapter.items.size(); i++) {
                                    DownloadListItem item = adapter.items.get(i);
                                    if ((item.position == 1) && (i < adapter.items.size() - 1)) {
                                        adItem = item;
                                        break;
                                    }
                                }

                                if (adItem != null) {
                                    adapter.items.remove(adItem);
                                    adapter.items.add(adItem);
                                    refreshUI = true;
                                }

                            } else {
                                // Worked case: [A, Ad, B, C, D] has the ad at index 1, below 2, so
                                // it is removed and put back at index 2, giving [A, B, Ad, C, D].
                                // An ad at index 2 or later is not moved.
                                for (int i = 0; i < adapter.items.size(); i++) {
                                    DownloadListItem item = adapter.items.get(i);
                                    if ((item.position == 1) && (i < 2)) {
                                        adItem = item;
                                        break;
                                    }
                                }
                                if (adItem != null) {
                                    adapter.items.remove(adItem);
                                    adapter.items.add(2, adItem);
                                    refreshUI = true;
                                }

                            }


                            // A full refresh is needed because one move changes the positions of
                            // several rows.
                            if (refreshUI) {
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Of all the callbacks, only onCompleted does anything: it rebuilds the list so a finished
     * download appears.
     */
    private DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onCreate(long taskId) {

        }

        @Override
        public void onStart(long taskId) {

        }

        @Override
        public void onProgress(DownloadInfo task) {

        }

        @Override
        public void onPause(DownloadInfo task) {

        }

        @Override
        public void onCancel(DownloadInfo task) {

        }

        @Override
        public void onWait(DownloadInfo task) {

        }

        @Override
        public void onFailed(DownloadInfo task) {

        }

        @Override
        public void onCompleted(DownloadInfo task) {
            refreshList();
        }

        @Override
        public void onPending(long taskId) {

        }
    };
    /**
     * Receives row events from the adapter and keeps selectedIds and changeListener up to date.
     */
    private DownloadListListener itemListener = new DownloadListListener() {
        @Override
        public void onItemSelected(DownloadInfo item) {
            openFile(item);
        }

        @Override
        public void onItemChecked(DownloadInfo item, boolean checked) {
            if ((item != null) && (adapter != null)) {
                if (checked) {
                    DownloadListFragment2.this.selectedIds.add(item.mId);
                } else {
                    // A long argument boxes to Long rather than narrowing to int, so this removes
                    // the id by value, not by index.
                    DownloadListFragment2.this.selectedIds.remove(item.mId);
                }
                if (changeListener != null) {
                    changeListener.onItemsChanged();
                }
            }
        }

        // Treats the given rows as all to be selected: each id not already in selectedIds is
        // added, so calling it twice adds no duplicates. An empty list returns before
        // changeListener is notified.
        @Override
        public void onItemsChanged(List<DownloadListItem> data) {
            if (data.size() == 0) {
                return;
            }
            for (DownloadListItem downloadListItem : data) {
                if ((downloadListItem.info != null) && (!DownloadListFragment2.this.selectedIds.contains(downloadListItem.info.mId))) {
                    DownloadListFragment2.this.selectedIds.add(downloadListItem.info.mId);
                }
            }
            if (changeListener != null) {
                changeListener.onItemsChanged();
            }
        }


        @Override
        public void onItemAction(View v, DownloadInfo item, int position) {
            // A new menu is built for each tap, wired to menuListener, and shown anchored to the
            // tapped view.
            actionMenu = new DownloadCardView(hostContext, item, position);
            actionMenu.listener = menuListener;
            // The first argument is 8 for download type 1 and for segmented media, and 0 for all
            // others. The second is 0 only when a referer is present and the type is not 1.
            if (item.mDownloadType == 1) {
                actionMenu.setVisibilities(8, 8);
            } else {
                if (isVideoFile(item)) {
                    if (TextUtils.isEmpty(item.mReferer)) {
                        actionMenu.setVisibilities(8, 8);
                    } else {
                        actionMenu.setVisibilities(8, 0);
                    }
                } else if (FileUtils2.isImage(item.mFileName) || FileUtils2.isAudio(item.mFileName)) {
                    if (TextUtils.isEmpty(item.mReferer)) {
                        actionMenu.setVisibilities(0, 8);
                    } else {
                        actionMenu.setVisibilities(0, 0);
                    }
                } else if (TextUtils.isEmpty(item.mReferer)) {
                    actionMenu.setVisibilities(0, 8);
                } else {
                    actionMenu.setVisibilities(0, 0);
                }
            }

            actionMenu.showAt(v);
        }
    };
    /**
     * Its callbacks do not match their names: onDelete opens the rename dialog, onPause opens the
     * delete dialog for one item, and onResume reopens the source page.
     */
    private DownloadActionListener menuListener = new DownloadActionListener() {
        @Override
        public void onOpen(DownloadInfo item) {

            // A null URI means the file cannot be reached, so the user gets a toast and nothing is
            // launched.
            Uri contentUri = FileUtils.getFileUri(hostContext, null, new File(item.mFileName));
            if (contentUri == null) {
                DialogManager.showToast(hostContext, hostContext.getString(R.string.failed_file_not_found));
                return;
            }
            Analytics.logFileEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""), FileUtils2.getTypeLabel(item.mFileName));
            UriLauncher.Builder config = new UriLauncher.Builder(getActivity());
            config.type = StringDecoder.decryptString("");
            config.uri = contentUri;
            config.title = hostContext.getString(R.string.toast_vp_switch);
            config.build().launch();
        }


        @Override
        public void onDelete(final DownloadInfo info) {
            // Goes to the rename dialog, not the delete dialog.
            showRenameDialog(info);
            Analytics.logAction(StringDecoder.decryptString(""), FileUtils2.getTypeLabel(info.mFileName), StringDecoder.decryptString(""));
        }

        @Override
        public void onPause(DownloadInfo item) {
            // Passes the single item, so the dialog deletes just that download and ignores the
            // current selection.
            showDeleteDialog(item);
            Analytics.logAction(StringDecoder.decryptString(""), FileUtils2.getTypeLabel(item.mFileName), StringDecoder.decryptString(""));
        }

        @Override
        public void onResume(DownloadInfo item) {
            // Downloads with no referer have no page to return to, so nothing happens.
            if (!TextUtils.isEmpty(item.mReferer)) {
                WebLauncher.open(hostContext, item.mReferer, true);
                Analytics.logEvent(StringDecoder.decryptString(""), item.mReferer);
            }
        }
    };

    /**
     * Sets up the list, adapter and footer, registers the download listener that onDestroyView
     * removes, and does the first load of rows.
     */
    @Override
    public final void initViews(View root) {
        recyclerView = root.findViewById(R.id.recycler_view);
        adapter = new DownloadAdapter(hostContext, itemListener);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(hostContext);
        recyclerView.setLayoutManager(mLayoutManager);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations stops rows from flashing as they are rebound.
        itemAnimator.setSupportsChangeAnimations(false);
        adapter.selectedIds = selectedIds;
        recyclerView.setAdapter(adapter);

        // emptyLayout must be assigned before refreshList, because updateEmptyView uses it without
        // a null check.
        emptyLayout = (LinearLayout) root.findViewById(R.id.list_empty_items);
        footerLayout = (LinearLayout) root.findViewById(R.id.list_footer_items);
        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analytics.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                WebLauncher.open(hostContext, StringDecoder.decryptString(""), true);
            }
        });

        DownloadManager.getInstance(hostContext).addListener(downloadListener);

        refreshList();
    }

    /**
     * Before initViews the adapter is null, so these selection calls only change selectedIds.
     */
    public final void enableSelection() {
        if (adapter != null) {
            this.adapter.setEditMode(true);
        }
    }

    public final void clearSelection() {
        // Clearing the shared list also clears what the adapter sees as checked.
        selectedIds.clear();
        if (adapter != null) {
            this.adapter.setEditMode(false);
        }
    }

    public final int getSelectedCount() {
        return selectedIds.size();
    }

    /**
     * With an ad row, the footer is taken to be at the last row's index; without one, it is at the
     * index just after the rows. Worked case: 4 rows and no ad gives true only for position 4.
     */
    public final boolean isFooterPosition(int position) {
        if (adapter == null) {
            return false;
        }
        if ((adapter.items == null) || (adapter.items.size() == 0)) {
            return false;
        }

        boolean hasAd = false;
        for (DownloadListItem item : adapter.items) {
            if (item.position == 1) {
                hasAd = true;
                break;
            }
        }
        if (hasAd) {
            return position == (adapter.items.size() - 1);
        }
        return position == (adapter.items.size());
    }

    /**
     * Passes every non-ad row to the adapter's listener; itemListener.onItemsChanged treats such a
     * list as select-all. The adapter is redrawn even when it has no listener.
     */
    public final void deliverItems() {
        if (adapter != null) {
            if (adapter.listener != null) {
                List<DownloadListItem> data = new ArrayList<DownloadListItem>();
                if (adapter.items != null) {
                    for (DownloadListItem item : adapter.items) {
                        if (item.position != 1) {
                            data.add(item);
                        }
                    }
                }

                adapter.listener.onItemsChanged(data);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike clearSelection, this leaves edit mode unchanged and only redraws the rows.
     */
    public final void resetSelection() {
        selectedIds.clear();
        if (adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens only if there is a selection or a single item. Otherwise it asks changeListener to
     * leave selection mode and returns without a dialog.
     */
    public final void showDeleteDialog(DownloadInfo item) {
        if ((this.selectedIds != null) && (this.selectedIds.size() != 0) || (item != null)) {

        } else {
            if (changeListener != null) {
                changeListener.onExitRequested();
            }
            return;
        }

        boolean animate = AppSettings2.getInstance().vibrate;
        final ConfirmDialog dialog = new ConfirmDialog((Activity) hostContext, animate);
        dialog.setTitle(hostContext.getString(R.string.dialog_title_delete_files));
        // The checkbox state becomes the Boolean in the REMOVE_TASK message, which decides whether
        // files on disk are deleted as well as the tasks.
        dialog.showCheckBox();
        dialog.hideMessage();
        dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialogManager.dismiss(dialog);
                Analytics.logAction(StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            }
        });
        dialog.setPositiveButton(R.string.delete, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String action = StringDecoder.decryptString("");
                if (!dialog.checkBoxChecked) {
                    action = StringDecoder.decryptString("");
                }
                Analytics.logActionWithValue(StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), action);

                if (dataHandler != null) {
                    List<DownloadInfo> removeInfo = new ArrayList<>();
                    // With no single item, the batch is built from the selected ids. A lookup that
                    // finds no row adds null, which dataHandler skips.
                    if (item == null) {
                        if ((selectedIds != null) && (selectedIds.size() > 0)) {
                            for (long id : selectedIds) {
                                if (adapter != null) {
                                    DownloadInfo info = adapter.findDownloadInfo(id);
                                    removeInfo.add(info);
                                }
                            }
                        }
                    } else {
                        removeInfo.add(item);
                    }

                    // The Object[] order, list first and Boolean second, must match the casts in
                    // dataHandler.
                    Message msg = dataHandler.obtainMessage(DownloadListFragment2.MessageType.REMOVE_TASK, new Object[]{removeInfo, (Boolean) dialog.checkBoxChecked});
                    dataHandler.sendMessage(msg);
                }

                DialogManager.dismiss(dialog);
                // Selection mode is left as soon as the work is queued, before dataHandler has
                // run.
                if (changeListener != null) {
                    changeListener.onExitRequested();
                }
            }
        });
        DialogManager.show(dialog);
    }

    /**
     * Requires initViews to have run, since it uses the adapter and emptyLayout without null
     * checks. It also starts a new ad load each time it is called.
     */
    private void refreshList() {
        List<DownloadListItem> data;
        if (newestFirst) {
            data = buildCompletedItems();
            adapter.setItems(data);

        } else {
            data = buildPendingItems();
            adapter.setItems(data);

        }
        loadAd();
        updateEmptyView();
    }

    private void loadAd() {
        // On load, it adds an ad row only if the ad has a non-empty image URL. The cast to
        // DownloadTaskImpl is inside the try, so an ad of another type ends in the catch and no
        // row is added.
        AdCallback dataLoadedCallback = new AdCallback<AdObject>() {
            @Override
            public void onAdLoaded(AdObject ad) {

                if (ad != null) {
                    try {

                        AdObject adItem = ad;
                        boolean add = true;
                        if (adItem != null) {
                            DownloadTaskImpl bdtDownloadTask = (DownloadTaskImpl) ad;
                            if (TextUtils.isEmpty(bdtDownloadTask.adInfo.imageUrl)) {
                                add = false;
                            }
                        }

                        if (add) {
                            if (adapter.items != null) {
                                DownloadListItem ad_listitem = new DownloadListItem();
                                ad_listitem.position = 1;
                                ad_listitem.item = ad;
                                // Worked case: with 2 rows the ad is appended at index 2; with 5
                                // rows it is inserted at index 2, after the first two downloads.
                                if (adapter.items.size() < 3) {
                                    adapter.items.add(ad_listitem);
                                } else {
                                    adapter.items.add(2, ad_listitem);
                                }
                                adapter.notifyItemInserted(adapter.items.indexOf(ad_listitem));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public final void onAdClicked() {
            }

            // Removes the last ad row found, so the rows notified as removed match what is taken
            // out of items.
            @Override
            public final void onAdDismissed() {
                if (adapter != null) {
                    if (adapter.items != null) {
                        int adItemIndex = -1;
                        for (int i = 0; i < adapter.items.size(); i++) {
                            DownloadListItem item = adapter.items.get(i);
                            if (item.position == 1) {
                                adItemIndex = i;
                            }
                        }

                        if (adItemIndex != -1) {
                            adapter.items.remove(adItemIndex);
                            adapter.notifyItemRemoved(adItemIndex);
                        }
                    }
                }
            }
        };
        RewardAdLoader.getInstance(getContext()).load(3, dataLoadedCallback);
    }

    /**
     * getVisibleCount decides the empty state; a missing adapter counts as zero, so the empty view
     * shows.
     */
    public final void updateEmptyView() {
        int state = 0;
        if (adapter != null) {
            state = adapter.getVisibleCount();
        }
        if (state == 0) {
            emptyLayout.setVisibility(View.VISIBLE);

        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same count as updateEmptyView but returns the result instead of changing any view.
     */
    public final boolean isEmpty() {
        int state = 0;
        if (adapter != null) {
            state = adapter.getVisibleCount();
        }
        if (state == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks the download list from last to first, so the rows come out in reverse of
     * DownloadManager's order, and keeps only displayable downloads.
     */
    private List<DownloadListItem> buildCompletedItems() {
        List<DownloadListItem> data = new ArrayList<DownloadListItem>();
        List<DownloadInfo> list = getDownloadList();
        if (list != null && list.size() > 0) {
            DownloadInfo info = null;
            for (int i = list.size() - 1; i >= 0; i--) {
                info = list.get(i);
                if (isDisplayable(info)) {
                    DownloadListItem item = new DownloadListItem();
                    item.position = 0;
                    item.info = info;
                    data.add(item);
                }
            }
        }

        return data;
    }

    /**
     * The mirror of buildCompletedItems: the same reverse walk, but it keeps only downloads that
     * isDisplayable rejects.
     */
    private List<DownloadListItem> buildPendingItems() {
        List<DownloadListItem> data = new ArrayList<DownloadListItem>();
        List<DownloadInfo> list = getDownloadList();
        DownloadInfo info = null;

        if (list != null && list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                info = list.get(i);
                if (!isDisplayable(info)) {
                    DownloadListItem item = new DownloadListItem();
                    item.position = 0;
                    item.info = info;
                    data.add(item);
                }
            }
        }
        return data;
    }

    private List<DownloadInfo> getDownloadList() {
        return DownloadManager.getInstance(hostContext).getAllDownloads();
    }

    /**
     * The category starts at -1 and is set in one of three ways. Segmented media gets 31. A MIME
     * type equal to the decoded value gets its category from the file name. Any other MIME type
     * maps through getCategoryForMime. If the file-name lookup returns null, -1 is what
     * isMediaCategory is given.
     */
    private static boolean isDisplayable(DownloadInfo b) {
        int category = -1;

        if (isVideoFile(b)) {
            category = 31;
        } else if (TextUtils.equals(b.mMimeType, StringDecoder.decryptString(""))) {
            FileUtils2.FileType fc = FileUtils2.getFileType(b.mFileName);
            if (fc != null) {
                category = fc.category;
            }
        } else {
            category = FileUtils2.getCategoryForMime(b.mMimeType);
        }
        return FileUtils2.isMediaCategory(category);
    }

    private static boolean isVideoFile(DownloadInfo b) {
        return MimeTypeRegistry.Companion.isSegmentedMedia(b.mMimeType, b.mFileName);
    }

    /**
     * Despite their names, fileDir holds the file name and nameOnly the parent path. The confirm
     * button's lambda receives both unchanged.
     */
    private void showRenameDialog(final DownloadInfo info) {
        String absolutePath = info.mFileName;
        String fileDir = FileUtils2.getFileName(absolutePath);
        String ext = FileUtils2.getExtension(fileDir);
        String nameOnly = FileUtils2.getParentPath(absolutePath);
        String title = fileDir;
        if (!TextUtils.isEmpty(ext)) {
            // Finds the first match of the extension and drops it together with the character
            // before it. With "clip.mp4" and extension "mp4" the index is 5, so the title is
            // "clip". If the name starts with the extension text, the index is 0 and the whole
            // name is kept.
            int mkDirIndex = fileDir.indexOf(ext);
            if (mkDirIndex > 0) {
                title = fileDir.substring(0, mkDirIndex - 1);
            }
            // The decoded prefix is put in front of the extension, so renameFile only adds the
            // user's text in front of it.
            ext = StringDecoder.decryptString("") + ext;
        }

        final InputDialog dialog = new InputDialog(getActivity());
        dialog.inputField.setText(title);
        dialog.inputField.setSelection(title.length());
        dialog.cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));

        String finalExt = ext;
        dialog.confirmButton.setOnClickListener(
                v -> renameFile(dialog, finalExt, fileDir, nameOnly, info, v)
        );
        DialogManager.show(dialog);
    }

    private static void dismissDialog(InputDialog dialog, View v) {
        DialogManager.dismiss(dialog);
    }

    private void renameFile(InputDialog dialog, String ext, String origin, String nameOnly,
                            DownloadInfo info, View v) {
        // The extension is always appended again, so the user edits only the base name.
        String newFileName = dialog.inputField.getText().toString() + ext;
        // An unchanged name skips the rename entirely, but the dialog is still dismissed below.
        if (!TextUtils.equals(origin, newFileName)) {
            String fullPathOld = nameOnly + origin;
            String newFullPath = nameOnly + newFileName;
            // On success, a broadcast is sent for the new file's URI, the in-memory DownloadInfo
            // and the list are updated, and then the stored row whose path equals the old full
            // path is rewritten.
            if (FileUtils2.renameFile(fullPathOld, newFullPath)) {
                Intent intent = new Intent(StringDecoder.decryptString(""), Uri.fromFile(new File(newFullPath)));
                hostContext.sendBroadcast(intent);
                info.mFileName = newFullPath;
                adapter.notifyDataSetChanged();
                DownloadManager manager = DownloadManager.getInstance(hostContext);
                if (!TextUtils.isEmpty(newFullPath)) {
                    ContentValues cv = new ContentValues();
                    cv.put(StringDecoder.decryptString(""), newFullPath);
                    manager.contentResolver.update(manager.contentUri, cv, StringDecoder.decryptString(""), new String[]{fullPathOld});
                }
            } else {
                // On failure, DownloadInfo, the list and the stored row all keep the old path.
                DialogManager.showToast(hostContext, getString(R.string.error_cant_rename_file));
            }
        }
        DialogManager.dismiss(dialog);
    }

    /**
     * Because && binds tighter than ||, it returns when item is null, or when both hostContext is
     * null and the fragment is not added.
     */
    public final void openFile(DownloadInfo item) {
        if ((item == null) || (hostContext == null) && !isAdded()) {
            return;
        }

        // Opening clears the item's stored flag whether or not the file is then found.
        AppSettings2.getInstance().toggleStoredId(item.mId, false);
        if (item.mFileName != null) {
            if (!new File(item.mFileName).exists()) {
                showErrorDialog(item, getString(R.string.failed_file_not_found));
                Analytics.logFailure(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                return;
            }

            // When the permission is missing, the file is opened only from onGranted. A denial
            // does nothing, so the tap has no visible effect.
            boolean connected = NetworkUtils.hasPermission(hostContext);
            if (connected) {
                FileUtils2.openFile(getActivity(), item.mFileName, item.mMimeType, StringDecoder.decryptString(""));
            } else {
                NetworkUtils.requestPermission(hostContext, hostContext.getString(R.string.toast_allow_permission_phone_state), StringDecoder.decryptString(""), new PermissionCallback() {
                    @Override
                    public void onGranted(String[] permission) {
                        FileUtils2.openFile(getActivity(), item.mFileName, item.mMimeType, StringDecoder.decryptString(""));
                    }

                    @Override
                    public void onDenied(String[] permission) {
                    }
                });
            }
        } else {
            // A null path is shown with the same not-found message as a missing file, but no
            // failure event is logged.
            showErrorDialog(item, getString(R.string.failed_file_not_found));
        }
    }

    /**
     * Offers two choices for a missing file: cancel, which only closes the dialog, or delete,
     * which removes the task and its files.
     */
    private void showErrorDialog(DownloadInfo info, String msg) {
        if (getActivity().isFinishing() || !isAdded()) {
            return;
        }

        boolean animate = AppSettings2.getInstance().vibrate;
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), animate);
        dialog.hideCheckBox();
        dialog.setNegativeButton(R.string.cancel, view -> {
            // Passes false, so removeTask only dismisses the dialog.
            removeTask(false, info, dialog, view);
        });

        int color;
        if (AppSettings2.getInstance().vibrate) {
            color = hostContext.getResources().getColor(R.color.white);
        } else {
            color = hostContext.getResources().getColor(R.color.black);
        }

        dialog.setPositiveButton(R.string.delete, view -> {
            confirmRemove(dialog, info, view);
        });
        dialog.setTitle(R.string.failed_operation);
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * Only when deleteFromLocal is true does this remove the task, through removeDownloads, and
     * any error there is swallowed. The dialog is dismissed in both cases.
     */
    private void removeTask(boolean deleteFromLocal, DownloadInfo info,
                            ConfirmDialog dialog, View view) {
        if (deleteFromLocal) {
            if (info != null) {
                try {
                    DownloadManager mgr = DownloadManager.getInstance(hostContext);
                    mgr.removeDownloads(new long[]{info.mId});
                } catch (Exception e) {

                }
            }
        }

        DialogManager.dismiss(dialog);
    }

    /**
     * Sends the same REMOVE_TASK message as the delete dialog with file deletion on.
     * updateEmptyView runs at once, before dataHandler and uiHandler have changed the rows.
     */
    private void confirmRemove(ConfirmDialog dialog, DownloadInfo info, View view) {

        DialogManager.dismiss(dialog);
        if (info != null) {
            if (dataHandler != null) {
                List<DownloadInfo> removeInfo = new ArrayList<>();
                removeInfo.add(info);
                Message msg = dataHandler.obtainMessage(MessageType.REMOVE_TASK, new Object[]{removeInfo, (Object) (Boolean) true});
                dataHandler.sendMessage(msg);
            }
            updateEmptyView();
        }
    }

    /**
     * Pending messages are dropped and both handlers are set to null. Every sender checks for null
     * first, so later deletes are skipped instead of reaching a destroyed fragment.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (dataHandler != null) {
            dataHandler.removeMessages(MessageType.REMOVE_TASK);
            dataHandler = null;
        }
        if (uiHandler != null) {
            uiHandler.removeMessages(MessageType.DELETE_FILE);
            uiHandler.removeMessages(MessageType.REFRESH_FILE_LIST);
            uiHandler = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        DownloadManager.getInstance(hostContext).removeListener(downloadListener);
    }

    /**
     * REMOVE_TASK is handled only by dataHandler; DELETE_FILE and REFRESH_FILE_LIST only by
     * uiHandler.
     */
    private static class MessageType {
        static final int REMOVE_TASK = 1;
        static final int DELETE_FILE = 10;
        static final int REFRESH_FILE_LIST = 11;
    }
}
