/*
 * Reads and writes one Long setting through SharedPreferences or a JSONObject. Each accessor uses
 * the inherited field b as the key and the Long in the inherited field c as the fallback.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzna;

import org.json.JSONObject;

public final class LongPreference extends zzna {
  public LongPreference(int source, String key, Long defaultValue) {
    super(source, key, defaultValue, (byte) 0);
  }
  
  @Override
  public final void a(SharedPreferences.Editor editor, Object value) {
    Long longValue = (Long)value;
    editor.putLong(this.b, longValue.longValue());
  }
  
  @Override
  public final Object a(JSONObject json) {
    return Long.valueOf(json.optLong(this.b, ((Long)this.c).longValue()));
  }
  
  @Override
  public final Object a(SharedPreferences preferences) {
    return Long.valueOf(preferences.getLong(this.b, ((Long)this.c).longValue()));
  }
}
