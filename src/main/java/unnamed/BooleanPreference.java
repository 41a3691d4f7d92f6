/*
 * Reads and writes one Boolean setting through SharedPreferences or a JSONObject. Each accessor
 * uses the inherited field b as the key. The inherited field c, cast to Boolean, is the fallback
 * when that key is absent.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzna;

import org.json.JSONObject;

public final class BooleanPreference extends zzna {
  public BooleanPreference(int source, String key, Boolean defaultValue) {
    super(source, key, defaultValue, (byte) 0);
  }
  
  @Override
  public final void a(SharedPreferences.Editor editor, Object value) {
    Boolean bool = (Boolean)value;
    editor.putBoolean(this.b, bool.booleanValue());
  }
  
  @Override
  public final Object a(JSONObject json) {
    return Boolean.valueOf(json.optBoolean(this.b, ((Boolean)this.c).booleanValue()));
  }
  
  @Override
  public final Object a(SharedPreferences preferences) {
    return Boolean.valueOf(preferences.getBoolean(this.b, ((Boolean)this.c).booleanValue()));
  }
}
