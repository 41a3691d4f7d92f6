/*
 * Shows a rating as a row of star images in a LinearLayout. setRating clears the layout and adds
 * one image per star through addStar. addStar loads a bitmap by path and, when that yields null,
 * decodes one from the static starImages map instead.
 */
package com.startapp.android.publish.adfetch;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.startapp.android.publish.adsCommon.Utils.BitmapLoader;
import com.startapp.android.publish.adsCommon.Utils.DensityUtils;
import com.startapp.common.device.ImageDecoder;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class RatingView
  extends LinearLayout
{
  /**
   * Maps a star path to embedded image data, which addStar decodes when loading by path returns
   * null.
   */
  private static Map<String, String> starImages = new HashMap<String, String>() {{
    put(StringDecoder.decode(""), StringDecoder.decode(""));
    put(StringDecoder.decode(""), StringDecoder.decode(""));
    put(StringDecoder.decode(""), StringDecoder.decode(""));
  }};
  
  public RatingView(Context paramContext)
  {
    super(paramContext);
  }
  
  public void setRating(float paramFloat)
  {
    // Clears the earlier stars so that repeated calls don't append to the old row.
    removeAllViews();
    // Round to the nearest half star
    float f = Math.round(2.0F * paramFloat) / 2.0F;
    int m = (int)Math.floor(f);
    int n;
    if (f - m == 0.5F) {
      n = 1;
    } else {
      n = 0;
    }
    // Stars left after the whole and half ones, so the row totals five; for 3.7, f is 3.5, m is 3,
    // n is 1 and i1 is 1.
    int i1 = 5 - m - n;
    for (int j = 0; j < m; j++) {
      addStar(StringDecoder.decode(""));
    }
    if (n != 0) {
      addStar(StringDecoder.decode(""));
    }
    for (int k = 0; k < i1; k++) {
      addStar(StringDecoder.decode(""));
    }
  }
  
  private void addStar(String starPath)
  {
    // Any NullPointerException here is swallowed, so that star is left out and the row shows fewer
    // images.
    try
    {
      int leftPadding = DensityUtils.dpToPx(getContext(), 2);
      int bottomPadding = DensityUtils.dpToPx(getContext(), 5);
      ImageView starView = new ImageView(getContext());
      Bitmap b = BitmapLoader.loadBitmap(getContext(), starPath);
      // Fall back to the embedded image when none could be loaded
      if (b == null) {
        b = ImageDecoder.decodeBitmap(starImages.get(starPath));
      }
      // Each star is scaled to a 15 dp square whatever the source size.
      starView.setImageBitmap(Bitmap.createScaledBitmap(b, DensityUtils.dpToPx(getContext(), 15), DensityUtils.dpToPx(getContext(), 15), true));
      starView.setPadding(leftPadding, 0, 0, bottomPadding);
      addView(starView);
    }
    catch (NullPointerException localNullPointerException) {}
  }
}
