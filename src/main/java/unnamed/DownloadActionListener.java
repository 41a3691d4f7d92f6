/*
 * Callbacks for a download's open, delete, pause and resume actions, each given that download's
 * DownloadInfo.
 */
package unnamed;

import com.okdownload.DownloadInfo;

public abstract interface DownloadActionListener
{
  public abstract void onOpen(DownloadInfo info);
  
  public abstract void onDelete(DownloadInfo info);
  
  public abstract void onPause(DownloadInfo info);
  
  public abstract void onResume(DownloadInfo info);
}
