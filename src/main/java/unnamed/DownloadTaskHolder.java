/*
 * Holds the views of one task row in the download list, plus the speed samples, listener and
 * selected ids handed in by the adapter. The adapter fills the text views, then calls
 * updateProgress, which rebuilds the progress strip: one bar per thread block for ordinary
 * downloads, or a single bar for segmented media. buildSpeedText turns a byte delta and a time
 * span into the coloured speed label. The two nested listeners handle clicks in edit mode (toggle
 * the checkbox) and in normal mode (report the selection).
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.okdownload.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public final class DownloadTaskHolder extends RecyclerView.ViewHolder {
    Context context;
    ImageView icon;
    TextView titleView;
    TextView sizeView;
    CheckBox checkBox;
    TextView speedView;
    /**
     * Owned by the adapter and shared by all its task holders, keyed by task id.
     */
    LongSparseArray<ProgressSample> speedSamples;
    DownloadListListener listener;
    /**
     * The constructor replaces this with the adapter's list, so checked states match across rows.
     */
    List<Long> selectedIds = new ArrayList<>();
    private LinearLayout actionLayout;
    ImageView statusIcon;
    private static final String keyString = StringDecoder.decryptString("");


    public DownloadTaskHolder(View itemView, LongSparseArray<ProgressSample> samples,
                              DownloadListListener listener, List<Long> selectedIds) {
        super(itemView);
        context = itemView.getContext();
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_check_box);
        icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        titleView = (TextView) itemView.findViewById(R.id.tv_desc);
        sizeView = (TextView) itemView.findViewById(R.id.tv_progress);
        actionLayout = (LinearLayout) itemView.findViewById(R.id.ly_split_layout);
        speedView = (TextView) itemView.findViewById(R.id.tv_speed_with_status);
        statusIcon = (ImageView) itemView.findViewById(R.id.iv_status_icon);

        speedSamples = samples;
        this.listener = listener;
        this.selectedIds = selectedIds;
    }

    /**
     * Shows or hides the strip of progress bars in actionLayout. Edit mode always hides it, and it
     * is also hidden when there is nothing to parse.
     */
    final void updateProgress(DownloadInfo info, boolean edit) {
        boolean _isSpecialFile = isSpecialFile(info);
        long progress = 0;
        if (!_isSpecialFile) {
            // multi-thread download
            String threadsMsg = info.mThreadsMsg;
            ArrayList<ThreadBlocks.ThreadBlock> threadsList = new ArrayList<>();
            if (!TextUtils.isEmpty(threadsMsg)) {
                // Each parsed block becomes one bar, reusing the existing children by index and
                // creating only the missing ones.
                List<ThreadBlocks.ThreadBlock> blocks = ThreadBlocks.parse(threadsList, threadsMsg);
                if (blocks != null && blocks.size() > 0) {
                    if (edit) {
                        actionLayout.setVisibility(View.GONE);
                    } else {
                        actionLayout.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < blocks.size(); i++) {
                        ThreadBlocks.ThreadBlock blockItem = blocks.get(i);
                        // Percent done for the block: a block from 0 to 2000 with 500 bytes done
                        // gives 500 × 100 / 2000 = 25. A size of 0 or -1 gives 0.
                        long chunkSize = blockItem.endOffset - blockItem.startOffset;
                        if (chunkSize != -1 && chunkSize != 0) {
                            progress = (int) (blockItem.bytesDownloaded * 100 / chunkSize);
                        } else {
                            progress = 0;
                        }

                        // Progress is raised to at least 1 so an empty block still shows a sliver.
                        if (progress <= 1) {
                            progress = 1;
                        }

                        ProgressBar progressBar = (ProgressBar) actionLayout.getChildAt(i);
                        if (progressBar == null) {
                            progressBar = new ProgressBar(context, null, 2131624404);
                            // Width 0 with weight 1 and a height of -1 (MATCH_PARENT) make the
                            // bars share the row's width equally.
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
                            lp.weight = 1;
                            progressBar.setLayoutParams(lp);
                            progressBar.setProgress((int) progress);
                            actionLayout.addView(progressBar);
                        } else {
                            progressBar.setProgress((int) progress);
                        }

                        // first and last segments use rounded drawables
                        if (i == 0) {
                            progressBar.setProgressDrawable(context.getResources().getDrawable(R
                                    .drawable
                                    .dm_download_progress_left));
                        } else if (i == blocks.size() - 1) {
                            progressBar.setProgressDrawable(context.getResources().getDrawable(R
                                    .drawable
                                    .dm_download_progress_right));
                        } else {
                            progressBar.setProgressDrawable(context.getResources().getDrawable(R
                                    .drawable
                                    .dm_download_progress_normal));
                        }
                    }
                    // Removes the children beyond the block count, so a strip that had 5 bars and
                    // now has 3 blocks drops 2. With equal counts nothing is removed.
                    actionLayout.removeViews(blocks.size(), actionLayout.getChildCount() - blocks.size());
                } else {
                    actionLayout.setVisibility(View.GONE);
                }
            } else {
                actionLayout.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(info.mRemark)) {
            DownloadChunk chunk = MimeTypeRegistry.Companion.findChunk(info.mRemark);
            if (chunk != null) {
                if (edit) {
                    actionLayout.setVisibility(View.GONE);
                } else {
                    actionLayout.setVisibility(View.VISIBLE);
                }

                // A count of 0 or less is treated as 1, and an index of 0 or less as 0.
                int chunkCount = 0;
                if (chunk.count > 0){
                    chunkCount = chunk.count;
                }else{
                    chunkCount = 1;
                }

                int chunkIndex = 0;
                if (chunk.index > 0){
                    chunkIndex = chunk.index;
                }else{
                    chunkIndex = 0;
                }

                long mTotalBytes = info.mTotalByte;
                long mCurrentBytes = info.mCurrentByte;

                if (chunkCount == 0){
                    progress = 0;
                }else{
                    // finished chunks plus the fraction of the current chunk
                    float fraction = mTotalBytes > 0 ? (float) mCurrentBytes / mTotalBytes : 0;
                    float count = chunkCount;
                    // The finished chunks plus the fraction of the current one, as a percentage.
                    // With a count of 4, an index of 1 and 300 of 600 bytes: (0.5 / 4 + 1 / 4) ×
                    // 100 = 37.5, which becomes 37.
                    progress = (int) ((fraction / count + chunkIndex / count) * 100.0F);
                }

                if (progress <= 1) {
                    progress = 1;
                }


                // Segmented media uses one bar, so any bars left from a thread-block layout are
                // removed first.
                if (this.actionLayout.getChildCount() > 1) {
                    this.actionLayout.removeViews(1, this.actionLayout.getChildCount() - 1);
                }
                ProgressBar progressBar = (ProgressBar) this.actionLayout.getChildAt(0);
                if (progressBar == null) {
                    ProgressBar progressBar2 = new ProgressBar(this.context, null,
                            2131624404);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
                    layoutParams.weight = 1;
                    progressBar2.setLayoutParams(layoutParams);
                    progressBar2.setProgress((int) progress);
                    this.actionLayout.addView(progressBar2);
                    return;
                } else {
                    progressBar.setProgress((int) progress);
                    return;
                }
            } else {
                actionLayout.setVisibility(View.GONE);
                return;
            }
        } else {
            actionLayout.setVisibility(View.GONE);
            return;
        }
    }

    static boolean isSpecialFile(DownloadInfo info) {
        return MimeTypeRegistry.Companion.isSegmentedMedia(info.mMimeType, info.mFileName);
    }

    static String formatBytes(long bytes) {
        return SizeFormatter.formatBytes(bytes < 0 ? 0 : bytes);
    }

    /**
     * A negative delta returns a fixed string. Otherwise the speed is bytes × 1000 / timeInMills
     * in bytes per second, so the time must be nonzero; the adapter only calls this after more
     * than 1000 ms.
     */
    final SpannableStringBuilder buildSpeedText(long bytes, long timeInMills) {
        if (bytes < 0) {
            return new SpannableStringBuilder(StringDecoder.decryptString(""));
        }

        long speed = bytes * 1000 / timeInMills;
        if (speed > 0) {
            long chunk;
            // buff is 1 to 5, so buff / 10 is 0 in integer division and chunk is always speed / 3.
            // A speed of 9000 gives parts of 3000 and 6000.
            int buff = (int) ((Math.random() * 5 + 1));
            chunk = speed / 3;
            chunk = chunk * (buff / 10 + 1);
            String data = SizeFormatter.formatBytes(chunk) + StringDecoder.decryptString("")
                    + SizeFormatter.formatBytes(speed - chunk) + StringDecoder.decryptString("");

            // The colour span runs from the first occurrence of a marker string to the end of the
            // text.
            int start = data.indexOf(StringDecoder.decryptString(""));
            SpannableStringBuilder _rs = new SpannableStringBuilder(data);
            ForegroundColorSpan fc = new ForegroundColorSpan(context.getResources()
                    .getColor(R.color.dm_download_speed_tv));
            _rs.setSpan(fc, start, data.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return _rs;
        } else {
            // A speed of 0 shows a single formatted value with no colour.
            String data = SizeFormatter.formatBytes(speed) + StringDecoder.decryptString("");
            return new SpannableStringBuilder(data);
        }
    }

    /**
     * Used in edit mode. It toggles the checkbox and reports the new state, but it does not change
     * selectedIds itself.
     */
    static final class CheckListener implements View.OnClickListener {
        final DownloadTaskHolder holder;
        final DownloadInfo info;

        CheckListener(DownloadTaskHolder holder, DownloadInfo info) {
            this.holder = holder;
            this.info = info;
        }

        @Override
        public final void onClick(View view) {
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            if (holder.listener != null) {
                holder.listener.onItemChecked(info, holder.checkBox.isChecked());
            }
        }
    }

    /**
     * Used outside edit mode. It only forwards the row's info to the listener.
     */
    static final class SelectListener implements View.OnClickListener {
        final DownloadTaskHolder holder;
        final DownloadInfo info;

        SelectListener(DownloadTaskHolder holder, DownloadInfo info) {
            this.holder = holder;
            this.info = info;
        }

        @Override
        public final void onClick(View view) {
            if (holder.listener != null) {
                holder.listener.onItemSelected(info);
            }
        }
    }

}
