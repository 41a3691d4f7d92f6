/*
 * Reads and writes one Integer setting through SharedPreferences or a JSONObject. Each accessor
 * uses the inherited field b as the key and the Integer in the inherited field c as the fallback.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzna;

import org.json.JSONObject;

public final class IntPreference extends zzna {
  public IntPreference(int source, String key, Integer defaultValue) {
    super(source, key, defaultValue, (byte) 0);
  }
  
  @Override
  public final void a(SharedPreferences.Editor editor, Object value) {
    Integer integer = (Integer)value;
    editor.putInt(this.b, integer.intValue());
  }
  
  @Override
  public final Object a(JSONObject json) {
    // optInt also accepts numeric and numeric-string JSON values, coercing them to int.
    return Integer.valueOf(json.optInt(this.b, ((Integer)this.c).intValue()));
  }
  
  @Override
  public final Object a(SharedPreferences preferences) {
    return Integer.valueOf(preferences.getInt(this.b, ((Integer)this.c).intValue()));
  }
}
