/*
 * Fills a RecyclerView with download rows and ad-space rows from one list, where each entry's
 * position field is its view type: 1 makes a DownloadViewHolder, anything else a
 * DownloadTaskHolder. updateItem and removeItem find entries by task id and notify only the
 * affected row, while setEditMode rebinds every row. onBindViewHolder sets a task row's title,
 * size text, status icon and speed text, calls DownloadTaskHolder.updateProgress for the progress
 * strip, picks the file icon and sets the click listener for the current mode. The selected-id
 * list and the speed samples are created here and handed to every task holder, so all rows read
 * and write the same state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.okdownload.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with every DownloadTaskHolder created below; in edit mode a row is shown checked when
     * its task id is in this list.
     */
    public List<Long> selectedIds;
    public List<DownloadListItem> items;
    private boolean editMode;
    /**
     * One ProgressSample (time and byte count) per task id, shared with the task holders. A sample
     * is created the first time a row with status 192 is bound, updated at most once per second
     * and dropped when the status is an error.
     */
    private LongSparseArray<ProgressSample> speedSamples;
    private Context context;
    public DownloadListListener listener;
    private static final String keyString = StringDecoder.decryptString("");

    /**
     * An entry whose position field is 1 counts as the footer. If any such entry exists, the
     * footer is taken to be the last index; otherwise it is the index one past the end. With 5
     * entries, one of type 1, only 4 is true; with none, only 5 is. An empty or null list gives
     * false.
     */
    public final boolean isFooterPosition(int position) {
        if (items != null && items.size() != 0) {
            boolean _isFooterExisted = false;
            Iterator _it = items.iterator();

            while (_it.hasNext()) {
                DownloadListItem item = (DownloadListItem) _it.next();
                if (item.position == 1) {
                    _isFooterExisted = true;
                    break;
                }
            }

            if (_isFooterExisted) {
                return position == items.size() - 1;
            }

            return position == items.size();
        }

        return false;
    }

    /**
     * Returns the info of the first entry whose task id matches, skipping entries with no info, or
     * null when none match.
     */
    public final DownloadInfo findByTaskId(long taskId) {
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            DownloadListItem listItem = (DownloadListItem) iterator.next();
            if (listItem.info != null && listItem.info.mId == taskId) {
                return listItem.info;
            }
        }

        return null;
    }

    /**
     * Null input or an empty list does nothing.
     */
    public final void updateItem(DownloadInfo item) {
        if (item == null || items == null || items.size() == 0) {
            return;
        }

        int index = -1;

        // The loop does not stop at a match, so if an id appears twice the last match is replaced.
        for (int i = 0; i < items.size(); ++i) {
            DownloadInfo info = items.get(i).info;

            if (info != null && info.mId == item.mId) {
                index = i;
            }
        }

        if (index != -1) {
            items.remove(index);
            // The replacement is always a type-0 task entry holding only the new info.
            // notifyItemChanged then rebinds just that row.
            DownloadListItem listItem = new DownloadListItem();
            listItem.position = 0;
            listItem.info = item;
            items.add(index, listItem);
            this.notifyItemChanged(index);
        }
    }

    public DownloadListAdapter(Context context, DownloadListListener listener) {
        super();
        selectedIds = new ArrayList<>();
        items = new ArrayList<>();
        editMode = false;
        speedSamples = new LongSparseArray<>();
        this.context = context;
        this.listener = listener;
    }

    /**
     * Counts the entries minus one if any entry has type 1. Only one is subtracted even when
     * several have that type: 6 entries with one of type 1 gives 5.
     */
    public final int getDataCount() {
        if (items != null) {
            boolean _isFooterExisted = false;
            Iterator _it = items.iterator();

            while (_it.hasNext()) {
                DownloadListItem listItem = (DownloadListItem) _it.next();
                if (listItem.position == 1) {
                    _isFooterExisted = true;
                    break;
                }
            }

            if (_isFooterExisted) {
                return items.size() - 1;
            }

            return items.size();
        }

        return 0;
    }

    public final void removeItem(DownloadInfo info) {
        if ((info == null) || (items == null) || (items.size() == 0)) {
            return;
        }

        int idx = -1;

        // As in updateItem, the last entry with the matching id is the one removed.
        for (int i = 0; i < items.size(); ++i) {
            DownloadInfo found = items.get(i).info;
            if ((found != null) && (found.mId == info.mId)) {
                idx = i;
            }
        }

        if (idx != -1) {
            items.remove(idx);
            // notifyItemRemoved lets the list animate the removal and shift the later rows up by
            // one.
            this.notifyItemRemoved(idx);
        }

    }

    public final void setEditMode(boolean mode) {
        editMode = mode;
        // Every row changes its checkbox, status and size views with the mode, so the whole list
        // is rebound.
        this.notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type 1 gets the ad-space layout. Every other type gets a task holder that shares
        // speedSamples and selectedIds with this adapter.
        if (type == 1) {
            return new DownloadViewHolder(LayoutInflater.from(context).inflate(R
                    .layout.item_download_adspace, parent, false),  listener);
        } else {

            return new DownloadTaskHolder(LayoutInflater.from(context).inflate(R.layout.item_download, parent, false),
                    speedSamples,  listener, selectedIds);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramVH, int position) {
        if (paramVH instanceof DownloadViewHolder) {
            // Ad rows bind the entry's AdObject and nothing else.
            AdObject adParams = items.get(position).item;
            ((DownloadViewHolder) paramVH).bind(adParams);
            return;
        } else if (paramVH instanceof DownloadTaskHolder) {
            DownloadTaskHolder holder = (DownloadTaskHolder) paramVH;
            DownloadInfo info = items.get(position).info;
            boolean edit = editMode;
            boolean _isSpecialFile;
            // A task entry with no info sets nothing, so a recycled view keeps whatever it showed
            // before.
            if (info != null) {
                String title;
                if (edit) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }

                // The title falls back from mTitle, to the last path segment of mFileName (e.g.
                // "c.mp4" from "/a/b/c.mp4"), to the dm_video string.
                title = "";

                if (!TextUtils.isEmpty(info.mTitle)) {
                    title = info.mTitle;
                } else if (!TextUtils.isEmpty(info.mFileName)) {
                    title = new File(info.mFileName).getName();
                }

                if (title.length() == 0) {
                    title = holder.context.getResources().getString(R.string.dm_video);
                }

                holder.titleView.setText(title);
                _isSpecialFile = DownloadTaskHolder.isSpecialFile(info);
                // Segmented media shows an absolute position: the chunk's start offset plus the
                // bytes of the current segment. A start of 4000 with 500 current bytes shows 4000
                // + 500 = 4500 formatted. An empty remark or an unparsable chunk shows txt_empty.
                if (_isSpecialFile) {
                    if ((TextUtils.isEmpty(info.mRemark))) {
                        holder.sizeView.setText(R.string.txt_empty);
                    } else {
                        DownloadChunk chunk = MimeTypeRegistry.Companion.findChunk(info.mRemark);
                        if (chunk != null) {
                            long _currentBytes = chunk.startOffset + info.mCurrentByte;
                            holder.sizeView.setText(DownloadTaskHolder.formatBytes(_currentBytes));
                        } else {
                            holder.sizeView.setText(R.string.txt_empty);
                        }
                    }
                } else {
                    // Other files show the current and the total byte count joined by a separator
                    // string.
                    String sizeText = DownloadTaskHolder.formatBytes(info.mCurrentByte) + StringDecoder.decryptString("") +
                            DownloadTaskHolder.formatBytes(info.mTotalByte);
                    holder.sizeView.setText(sizeText);
                }

                switch (info.mStatus) {
                    case 190:
                        holder.statusIcon.setImageResource(R.drawable.dm_download_start_icon);
                        holder.speedView.setText(R.string.download_pending);
                        break;
                    case 192:
                        // Status 192 shows the pause icon and a speed worked out from the shared
                        // sample for this task id.
                        long _now = System.currentTimeMillis();

                        holder.statusIcon.setImageResource(R.drawable.dm_download_pause_icon);
                        if (holder.speedSamples != null) {
                            ProgressSample _sample = holder.speedSamples.get(info.mId);
                            if (_sample != null) {
                                long _delta = _now - _sample.time;
                                // The speed is only recomputed when more than 1000 ms have passed
                                // since the sample; a quicker rebind leaves the speed text as it
                                // was. Example: a sample of 10,000 bytes taken 2000 ms ago and
                                // 30,000 bytes now gives 20,000 × 1000 / 2000 = 10,000 bytes per
                                // second.
                                if (_delta > 1000) {
                                    if (DownloadTaskHolder.isSpecialFile(info)) {
                                        if ((TextUtils.isEmpty(info.mRemark))) {
                                            holder.speedView.setText("");
                                        } else {
                                            DownloadChunk chunk = MimeTypeRegistry.Companion
                                                    .findChunk(info.mRemark);
                                            if (chunk != null) {
                                                // For segmented media the absolute offset is
                                                // compared with the sample, so the stored byte count
                                                // is absolute as well.
                                                long _currentBytes = chunk.startOffset + info.mCurrentByte;
                                                holder.speedView.setText(holder.buildSpeedText(_currentBytes - _sample.bytes,
                                                        _delta));
                                                _sample.bytes = _currentBytes;
                                            } else {
                                                holder.speedView.setText("");
                                            }
                                        }
                                    } else {
                                        SpannableStringBuilder _speedText = holder.buildSpeedText(info
                                                        .mCurrentByte - _sample.bytes,
                                                _delta);
                                        holder.speedView.setText(_speedText);
                                        _sample.bytes = info.mCurrentByte;
                                    }

                                    // The sample time moves forward even when no chunk could be
                                    // parsed, so the next measurement starts from now.
                                    _sample.time = _now;
                                }
                            } else {
                                // The first bind of a row with this status stores a sample and
                                // shows the begin text instead of a speed.
                                holder.speedView.setText(holder.context.getString(R.string
                                        .download_begin));
                                ProgressSample _info = new ProgressSample(_now, info.mCurrentByte);
                                holder.speedSamples.put(info.mId, _info);
                            }
                        }
                        break;
                    case 193:
                        holder.statusIcon.setImageResource(R.drawable.dm_download_start_icon);
                        holder.speedView.setText(R.string.download_retry);
                        break;
                    case 194:
                        holder.statusIcon.setImageResource(R.drawable.dm_download_start_icon);
                        // A control value of 1 shows the retry text instead of the waiting text.
                        if (info.mControl == 1) {
                            holder.speedView.setText(R.string.download_retry);
                        } else {
                            holder.speedView.setText(R.string.download_waiting);
                        }
                        break;
                    case 195:
                        holder.statusIcon.setImageResource(R.drawable.dm_download_start_icon);
                        if (info.mControl == 1) {
                            holder.speedView.setText(R.string.download_retry);
                            break;
                        } else {
                            // The no-network text is shown only when the manager exists and
                            // reports no active network; otherwise the float text is shown.
                            ConnectivityManager cm = (ConnectivityManager) holder.context.getSystemService
                                    (StringDecoder.decryptString(""));
                            if (cm != null && cm.getActiveNetworkInfo() == null) {
                                holder.speedView.setText(R.string.download_no_net);
                            } else {
                                holder.speedView.setText(R.string.download_float);
                            }
                        }

                        break;
                    case 198:
                        holder.statusIcon.setImageResource(R.drawable.dm_download_start_icon);
                        if (info.mControl == 1) {
                            holder.speedView.setText(R.string.download_retry);
                        } else {
                            holder.speedView.setText(DownloadErrorMessages.getErrorMessage(holder.context, info, true));
                        }

                        break;
                    default:
                        // The boolean is reused here to hold the error check. Error statuses show
                        // the fail icon and text and drop the task's sample, so the speed starts
                        // over later. Any other unlisted status leaves the icon and speed text as
                        // they were.
                        _isSpecialFile = DownloadDatabase.DownloadsContract.isStatusError(info.mStatus);
                        if (_isSpecialFile) {
                            holder.statusIcon.setImageResource(R.drawable.dm_download_fail_icon);
                            holder.speedView.setText(R.string.download_fail);
                            long _id = info.mId;
                            if (holder.speedSamples != null) {
                                holder.speedSamples.remove(_id);
                            }
                        }
                        break;
                }

                // The progress strip is updated after the status, and it is hidden in edit mode.
                holder.updateProgress(info, edit);
                if (!TextUtils.isEmpty(info.mMimeType)) {
                    // The file type starts at -1. Segmented media is forced to 31, one particular
                    // MIME value is typed from the file name, and everything else is typed from
                    // the MIME type.
                    int fileType = -1;
                    if (DownloadTaskHolder.isSpecialFile(info)) {
                        fileType = 31;
                    } else if (TextUtils.equals(info.mMimeType, StringDecoder.decryptString
                            (""))) {
                        FileUtils2.FileType type = FileUtils2.getFileType(info.mFileName);
                        if (type != null) {
                            fileType = type.category;
                        }
                    } else {
                        fileType = FileUtils2.getTypeByMime(info.mMimeType);
                    }

                    if (FileUtils2.isVideo(fileType, info.mFileName)) {
                        boolean _isLoaded = false;
                        if (!TextUtils.isEmpty(info.mFileName)) {
                            // The thumbnail is built for every video row, but it is shown only
                            // when the status is 200 and rounding returned a bitmap. Otherwise the
                            // generic video icon is loaded.
                            Bitmap combined = FileUtils2.getVideoThumbnail(holder.context, info.mFileName);
                            Bitmap thumb = FileUtils2.roundBitmap(holder.context, combined);
                            if (info.mStatus == 200 && thumb != null) {
                                _isLoaded = true;
                                holder.icon.setImageBitmap(thumb);
                            }
                        }

                        if (!_isLoaded) {
                            ImageLoader.loadResourceImage(holder.context, R.drawable.dm_file_video_icon, holder.icon);
                        }
                    } else if (FileUtils2.isApp(fileType)) {
                        ImageLoader.loadResourceImage(holder.context, R.drawable.dm_download_yyb_icon, holder.icon);
                    } else if (FileUtils2.isImage(fileType)) {
                        // Images load from the file path with a corner radius of 6, using the
                        // image icon as the placeholder.
                        ImageLoader.loadCornerImageWithRadius(holder.context, info.mFileName, holder.icon, R.drawable.dm_file_image_icon, 6);
                    } else if (FileUtils2.isApk(fileType)) {
                        String _tp = "";
                        // For segmented files the image path is the name before its last separator
                        // plus a fixed suffix. If the separator is missing, first or last, the
                        // path stays empty.
                        if (DownloadTaskHolder.isSpecialFile(info)) {
                            int dot = info.mFileName.lastIndexOf(StringDecoder.decryptString
                                    (""));
                            if (dot > 0 && dot < info.mFileName.length() - 1) {
                                _tp = info.mFileName.substring(0, dot) + StringDecoder.decryptString
                                        ("");
                            }
                        } else {
                            _tp = info.mFileName;
                        }

                        ImageLoader.loadCornerImageWithListener(holder.context, _tp, holder.icon,
                                new ClickCallback() {
                                    // If loading fails the apk icon is shown; if it succeeds the
                                    // image is scaled to fit inside the view.
                                    public void onFailure() {
                                        holder.icon.setImageResource(R.drawable.dm_file_apk_icon);
                                    }

                                    public void onSuccess() {
                                        holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    }
                                });
                    } else {
                        ImageLoader.loadResourceImage(holder.context, R.drawable.dm_file_unkown_icon,
                                holder.icon);
                    }
                } else if (DownloadTaskHolder.isSpecialFile(info)) {
                    // Segmented media without a MIME type uses the same prefix-plus-suffix path.
                    // If the separator is invalid, nothing is loaded and the icon keeps its
                    // previous image.
                    int dot = info.mFileName.lastIndexOf(StringDecoder.decryptString(""));
                    if (dot > 0 && dot < info.mFileName.length() - 1) {
                        String _ip = info.mFileName.substring(0, dot) + StringDecoder.decryptString
                                ("");
                        ImageLoader.loadCornerImageWithListener(holder.context, _ip, holder.icon,
                                new ClickCallback() {
                                    public void onFailure() {
                                        holder.icon.setImageResource(R.drawable.dm_file_apk_icon);
                                    }

                                    public void onSuccess() {
                                        holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    }
                                });
                    }
                } else {
                    // A row with no MIME type that is not segmented gets the unknown-file icon
                    // directly.
                    holder.icon.setImageResource(R.drawable.dm_file_unkown_icon);
                }

                // Edit mode shows only the checkbox among the status views. A click toggles the
                // checkbox through CheckListener.
                if (edit) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.statusIcon.setVisibility(View.GONE);
                    holder.speedView.setVisibility(View.GONE);
                    holder.sizeView.setVisibility(View.GONE);

                    // clicking the item toggles its selection
                    holder.itemView.setOnClickListener(new DownloadTaskHolder.CheckListener(holder, info));

                    // The checked state is restored from the shared id list on each bind, because
                    // holders are recycled. If the list is null the checkbox keeps its previous
                    // state.
                    if (holder.selectedIds != null) {
                        if (holder.selectedIds.contains(info.mId)) {
                            holder.checkBox.setChecked(true);
                        } else {
                            holder.checkBox.setChecked(false);
                        }
                    }

                } else {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.speedView.setVisibility(View.VISIBLE);
                    holder.sizeView.setVisibility(View.VISIBLE);

                    // Outside edit mode a click reports the row as selected.
                    holder.itemView.setOnClickListener(new DownloadTaskHolder.SelectListener(holder, info));
                    return;
                }
            }
            return;
        }

    }


    @Override
    public final int getItemCount() {
        // The count includes the ad and type-1 entries, unlike getDataCount.
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The entry's position field is returned unchanged as the view type that
        // onCreateViewHolder switches on.
        return this.items.get(position).position;
    }
}
