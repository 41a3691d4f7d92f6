/*
 * Merges two comma-separated strings into one. Each input first has the commas at its ends
 * stripped. If either result is null or empty, the other is returned as it stands. Otherwise the
 * two are joined with a separator string from StringDecoder.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zznr;

public final class CommaListMerger extends zznr {
  // Strips leading and trailing commas; null when nothing but commas remains.
  private static String trimCommas(String value) {
    if (TextUtils.isEmpty(value))
      return value; 
    int start = 0;
    int end = value.length();
    boolean trimmedStart = false;
    boolean trimmedEnd = false;
    while (start < value.length() && value.charAt(start) == ',') {
      trimmedStart = true;
      start++;
    } 
    while (end > 0 && value.charAt(end - 1) == ',') {
      trimmedEnd = true;
      end--;
    } 
    // Only an input made wholly of commas gets here: for ",,," start reaches 3 and end falls to 0,
    // so end < start.
    if (end < start)
      return null; 
    // An input with no comma at either end is returned as the same instance rather than a
    // substring copy; ",a," gives start 1, end 2 and then "a".
    if (!trimmedStart && !trimmedEnd)
      return value; 
    return value.substring(start, end);
  }
  
  @Override
  public final String a(String first, String second) {
    first = trimCommas(first);
    second = trimCommas(second);
    // The builder is sized as first length + 1 + second length. If both inputs end up null or
    // empty, second is returned, which may be null.
    return TextUtils.isEmpty(first) ? second : (TextUtils.isEmpty(second) ? first : (new StringBuilder(String.valueOf(first).length() + 1 + String.valueOf(second).length())).append(first).append(StringDecoder.decryptString("QQ==")).append(second).toString());
  }
}
