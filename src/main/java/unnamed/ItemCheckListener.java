/*
 * Click handler for a DownloadItemHolder row. It flips the row's checkbox even when there is no
 * listener, then reports the new checked state with the download info.
 */
package unnamed;

import android.view.View;

import com.okdownload.DownloadInfo;

final class ItemCheckListener implements View.OnClickListener {
    final DownloadItemHolder holder;
    final DownloadInfo info;

    ItemCheckListener(DownloadItemHolder holder, DownloadInfo info) {
        super();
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
