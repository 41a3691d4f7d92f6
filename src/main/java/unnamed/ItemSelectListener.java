/*
 * Click handler for a DownloadItemHolder row. It reports the download as selected when a listener
 * is set, then always hides the delete view: visibility 8 is View.GONE.
 */
package unnamed;

import android.view.View;

import com.okdownload.DownloadInfo;

final class ItemSelectListener implements View.OnClickListener {
    final DownloadItemHolder holder;
    final DownloadInfo info;

    ItemSelectListener(DownloadItemHolder holder, DownloadInfo info) {
        super();
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        if (holder.listener != null) {
            holder.listener.onItemSelected(info);
        }

        holder.deleteView.setVisibility(8);
    }
}
