/*
 * Decodes an image stream into a zzon that wraps a BitmapDrawable, the parsed url and the density
 * given at construction. The density and quality flags set the decoder options. A null bitmap or a
 * thrown exception both end in owner.a(2, cacheable) and a null result, which is the same path the
 * no-argument a() takes.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.internal.ads.zzabv;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzalz;
import com.google.android.gms.internal.ads.zzon;

import java.io.InputStream;

public final class BitmapDecoder implements zzalz {
  /**
   * Scale factor applied to the default density, and also passed unchanged into the returned zzon.
   */
  private final double density;
  private final boolean cacheable;
  private final boolean highQuality;
  private final String url;
  private final zzabv owner;

  public BitmapDecoder(
          zzabv owner, boolean cacheable, double density, boolean highQuality, String url) {
    this.owner = owner;
    this.cacheable = cacheable;
    this.density = density;
    this.highQuality = highQuality;
    this.url = url;
  }

  @Override
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public final Object a(InputStream inputStream) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // DENSITY_DEFAULT is 160 and the cast truncates toward zero, so a density of 1.5 gives 240 and
    // a density of 2.75 gives 440.
    options.inDensity = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    if (!highQuality) {
      // RGB_565 stores 2 bytes per pixel with no alpha, where the default ARGB_8888 stores 4. A
      // 100 by 100 image then takes 20000 bytes rather than 40000.
      options.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    long startTime = SystemClock.uptimeMillis();
    Bitmap bitmap;
    try {
      bitmap = BitmapFactory.decodeStream(inputStream, /*outPadding=*/ null, options);
    } catch (Exception e) {
      zzakb.b(StringDecoder.decryptString(""), e);
      bitmap = null; // If it threw bitmap is still null, but let's make that explicit now.
    }
    // decodeStream returns null when the data cannot be decoded, so this check covers that case as
    // well as the caught exception.
    if (bitmap == null) {
      owner.a(2, cacheable);
      return null;
    }

    long endTime = SystemClock.uptimeMillis();

    // Debug logging of the decoded bitmap's size and decode time.
    if (PlatformVersion.g() && zzakb.a()) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      // getAllocationByteCount needs API 19, which is why the method carries the KitKat target
      // annotation.
      int allocationByteCount = bitmap.getAllocationByteCount();
      long elapsedTimeInMillis = endTime - startTime;
      // True when the decode ran on the main looper's thread.
      boolean mainThread =
          Looper.getMainLooper().getThread() == Thread.currentThread();
      zzakb.a(
          new StringBuilder(108)
              .append(StringDecoder.decryptString(""))
              .append(width)
              .append(StringDecoder.decryptString(""))
              .append(height)
              .append(StringDecoder.decryptString(""))
              .append(allocationByteCount)
              .append(StringDecoder.decryptString(""))
              .append(elapsedTimeInMillis)
              .append(StringDecoder.decryptString(""))
              .append(mainThread)
              .toString());
    }

    return new zzon(new BitmapDrawable(Resources.getSystem(), bitmap), Uri.parse(url), density);
  }

  @Override
  public final Object a() {
    owner.a(2, cacheable);
    return null;
  }
}
