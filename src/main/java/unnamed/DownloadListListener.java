/*
 * Callbacks from a download list: an action on an item's view, a checkbox change, a selection, and
 * the whole item list after it changes.
 */
package unnamed;

import android.view.View;

import com.okdownload.DownloadInfo;

import java.util.List;

public abstract interface DownloadListListener
{
  public abstract void onItemAction(View view, DownloadInfo info, int position);
  
  public abstract void onItemChecked(DownloadInfo info, boolean checked);
  
  public abstract void onItemSelected(DownloadInfo info);
  
  public abstract void onItemsChanged(List<DownloadListItem> items);
}
