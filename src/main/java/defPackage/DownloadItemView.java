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
   long downloadId;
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

   public DownloadItemView(Context var1, AttributeSet var2) {
      super(var1, var2);
      this.context = var1;
      LayoutInflater.from(var1).inflate(2131427419, this);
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

   public void onClick(View var1) {
      switch(var1.getId()) {
      case 2131231007:
         if (this.downloadNotifyCallback != null) {
            this.downloadNotifyCallback.onNotifyClick();
         }

         Bundle var6 = new Bundle();
         var6.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
         var6.putString(StringDecoder.decryptString(""), FileUtils2.getFileName(this.filePath));
         var6.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
         Analytics.logEvent(67262581, var6);
         break;
      case 2131231079:
      case 2131231301:
         if (this.filePath != null) {
            final String var5 = FileUtils2.getFileName(this.filePath);
            if (NetworkUtils.hasPermission(this.context)) {
               new File(this.filePath).length();
               FileUtils2.openFile((Activity)this.context, this.filePath, var5, StringDecoder.decryptString(""));
               Bundle var2 = new Bundle();
               var2.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
               var2.putString(StringDecoder.decryptString(""), var5);
               var2.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
               Analytics.logEvent(67262581, var2);
            } else {
               Context var3 = this.context;
               NetworkUtils.requestPermission(var3, var3.getString(2131558776), StringDecoder.decryptString(""), new PermissionCallback() {
                  public final void onGranted(String[] var1) {
                     String var4 = FileUtils2.getFileName(DownloadItemView.this.filePath);
                     new File(DownloadItemView.this.filePath).length();
                     FileUtils2.openFile((Activity)DownloadItemView.this.context, DownloadItemView.this.filePath, var4, StringDecoder.decryptString(""));
                     Bundle var2 = new Bundle();
                     var2.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                     var2.putString(StringDecoder.decryptString(""), var5);
                     var2.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                     Analytics.logEvent(67262581, var2);
                  }

                  public final void onDenied(String[] var1) {
                  }
               });
            }
         }

         if (this.downloadNotifyCallback != null) {
            this.downloadNotifyCallback.onNotifyClick();
         }

         if (this.downloadId != -1L) {
            AppSettings2.getInstance().toggleStoredId(this.downloadId, false);
         }
      }

   }

   public void setClickListener(DownloadItemView.ClickCallback var1) {
      this.clickCallback = var1;
   }

   public final void setDownloadNotifyClickCallback(DownloadNotifyCallback var1) {
      this.downloadNotifyCallback = var1;
   }

   public interface ClickCallback {
   }
}
