/*
 * Reads and writes one String setting through SharedPreferences or a JSONObject. Each accessor
 * uses the inherited field b as the key and the String in the inherited field c as the fallback.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzna;

import org.json.JSONObject;

public final class StringPreference extends zzna {
  public StringPreference(int source, String key, String defaultValue) {
    super(source, key, defaultValue, (byte) 0);
  }
  
  @Override
  public final void a(SharedPreferences.Editor editor, Object value) {
    String text = (String)value;
    editor.putString(this.b, text);
  }
  
  @Override
  public final Object a(JSONObject json) {
    // optString returns the fallback only when the key is absent. A present non-string value is
    // converted to its string form.
    return json.optString(this.b, (String)this.c);
  }
  
  @Override
  public final Object a(SharedPreferences preferences) {
    return preferences.getString(this.b, (String)this.c);
  }
}
