/*
 * Shows one downloaded file as a list row with an action button, an open label and a clickable
 * container. The owner sets downloadId, filePath, fileName and status through package fields and
 * registers a DownloadNotifyCallback. onClick routes by the clicked view's id. The action button
 * notifies the callback and logs an analytics event carrying the file name. The open label and the
 * container open the file, asking for a permission first when NetworkUtils.hasPermission is false.
 * They then notify the callback and call toggleStoredId for the download.
 */
package defPackage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import unnamed.Analytics;
import unnamed.AppSettings2;
import unnamed.DownloadNotifyCallback;
import unnamed.FileUtils2;
import unnamed.NetworkUtils;
import unnamed.PermissionCallback;
import unnamed.StringDecoder;

public class DownloadItemView extends LinearLayout implements View.OnClickListener {
   private static final String key = StringDecoder.decryptString("");
   Context context;
   /**
    * The value -1 means there is no download id; onClick then skips the AppSettings2 toggle.
    */
   long downloadId;
   /**
    * When null, a click on the open label or container skips opening the file, but the notify
    * callback and the id toggle still run.
    */
   String filePath;
   String fileName;
   int status;
   TextView titleView;
   TextView openView;
   ImageView iconView;
   LinearLayout containerView;
   TextView sizeView;
   private ImageView actionButton;
   private DownloadItemView.ClickCallback clickCallback;
   private DownloadNotifyCallback downloadNotifyCallback;

   public DownloadItemView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      // Every id looked up below must exist in the inflated layout; findViewById returns null
      // otherwise, and the setOnClickListener calls would then throw.
      LayoutInflater.from(context).inflate(2131427419, this);
      this.actionButton = (ImageView)this.findViewById(2131231007);
      this.actionButton.setOnClickListener(this);
      this.titleView = (TextView)this.findViewById(2131230998);
      this.openView = (TextView)this.findViewById(2131231301);
      this.openView.setOnClickListener(this);
      this.iconView = (ImageView)this.findViewById(2131231082);
      this.containerView = (LinearLayout)this.findViewById(2131231079);
      this.containerView.setOnClickListener(this);
      this.sizeView = (TextView)this.findViewById(2131231006);
   }

   public void onClick(View view) {
      // The case ids are the ones wired in the constructor: 2131231007 is actionButton, 2131231079
      // is containerView and 2131231301 is openView.
      switch(view.getId()) {
      case 2131231007:
         if (this.downloadNotifyCallback != null) {
            this.downloadNotifyCallback.onNotifyClick();
         }

         Bundle buttonParams = new Bundle();
         buttonParams.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
         buttonParams.putString(StringDecoder.decryptString(""), FileUtils2.getFileName(this.filePath));
         buttonParams.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
         // The action-button event and both open events use the same event code and differ only in
         // their bundle values.
         Analytics.logEvent(67262581, buttonParams);
         break;
      case 2131231079:
      case 2131231301:
         if (this.filePath != null) {
            final String name = FileUtils2.getFileName(this.filePath);
            // Without the permission the file is opened only from the PermissionCallback once it
            // is granted; a denial does nothing.
            if (NetworkUtils.hasPermission(this.context)) {
               new File(this.filePath).length();
               // The context is cast to Activity, so this view must be inflated with an Activity
               // context or the cast throws ClassCastException.
               FileUtils2.openFile((Activity)this.context, this.filePath, name, StringDecoder.decryptString(""));
               Bundle openParams = new Bundle();
               openParams.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
               openParams.putString(StringDecoder.decryptString(""), name);
               openParams.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
               Analytics.logEvent(67262581, openParams);
            } else {
               Context ctx = this.context;
               // On grant the callback re-reads filePath from the view, so a row rebound in the
               // meantime opens its new path, while the logged name is still the one captured at
               // click time.
               NetworkUtils.requestPermission(ctx, ctx.getString(2131558776), StringDecoder.decryptString(""), new PermissionCallback() {
                  public final void onGranted(String[] permissions) {
                     String currentName = FileUtils2.getFileName(DownloadItemView.this.filePath);
                     new File(DownloadItemView.this.filePath).length();
                     FileUtils2.openFile((Activity)DownloadItemView.this.context, DownloadItemView.this.filePath, currentName, StringDecoder.decryptString(""));
                     Bundle params = new Bundle();
                     params.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                     params.putString(StringDecoder.decryptString(""), name);
                     params.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                     Analytics.logEvent(67262581, params);
                  }

                  public final void onDenied(String[] permissions) {
                  }
               });
            }
         }

         // These run straight after the click, without waiting for a pending permission prompt to
         // be answered.
         if (this.downloadNotifyCallback != null) {
            this.downloadNotifyCallback.onNotifyClick();
         }

         if (this.downloadId != -1L) {
            AppSettings2.getInstance().toggleStoredId(this.downloadId, false);
         }
      }

   }

   public void setClickListener(DownloadItemView.ClickCallback callback) {
      this.clickCallback = callback;
   }

   public final void setDownloadNotifyClickCallback(DownloadNotifyCallback callback) {
      this.downloadNotifyCallback = callback;
   }

   public interface ClickCallback {
   }
}
