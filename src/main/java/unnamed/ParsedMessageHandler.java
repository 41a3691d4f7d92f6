/*
 * Copies parsed message params into the zzok object. It then passes one param to the object zzok.a
 * returns.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzok;

import java.util.Map;

public final class ParsedMessageHandler implements zzv<Object> {
  private final zzok ad;
  
  public ParsedMessageHandler(zzok ad) {
    this.ad = ad;
  }
  
  @Override
  public final void zza(Object source, Map<String, String> params) {
    try {
      // Long.parseLong throws NumberFormatException for a null or non-numeric value. The exception
      // is caught and logged, and e keeps its earlier value.
      this.ad.e = Long.parseLong(params.get(StringDecoder.decryptString("")));
    } catch (NumberFormatException numberFormatException) {
      zzakb.c(StringDecoder.decryptString(""));
    } 
    this.ad.d = params.get(StringDecoder.decryptString(""));
    String value = params.get(StringDecoder.decryptString(""));
    // If no target is available, only a log line is written, after e and d have already been
    // updated.
    if (zzok.a(this.ad) == null) {
      zzakb.b(StringDecoder.decryptString(""));
      return;
    } 
    try {
      zzok.a(this.ad).a(value);
    } catch (RemoteException remoteException) {
      // A RemoteException from the call is logged and not rethrown.
      zzane.d(StringDecoder.decryptString(""), remoteException);
    } 
  }
}
