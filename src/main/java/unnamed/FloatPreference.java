/*
 * Reads and writes one Float setting through SharedPreferences or a JSONObject. Each accessor uses
 * the inherited field b as the key and the Float in the inherited field c as the fallback.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzna;

import org.json.JSONObject;

public final class FloatPreference extends zzna {
  public FloatPreference(int source, String key, Float defaultValue) {
    super(source, key, defaultValue, (byte) 0);
  }
  
  @Override
  public final void a(SharedPreferences.Editor editor, Object value) {
    Float floatValue = (Float)value;
    editor.putFloat(this.b, floatValue.floatValue());
  }
  
  @Override
  public final Object a(JSONObject json) {
    // JSONObject has no float getter, so the double from optDouble is narrowed to float. The float
    // fallback is widened on the way in.
    return Float.valueOf((float)json.optDouble(this.b, ((Float)this.c).floatValue()));
  }
  
  @Override
  public final Object a(SharedPreferences preferences) {
    return Float.valueOf(preferences.getFloat(this.b, ((Float)this.c).floatValue()));
  }
}
