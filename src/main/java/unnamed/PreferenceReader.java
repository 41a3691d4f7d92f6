/*
 * As a Callable, gets a value from zzni.a on the stored state and passes it to the preference's a
 * overload. It returns whatever that overload produces.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zzni;

import java.util.concurrent.Callable;

public final class PreferenceReader implements Callable {
  private final zzni state;
  
  private final zzna preference;
  
  public PreferenceReader(zzni state, zzna preference) {
    this.state = state;
    this.preference = preference;
  }
  
  @Override
  public final Object call() {
    return this.preference.a(zzni.a(this.state));
  }
}
