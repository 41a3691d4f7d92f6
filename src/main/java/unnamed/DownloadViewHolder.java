/*
 * Holds one list row's AdItemView and binds an ad item into it. Depending on adInfo.imageOnly, it
 * shows either an image-only layout or a title, body, icon and call-to-action layout, then passes
 * the matching view ids to the item through a NativeViewHolder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import defPackage.AdItemView;

public final class DownloadViewHolder extends RecyclerView.ViewHolder
{
  private DownloadListListener listener;
  private AdItemView contentView;
  
  public DownloadViewHolder(View view, DownloadListListener listener)
  {
    super(view);
    contentView = ((AdItemView)view.findViewById(2131230995));
    this.listener = listener;
  }
  
  /**
   * A null item leaves the row unchanged. The item must be a DownloadTaskImpl: the cast comes
   * before the try, so any other type throws out of bind, while failures inside the try are
   * printed and swallowed.
   */
  public final void bind(AdObject item)
  {
    if (item == null) {
      return;
    }
    AdItemView itemView = contentView;
    DownloadTaskImpl task = (DownloadTaskImpl)item;
    itemView.boundItem = task;
    int visible = 0;
    try
    {
      itemView.setVisibility(0);
      // Exactly one layout is shown: imageOnly shows imageLayout and hides contentLayout, and
      // otherwise the reverse.
      int imageVisibility = task.adInfo.imageOnly ? 0 : 8;
      int contentVisibility = task.adInfo.imageOnly ? 8 : visible;
      itemView.imageLayout.setVisibility(imageVisibility);
      itemView.contentLayout.setVisibility(contentVisibility);
      if (task.adInfo.imageOnly)
      {
        NativeViewHolder.Builder builder = new NativeViewHolder.Builder(itemView.imageLayout);
        builder.mainImageId = 2131230811;
        task.bindView(builder.build());
        return;
      }
      itemView.titleText.setText(task.adInfo.title);
      itemView.bodyText.setText(task.adInfo.description);
      NativeViewHolder.Builder builder = new NativeViewHolder.Builder(itemView.contentLayout);
      builder.titleId = 2131231568;
      builder.callToActionId = 2131230864;
      builder.iconImageId = 2131230901;
      builder.mainImageId = 2131230812;
      task.bindView(builder.build());
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
  }
}
