/*
 * Click handler for a DownloadItemHolder row. It passes the thumbnail view, the download info and
 * the holder's adapter position to the listener when there is one. It then logs an analytics event
 * with the holder's path in every case.
 */
package unnamed;

import android.view.View;

import com.okdownload.DownloadInfo;

final class ItemActionListener implements View.OnClickListener {
    final DownloadItemHolder holder;
    final DownloadInfo info;

    ItemActionListener(DownloadItemHolder holder, DownloadInfo info) {
        super();
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        if (holder.listener != null) {
            holder.listener.onItemAction(holder.thumbView, info, holder.getAdapterPosition());
        }

        Analytics.onEvent(StringDecoder.decryptString(""), holder.path);
    }
}
