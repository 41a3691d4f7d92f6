/*
 * Holds the views of one download row, each looked up by id in the row layout, together with the
 * row's listener and the shared list of selected task ids. The click handlers in this package read
 * these fields to toggle the checkbox, report a selection or action, and hide the delete view. The
 * static helpers check whether a download is segmented media, cut the extension off a file name
 * and format byte counts.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.okdownload.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DownloadItemHolder extends RecyclerView.ViewHolder {
    Context context;
    DownloadListListener listener;
    CheckBox checkBox;
    ImageView icon;
    TextView titleView;
    TextView sizeView;

    ImageView thumbView;

    TextView speedView;
    TextView deleteView;

    /**
     * The constructor replaces this with the caller's list, so the holder sees selection changes
     * made elsewhere.
     */
    List<Long> selectedIds = new ArrayList<>();

    /**
     * Starts empty and is sent as the event value by ItemActionListener.
     */
    String path = "";
    private static final String keyString = StringDecoder.decryptString("");

    public DownloadItemHolder(View view, DownloadListListener listener, List<Long> selectedIds) {
        super(view);
        context = view.getContext();
        this.listener = listener;
        this.selectedIds = selectedIds;

        checkBox = (CheckBox) view.findViewById(R.id.check_box);
        icon = (ImageView) view.findViewById(2131231014);
        titleView = (TextView) view.findViewById(R.id.tv_desc);
        sizeView = (TextView) view.findViewById(R.id.tv_progress);
        thumbView = (ImageView) view.findViewById(R.id.iv_thumb);

        speedView = (TextView) view.findViewById(2131231012);
        deleteView = (TextView) view.findViewById(R.id.tv_delete);
    }

    /**
     * Segmented media is decided by MimeTypeRegistry from both the MIME type and the file name.
     */
    static boolean isSpecialFile(DownloadInfo info) {
        return MimeTypeRegistry.Companion.isSegmentedMedia(info.mMimeType, info.mFileName);
    }

    /**
     * Returns null for a null or empty name, or when the separator found by lastIndexOf is
     * missing, at index 0 or the last character. Otherwise it returns a File for the text before
     * the separator; a separator at index 5 keeps characters 0 to 4.
     */
    static File getFileWithoutExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        int extensionIndex = fileName.lastIndexOf(StringDecoder.decryptString(""));
        if (extensionIndex > 0 && extensionIndex < fileName.length()
                - 1) {
            String fileWithoutExt = fileName.substring(0,
                    extensionIndex);
            try {
                return new File(fileWithoutExt);
            } catch (Exception e) {
                // ignored, falls through to null
            }
        }
        return null;
    }

    /**
     * Negative byte counts are clamped to 0 before formatting.
     */
    static String formatBytes(long bytes) {
        return SizeFormatter.formatBytes(bytes < 0 ? 0 : bytes);
    }

}
