/*
 * Returns first unless it is null, then second; an empty first still wins.
 */
package unnamed;

import com.google.android.gms.internal.ads.zznr;

public final class FirstNonNullSelector extends zznr {
  @Override
  public final String a(String first, String second) {
    return (first != null) ? first : second;
  }
}
