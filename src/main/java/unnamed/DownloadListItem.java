/*
 * Pairs a list entry's ad object or download info with its position, which starts at 0.
 */
package unnamed;

import com.okdownload.DownloadInfo;

public final class DownloadListItem
{
  public AdObject item;
  public DownloadInfo info;
  public int position = 0;
  
  public DownloadListItem() {}
}
