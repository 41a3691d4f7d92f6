/*
 * Builds a custom-layout notification for one download, choosing its title, icon, layout, status
 * text and color, and progress bars from the status and byte counts. The constructor stores the
 * application context in a static field that the static helpers also read, so a DownloadNotifier
 * must exist before those helpers run. It also obtains the notification manager and, on API 26 and
 * up, creates a channel. Across calls, buildNotification keeps one SpeedSample per download id, so
 * in case 192 the speed and remaining-time text come from the change since the previous sample.
 * The builder is returned to the caller, or null if anything throws.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.widget.RemoteViews;

import com.okdownload.DownloadInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import defPackage.MainActivity;

public final class DownloadNotifier
{
  /**
   * This field is static, so every new instance overwrites it, and the static helpers use the
   * context that was set last.
   */
  private static Context appContext;
  private static final String EXTRA_TAG = StringDecoder.decryptString("");
  public static final String CHANNEL_ID = StringDecoder.decryptString("");
  public static final String EXTRA_ACTION = StringDecoder.decryptString("");
  public static final String EXTRA_INFO = StringDecoder.decryptString("");
  public static final String EXTRA_FROM_CLICK = StringDecoder.decryptString("");
  private static final String GROUP_KEY = StringDecoder.decryptString("");
  private NotificationChannel notificationChannel;
  private NotificationManager notificationManager;
  /**
   * Holds the last sampled time and byte count for each download id. An entry is created on the
   * first build in case 192 and is removed only in the error path of the default case.
   */
  private LongSparseArray<SpeedSample> speedSamples;
  
  public DownloadNotifier(Context context)
  {
    appContext = context.getApplicationContext();
    notificationManager = ((NotificationManager)appContext.getSystemService(StringDecoder.decryptString("")));
    if (speedSamples == null) {
      speedSamples = new LongSparseArray<>();
    }
    if (Build.VERSION.SDK_INT >= 26) {
      notificationChannel = new NotificationChannel(StringDecoder.decryptString(""), StringDecoder.decryptString(""), 2);
    }
  }
  
  /**
   * Returns null instead of throwing on any failure, so callers must check the result. The case
   * 192 branch and updateProgress both read info.mRemark before it is cleared further down.
   */
  public final DownloadNotification.Builder buildNotification(DownloadInfo info)
  {
    try
    {
      boolean unfinished;
      // Only status 200 counts as finished here; every other status, error statuses included, is
      // treated as unfinished.
      if (info.mStatus == 200) {
        unfinished = false;
      } else {
        unfinished = true;
      }
      String title;
      // A download of type 1 is titled with a resource string plus mTime formatted with the
      // decoded date pattern. Other types use mTitle, and an empty title falls back to a second
      // resource string.
      if (info.mDownloadType == 1)
      {
        String date = new SimpleDateFormat(StringDecoder.decryptString(""), Locale.getDefault()).format(new Date(info.mTime));
        title = appContext.getResources().getString(2131558733) + " " + date;
      }
      else
      {
        title = info.mTitle;
      }
      if ((title == null) || (title.length() == 0)) {
        title = appContext.getResources().getString(2131558584);
      }
      DownloadNotification.Builder builder = new DownloadNotification.Builder(appContext, CHANNEL_ID);
      if (Build.VERSION.SDK_INT >= 20) {
        builder.setGroup(GROUP_KEY);
      }
      int icon = 2131165411;
      // Status 196 gets its own small icon and a content text line.
      if (info.mStatus == 196)
      {
        icon = 2131165692;
        builder.setContentText(appContext.getResources().getString(2131558687));
      }
      builder.setSmallIcon(icon);
      builder.setContentTitle(title);
      builder.setWhen(info.mTime);
      builder.setOnlyAlertOnce();
      builder.setShowWhen();
      // Unfinished downloads that are not in error stay pinned and survive a tap. Finished or
      // failed downloads can be swiped away and cancel when tapped.
      if (unfinished && !DownloadDatabase.DownloadsContract.isStatusError(info.mStatus))
      {
        builder.setOngoing(true);
        builder.setAutoCancel(false);
      }
      else
      {
        builder.setOngoing(false);
        builder.setAutoCancel(true);
      }
      builder.setLowPriority();
      builder.setLocalOnly();
      builder.disableAlerts();
      // The channel made in the constructor is passed to createNotificationChannel again on every
      // build.
      if ((Build.VERSION.SDK_INT >= 26) && (notificationChannel != null)) {
        notificationManager.createNotificationChannel(notificationChannel);
      }
      RemoteViews views;
      // Picks one of three layouts: one for status 192, one for the other unfinished statuses, and
      // one for finished downloads. Every view id set below must exist in whichever layout is
      // chosen.
      if (unfinished)
      {
        if (info.mStatus == 192) {
          views = new RemoteViews(appContext.getPackageName(), 2131427498);
        } else {
          views = new RemoteViews(appContext.getPackageName(), 2131427499);
        }
      }
      else
      {
        views = new RemoteViews(appContext.getPackageName(), 2131427497);
      }
      builder.setCustomContentView(views);
      String statusText = "";
      int statusColor = Color.parseColor(StringDecoder.decryptString(""));
      int status = info.mStatus;
      switch (status)
      {
      case 190: 
        statusColor = Color.parseColor(StringDecoder.decryptString(""));
        statusText = appContext.getResources().getString(2131558569);
        views.setViewVisibility(2131231098, 0);
        views.setImageViewResource(2131231098, 2131165509);
        break;
      case 198: 
        // When mControl is 1, cases 198, 194 and 195 show the same text as case 193.
        if (info.mControl == 1)
        {
          statusColor = Color.parseColor(StringDecoder.decryptString(""));
          statusText = appContext.getString(2131558580);
        }
        else
        {
          statusColor = Color.parseColor(StringDecoder.decryptString(""));
          statusText = DownloadErrorMessages.getErrorMessage(appContext, info, true);
        }
        views.setTextViewText(2131231004, "");
        views.setViewVisibility(2131231098, 0);
        views.setImageViewResource(2131231098, 2131165509);
        break;
      case 200: 
        statusColor = Color.parseColor(StringDecoder.decryptString(""));
        statusText = appContext.getString(2131558681);
        views.setViewVisibility(2131231098, 8);
        break;
      case 192: 
      {
        long now = System.currentTimeMillis();
        if (speedSamples != null)
        {
          statusColor = Color.parseColor(StringDecoder.decryptString(""));
          SpeedSample sample = speedSamples.get(info.mId);
          // With no sample yet, this build only stores one and shows placeholder text; speed first
          // appears on a later build.
          if (sample != null)
          {
            long elapsed = now - sample.time;
            // refresh speed and remaining time at most once per second
            if (elapsed > 1000L)
            {
              // For segmented media the byte count is the startOffset of the chunk found through
              // mRemark plus mCurrentByte. The status text then shows that size instead of a
              // remaining time.
              if (isSegmentedDownload(info))
              {
                DownloadChunk chunk = MimeTypeRegistry.Companion.findChunk(info.mRemark);
                if (chunk != null)
                {
                  long bytes = chunk.startOffset + info.mCurrentByte;
                  views.setTextViewText(2131231004, formatSpeed(bytes - sample.bytes, elapsed));
                  sample.bytes = bytes;
                  statusText = formatSize(bytes);
                }
                else
                {
                  views.setTextViewText(2131231004, "");
                  statusText = appContext.getString(2131558576);
                }
              }
              else
              {
                // Both the speed and the remaining time use the old sample.bytes, so it is
                // overwritten only after both are computed.
                views.setTextViewText(2131231004, formatSpeed(info.mCurrentByte - sample.bytes, elapsed));
                statusText = formatRemainingTime(info.mTotalByte - info.mCurrentByte, info.mCurrentByte - sample.bytes, elapsed);
                sample.bytes = info.mCurrentByte;
              }
              // The time advances only when a refresh happens, so builds inside the one-second
              // window leave the sample unchanged and the next delta covers the whole interval.
              sample.time = now;
            }
          }
          else
          {
            statusText = appContext.getString(2131558576);
            speedSamples.put(info.mId, new SpeedSample(now, info.mCurrentByte));
          }
        }
        views.setViewVisibility(2131231098, 0);
        views.setImageViewResource(2131231098, 2131165511);
        break;
      }
      case 193: 
        statusColor = Color.parseColor(StringDecoder.decryptString(""));
        statusText = appContext.getString(2131558580);
        views.setTextViewText(2131231004, "");
        views.setViewVisibility(2131231098, 0);
        views.setImageViewResource(2131231098, 2131165509);
        break;
      case 194: 
        statusColor = Color.parseColor(StringDecoder.decryptString(""));
        if (info.mControl == 1) {
          statusText = appContext.getString(2131558580);
        } else {
          statusText = appContext.getString(2131558842);
        }
        views.setTextViewText(2131231004, "");
        views.setViewVisibility(2131231098, 0);
        views.setImageViewResource(2131231098, 2131165509);
        break;
      case 195: 
        if (info.mControl == 1)
        {
          statusColor = Color.parseColor(StringDecoder.decryptString(""));
          statusText = appContext.getString(2131558580);
        }
        else
        {
          ConnectivityManager connectivityManager = (ConnectivityManager)appContext.getSystemService(StringDecoder.decryptString(""));
          statusColor = Color.parseColor(StringDecoder.decryptString(""));
          if ((connectivityManager != null) && (connectivityManager.getActiveNetworkInfo() == null)) {
            statusText = appContext.getString(2131558841);
          } else {
            statusText = appContext.getString(2131558585);
          }
        }
        views.setTextViewText(2131231004, "");
        views.setViewVisibility(2131231098, 0);
        views.setImageViewResource(2131231098, 2131165509);
        break;
      default: 
        // Error statuses drop the download's speed sample and get the error text; other unlisted
        // statuses only get the icon.
        if (DownloadDatabase.DownloadsContract.isStatusError(info.mStatus))
        {
          statusColor = Color.parseColor(StringDecoder.decryptString(""));
          statusText = appContext.getString(2131558550);
          long id = info.mId;
          if (speedSamples != null) {
            speedSamples.remove(id);
          }
          views.setTextViewText(2131231004, "");
        }
        views.setViewVisibility(2131231098, 0);
        views.setImageViewResource(2131231098, 2131165510);
        break;
      }
      // An empty statusText leaves the status view's text and color as the layout defines them.
      if (!TextUtils.isEmpty(statusText))
      {
        views.setTextViewText(2131231005, statusText);
        views.setTextColor(2131231005, statusColor);
      }
      views.setTextViewText(2131231080, title);
      updateProgress(views, info, unfinished);
      views.setTextViewText(2131230949, formatSize(info.mCurrentByte));
      views.setTextViewText(2131231081, formatSize(info.mTotalByte));
      // mRemark is cleared only after updateProgress and the case 192 branch have read it, so both
      // intents carry info with an empty remark.
      info.mRemark = "";
      Intent clickIntent = new Intent(appContext, MainActivity.class);
      clickIntent.setAction(StringDecoder.decryptString(""));
      clickIntent.putExtra(EXTRA_FROM_CLICK, true);
      clickIntent.putExtra(EXTRA_INFO, info);
      // The icon view sends EXTRA_FROM_CLICK true and the whole notification sends false. Request
      // codes mId + 100 and mId keep the two PendingIntents of one download apart.
      views.setOnClickPendingIntent(2131231098, PendingIntent.getActivity(appContext, (int)info.mId + 100, clickIntent, 134217728));
      info.mRemark = "";
      Intent contentIntent = new Intent(appContext, MainActivity.class);
      contentIntent.setAction(StringDecoder.decryptString(""));
      contentIntent.setFlags(268435456);
      contentIntent.putExtra(EXTRA_FROM_CLICK, false);
      contentIntent.putExtra(EXTRA_INFO, info);
      builder.setContentIntent(PendingIntent.getActivity(appContext, (int)info.mId, contentIntent, 134217728));
      return builder;
    }
    catch (Exception e)
    {
      return null;
    }
  }
  
  /**
   * A negative count is shown as zero.
   */
  private static String formatSize(long bytes)
  {
    return SizeFormatter.formatBytes(bytes < 0L ? 0L : bytes);
  }
  
  /**
   * Computes the per-second rate as bytes * 1000 / elapsedMillis and shows it as two formatted
   * parts joined by decoded text. Zero or negative bytes, zero time, or an exception give a
   * decoded fallback instead.
   */
  private static String formatSpeed(long bytes, long elapsedMillis)
  {
    try
    {
      if ((bytes > 0L) && (elapsedMillis != 0L))
      {
        long perSecond = bytes * 1000L / elapsedMillis;
        if (perSecond > 0L)
        {
          int factor = (int)(Math.random() * 5.0D + 1.0D);
          // For factor 1 to 5 this comes to perSecond / 3. For example, 3,000 bytes over 1,500 ms
          // is 2,000 per second, which splits into 666 and 1,334.
          long part = perSecond / 3L * (factor / 10 + 1);
          return SizeFormatter.formatBytes(part) + StringDecoder.decryptString("") + SizeFormatter.formatBytes(perSecond - part) + StringDecoder.decryptString("");
        }
        // Reached when the rate rounds down to zero, for example 1 byte over 2,000 ms.
        return SizeFormatter.formatBytes(perSecond) + StringDecoder.decryptString("");
      }
      return StringDecoder.decryptString("");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return StringDecoder.decryptString("");
    }
  }
  
  /**
   * Divides remainingBytes by bytes and then by the whole seconds in elapsedMillis, and picks
   * seconds, minutes or hours text from the result. For example, 6,000,000 remaining, 200,000
   * bytes and 1,500 ms give 30 / 1 = 30, which falls in the 60-or-less tier. The only caller
   * passes more than 1,000 ms, so the whole-second divisor is at least 1. A result of 0 or less is
   * shown as a bare number with a decoded suffix.
   */
  private static String formatRemainingTime(long remainingBytes, long bytes, long elapsedMillis)
  {
    if ((bytes > 0L) && (elapsedMillis != 0L))
    {
      try
      {
        Context context = appContext;
        int seconds = (int)(remainingBytes / bytes / (elapsedMillis / 1000L));
        if (seconds > 0)
        {
          if (seconds <= 60) {
            return String.format(context.getString(2131558567), Integer.valueOf(seconds));
          }
          if ((seconds > 60) && (seconds <= 3600)) {
            return String.format(context.getString(2131558566), Integer.valueOf(seconds / 60));
          }
          if (seconds > 3600) {
            return String.format(context.getString(2131558565), Integer.valueOf(seconds / 3600));
          }
        }
        return seconds + StringDecoder.decryptString("");
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return "";
      }
    }
    return "";
  }
  
  /**
   * For finished downloads this computes the scale and then does nothing. For unfinished ones it
   * shows either one bar per thread or the single main bar.
   */
  private static void updateProgress(RemoteViews views, DownloadInfo info, boolean unfinished)
  {
    // a progress bar counts in ints: sizes past 2 GB are counted in larger units
    long scale = Math.max(info.mTotalByte, info.mCurrentByte) / Integer.MAX_VALUE + 1L;
    // For example, a total of 5,000,000,000 gives scale 5,000,000,000 / 2,147,483,647 + 1 = 3, so
    // the bar maximum becomes 1,666,666,666. Any size within the int range gives scale 1.
    int total = (int)(info.mTotalByte / scale);
    int current = (int)(info.mCurrentByte / scale);
    if (unfinished)
    {
      long id = info.mId;
      AppSettings2 settings = AppSettings2.getInstance();
      settings.loadSelectedIds();
      // Ids in the settings' selectedIds get per-thread bars unless the download is segmented;
      // loadSelectedIds runs before the contains check on every call.
      if (settings.selectedIds.contains(id) && !isSegmentedDownload(info))
      {
        // one progress bar per download thread
        views.setViewVisibility(2131231327, 8);
        views.setViewVisibility(2131231074, 0);
        String threadsMsg = info.mThreadsMsg;
        if (!TextUtils.isEmpty(threadsMsg))
        {
          // mThreadsMsg is parsed into blocks, each scaled on its own length in the same way as
          // the main bar. Only the first six blocks get a bar; later ones are ignored.
          List<ThreadBlocks.ThreadBlock> blocks = ThreadBlocks.parse(new ArrayList<>(), threadsMsg);
          if ((blocks != null) && (blocks.size() > 0)) {
            for (int index = 0; index < blocks.size(); index++)
            {
              ThreadBlocks.ThreadBlock block = blocks.get(index);
              long blockScale = (block.endOffset - block.startOffset) / Integer.MAX_VALUE + 1L;
              long length = (block.endOffset - block.startOffset) / blockScale;
              long downloaded = block.bytesDownloaded / blockScale;
              switch (index)
              {
              case 0: 
                views.setProgressBar(2131231068, (int)length, (int)downloaded, false);
                break;
              case 1: 
                views.setProgressBar(2131231069, (int)length, (int)downloaded, false);
                break;
              case 2: 
                views.setProgressBar(2131231070, (int)length, (int)downloaded, false);
                break;
              case 3: 
                views.setProgressBar(2131231071, (int)length, (int)downloaded, false);
                break;
              case 4: 
                views.setProgressBar(2131231072, (int)length, (int)downloaded, false);
                break;
              case 5: 
                views.setProgressBar(2131231073, (int)length, (int)downloaded, false);
                break;
              default: 
                break;
              }
            }
          }
        }
        return;
      }
      views.setViewVisibility(2131231327, 0);
      views.setViewVisibility(2131231074, 8);
      // Segmented media shows one percentage across all chunks, based on the chunk found through
      // mRemark. Without a remark or without a matching chunk, the bar stays at 0 of 100.
      if (isSegmentedDownload(info))
      {
        if (!TextUtils.isEmpty(info.mRemark))
        {
          DownloadChunk chunk = MimeTypeRegistry.Companion.findChunk(info.mRemark);
          if (chunk != null)
          {
            int count = chunk.count;
            if (count <= 0) {
              count = 1;
            }
            int index = chunk.index;
            if (index < 0) {
              index = 0;
            }
            long totalBytes = info.mTotalByte;
            long currentBytes = info.mCurrentByte;
            int percent;
            if (count == 0)
            {
              percent = 0;
            }
            else
            {
              float fraction = totalBytes > 0L ? (float)currentBytes / totalBytes : 0F;
              float segments = count;
              // For example, with count 4, index 1 and half of this chunk done: (0.5 / 4 + 1 / 4)
              // * 100 = 37. count is first raised to at least 1 and index to at least 0, and the
              // value shown is at least 1.
              percent = (int)((fraction / segments + index / segments) * 100.0F);
            }
            views.setProgressBar(2131231327, 100, percent <= 1 ? 1 : percent, false);
            return;
          }
          views.setProgressBar(2131231327, 100, 0, false);
          return;
        }
        views.setProgressBar(2131231327, 100, 0, false);
        return;
      }
      // Any other download shows its scaled byte counts directly.
      views.setProgressBar(2131231327, total, current, false);
    }
  }
  
  private static boolean isSegmentedDownload(DownloadInfo info)
  {
    return MimeTypeRegistry.Companion.isSegmentedMedia(info.mMimeType, info.mFileName);
  }
  
  /**
   * Holds the last sampled time in milliseconds and the byte count at that time, for one download.
   */
  static final class SpeedSample
  {
    long time;
    long bytes;
    
    public SpeedSample(long time, long bytes)
    {
      this.time = time;
      this.bytes = bytes;
    }
  }
}
