/*
 * Checked exception that only carries a message, passed unchanged to Exception.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadh;

@zzadh
public final class AdFailureException extends Exception {
   public AdFailureException(String s) {
      super(s);
   }
}
