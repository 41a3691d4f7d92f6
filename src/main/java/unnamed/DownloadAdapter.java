/*
 * Binds a list of DownloadListItem entries to a RecyclerView, using each entry's position field as
 * its view type: type 1 gets a header holder and every other type gets a row holder that shares
 * the adapter's selectedIds list. Binding a row fills in its title, size and category icon, then
 * shows either an edit-mode checkbox or a thumbnail with matching click listeners. It also adds a
 * video duration read from MediaStore and a marker driven by stored ids. setItems and setEditMode
 * both call notifyDataSetChanged, so every visible row is bound again with the new state.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.okdownload.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务条目适配器
 */
public final class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 下载条目列表
     */
    List<DownloadListItem> items = new ArrayList<>();
    /**
     * 选中的条目id
     */
    List<Long> selectedIds = new ArrayList<>();
    /**
     * 上下文
     */
    private Context context;
    /**
     * 事件监听器
     */
    DownloadListListener listener;
    /**
     * 编辑模式
     */
    private boolean editMode;

    /**
     * The context inflates every row layout, and the same listener instance is handed to each
     * holder created in onCreateViewHolder.
     */
    public DownloadAdapter(Context context, DownloadListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 设置条目列表
     */
    public final void setItems(List<DownloadListItem> items) {
        // Keeps the caller's list reference. getItemCount calls size() on it, so it must not be
        // null.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 设置编辑模式
     * @param mode 是否编辑
     */
    public final void setEditMode(boolean mode) {
        // onBindViewHolder reads editMode once per bind, so the full refresh is what makes
        // checkboxes appear or disappear on rows already on screen.
        this.editMode = mode;
        notifyDataSetChanged();
    }

    /**
     * 获取可见条目数
     */
    public final int getVisibleCount() {
        // Counts entries that are not headers (view type 1). For example, five entries including
        // one header give 4.
        boolean hasHeader = false;
        if (items != null) {
            for (DownloadListItem item : this.items) {
                if (item.position == 1) {
                    hasHeader = true;
                    break;
                }
            }
            int count = hasHeader ? items.size() - 1 : items.size();
            return count;
        }
        // A null list counts as zero rows.
        return 0;
    }

    /**
     * 获取下载信息
     * @param id 下载id
     */
    public final DownloadInfo findDownloadInfo(long id) {
        // A linear search that returns the first entry whose info has the given id. Entries with
        // null info, such as headers, are skipped, and null comes back when nothing matches.
        for (DownloadListItem item : items) {
            if (item.info != null && item.info.mId == id) {
                return item.info;
            }
        }
        return null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The type value comes from getItemViewType. Row holders receive selectedIds so they read
        // and change the same selection list the adapter owns.
        if (type == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.download_header_wrapper, viewGroup, false);
            return new DownloadViewHolder(view, listener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.download_item_linear_list, viewGroup, false);
            DownloadItemHolder holder = new DownloadItemHolder(view, listener, selectedIds);
            return holder;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class created for the view type rather than on the type number
        // again.
        if (holder instanceof DownloadViewHolder) {
            DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
            viewHolder.bind(items.get(position).item);
        } else if (holder instanceof DownloadItemHolder) {
            DownloadItemHolder viewHolder = (DownloadItemHolder) holder;
            // Rows whose info is null are left exactly as they were last bound.
            DownloadInfo info = items.get(position).info;
            boolean editMode = this.editMode;
            if (info != null) {
                if (editMode) {
                    viewHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkBox.setVisibility(View.GONE);
                }
                // Title fallback order is mTitle, then the last path segment of mFileName (for
                // example, "/sdcard/Download/a.apk" gives "a.apk"), then a string resource.
                String fileName = "";
                if (!TextUtils.isEmpty(info.mTitle)) {
                    fileName = info.mTitle;
                } else if (!TextUtils.isEmpty(info.mFileName)) {
                    fileName = new File(info.mFileName).getName();
                }
                if (fileName.length() == 0) {
                    fileName = viewHolder.context.getResources().getString(R.string.download_unknown_file_name);
                }
                viewHolder.titleView.setText(fileName);
                // 显示文件大小
                if (DownloadItemHolder.isSpecialFile(info)) {
                    // Size for special files comes from the chunk found through mRemark: its
                    // startOffset when positive, otherwise the size of the directory named by the
                    // file name without its extension. A missing remark or chunk shows the
                    // unknown-size text.
                    if (!TextUtils.isEmpty(info.mRemark)) {
                        MimeTypeRegistry.MimeTypeMatcher matcher = MimeTypeRegistry.Companion;
                        DownloadChunk chunk = matcher.findChunk(info.mRemark);
                        if (chunk != null) {
                            long size = chunk.startOffset;
                            if (size <= 0) {
                                size = FileUtils.getDirectorySize(DownloadItemHolder.getFileWithoutExtension(info.mFileName));
                            }
                            viewHolder.sizeView.setText(DownloadItemHolder.formatBytes(size));
                        } else {
                            viewHolder.sizeView.setText(R.string.download_special_file_unknown);
                        }
                    } else {
                        viewHolder.sizeView.setText(R.string.download_special_file_unknown);
                    }
                } else {
                    // An ordinary download shows mTotalByte when positive, otherwise the length of
                    // the file on disk. With no file name, the size text is not set here.
                    if (info.mTotalByte <= 0) {
                        if (!TextUtils.isEmpty(info.mFileName)) {
                            viewHolder.sizeView.setText(DownloadItemHolder.formatBytes(new File(info.mFileName).length()));
                        }
                    } else {
                        viewHolder.sizeView.setText(DownloadItemHolder.formatBytes(info.mTotalByte));
                    }
                }
                // 显示文件图标
                viewHolder.thumbView.setOnClickListener(new ItemActionListener(viewHolder, info));
                // Picks a category code: special files use 31, a mime type equal to the decoded
                // string falls back to a category from the file name, and anything else is looked
                // up by mime type. A null file-name lookup leaves -1.
                if (!TextUtils.isEmpty(info.mMimeType)) {
                    int fileType = -1;
                    if (DownloadItemHolder.isSpecialFile(info)) {
                        fileType = 31;
                    } else {
                        if (TextUtils.equals(info.mMimeType, StringDecoder.decryptString(""))) {
                            FileUtils2.FileType fileTypeInfo = FileUtils2.getFileType(info.mFileName);
                            if (fileTypeInfo != null)
                                fileType = fileTypeInfo.category;
                        } else {
                            fileType = FileUtils2.getTypeByMime(info.mMimeType);
                        }
                    }
                    // The real thumbnail is shown only when the download status is 200 and a
                    // bitmap was produced. Every other case loads the image placeholder, so a
                    // recycled row never keeps an old bitmap.
                    if (FileUtils2.isImageFile(fileType, info.mFileName)) {
                        viewHolder.path = StringDecoder.decryptString("");
                        boolean loaded = false;
                        if (!TextUtils.isEmpty(info.mFileName)) {
                            Bitmap bitmap = FileUtils2.loadThumbnail(viewHolder.context, info.mFileName);
                            bitmap = FileUtils2.roundBitmap(viewHolder.context, bitmap);
                            if (info.mStatus == 200 && bitmap != null) {
                                viewHolder.icon.setImageBitmap(bitmap);
                                loaded = true;
                            }
                        }
                        if (!loaded) {
                            ImageLoader.loadResourceImage(viewHolder.context, R.drawable.ic_download_image, viewHolder.icon);
                        }
                    } else if (FileUtils2.isAudioType(fileType)) {
                        viewHolder.path = StringDecoder.decryptString("");
                        ImageLoader.loadResourceImage(viewHolder.context, R.drawable.ic_download_music, viewHolder.icon);
                    } else if (FileUtils2.isVideoType(fileType)) {
                        viewHolder.path = StringDecoder.decryptString("");
                        // Loads a rounded preview of the video file with corner radius 6, falling
                        // back to the video icon resource.
                        ImageLoader.loadCornerImageWithRadius(viewHolder.context, info.mFileName, viewHolder.icon, R.drawable.ic_download_video, 6);
                    } else if (FileUtils2.isDocumentType(fileType)) {
                        viewHolder.path = StringDecoder.decryptString("");
                        // For special files the path is cut at the last occurrence of a decoded
                        // separator and a decoded suffix is appended. If the separator is absent,
                        // first, or the final character, filePath stays empty.
                        String filePath = "";
                        if (DownloadItemHolder.isSpecialFile(info)) {
                            int lastIndex = info.mFileName.lastIndexOf(StringDecoder.decryptString(""));
                            if (lastIndex > 0 && lastIndex < info.mFileName.length() - 1) {
                                String prefix = info.mFileName.substring(0, lastIndex);
                                filePath = prefix + StringDecoder.decryptString("");
                            }
                        } else {
                            filePath = info.mFileName;
                        }
                        ImageLoader.loadCornerImageWithListener(viewHolder.context, filePath, viewHolder.icon, new ItemThumbCallback1(viewHolder));
                    } else {
                        viewHolder.path = StringDecoder.decryptString("");
                        ImageLoader.loadResourceImage(viewHolder.context, R.drawable.ic_download_other, viewHolder.icon);
                    }
                } else {
                    // Without a mime type, only special files try a thumbnail, using the same
                    // prefix rule as the document branch. Others get the generic icon directly.
                    if (DownloadItemHolder.isSpecialFile(info)) {
                        int lastIndex = info.mFileName.lastIndexOf(StringDecoder.decryptString(""));
                        if (lastIndex > 0 && lastIndex < info.mFileName.length() - 1) {
                            String prefix = info.mFileName.substring(0, lastIndex);
                            prefix += StringDecoder.decryptString("");
                            ImageLoader.loadCornerImageWithListener(viewHolder.context, prefix, viewHolder.icon, new ItemThumbCallback2(viewHolder));
                        }
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_download_other);
                    }
                }
                // 编辑模式更新按钮状态
                if (editMode) {
                    // In edit mode the thumbnail is hidden and a click on the whole row goes to
                    // the check listener. The checkbox state is rebuilt from selectedIds on every
                    // bind because holders are recycled.
                    viewHolder.checkBox.setVisibility(View.VISIBLE);
                    viewHolder.thumbView.setVisibility(View.GONE);
                    viewHolder.itemView.setOnClickListener(new ItemCheckListener(viewHolder, info));
                    if (viewHolder.selectedIds != null) {
                        // contains compares the boxed mId with the stored Long values through
                        // equals, so matching is by value.
                        if (viewHolder.selectedIds.contains(info.mId)) {
                            viewHolder.checkBox.setChecked(true);
                        } else {
                            viewHolder.checkBox.setChecked(false);
                        }
                    }
                } else {
                    viewHolder.checkBox.setVisibility(View.GONE);
                    viewHolder.thumbView.setVisibility(View.VISIBLE);
                    // Outside edit mode the thumbnail is visible and a row click goes to the
                    // select listener instead of toggling selection.
                    viewHolder.itemView.setOnClickListener(new ItemSelectListener(viewHolder, info));
                }
                // 显示视频时长
                String durationStr = "";
                // Looks up the download's path in the external video table to find a playback
                // duration. Any failure leaves durationStr empty.
                Cursor cursor = null;
                try {
                    String[] proj = new String[] {StringDecoder.decryptString(""), StringDecoder.decryptString("")};
                    String whereClause = StringDecoder.decryptString("") + info.mFileName + StringDecoder.decryptString("");
                    // The selection string is built from decoded parts around mFileName, with no
                    // selection arguments.
                    cursor = viewHolder.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, whereClause, null, null);
                    if (cursor == null || cursor.getCount() == 0) {
                        if (cursor != null) {
                            cursor.close();
                        }
                    } else if (cursor.moveToFirst()) {
                        // getColumnIndex returns -1 for an absent column, which makes getLong
                        // throw. The catch below then leaves the duration empty.
                        long duration = cursor.getLong(cursor.getColumnIndex(StringDecoder.decryptString("")));
                        if (duration > 0) {
                            durationStr = FileUtils.formatDuration(duration);
                        }
                    }
                } catch (Exception e) {
                    // 查询失败时不显示时长
                } finally {
                    // The finally block closes the cursor on every path, including after an
                    // exception.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // speedView is reused to show the duration and is hidden whenever no positive
                // duration was found.
                if (TextUtils.isEmpty(durationStr)) {
                    viewHolder.speedView.setVisibility(View.GONE);
                } else {
                    viewHolder.speedView.setText(durationStr);
                    viewHolder.speedView.setVisibility(View.VISIBLE);
                }
                // 已保存的id列表中包含该条目时显示标记
                List<String> ids = AppSettings2.getInstance().readStoredIds();
                // Stored ids are strings, so mId is converted with String.valueOf before contains.
                // A null list hides the marker.
                if (ids != null) {
                    String keyId = String.valueOf(info.mId);
                    if (ids.contains(keyId)) {
                        viewHolder.deleteView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.deleteView.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.deleteView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Counts header entries too, unlike getVisibleCount.
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The entry's position field acts as the view type, so a value of 1 selects the header
        // layout in onCreateViewHolder.
        return items.get(position).position;
    }

}
