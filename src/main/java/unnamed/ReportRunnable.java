/*
 * On each run builds a new string map from the name, value, width and height given at
 * construction, plus constant entries, and passes it with the owner and a constant string to
 * zzaqh.a.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqh;

import java.util.HashMap;
import java.util.Map;

public final class ReportRunnable
  implements Runnable
{
  private final zzaqh owner;
  private final String name;
  private final String value;
  private final int width;
  private final int height;
  private final boolean enabled;
  
  public ReportRunnable(zzaqh zzaqhVar, String name, String value, int width, int height)
  {
    owner = zzaqhVar;
    this.name = name;
    this.value = value;
    this.width = width;
    this.height = height;
    enabled = false;
  }
  
  @Override
  public final void run() {
    Map params = new HashMap();
    params.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
    params.put(StringDecoder.decryptString(""), name);
    params.put(StringDecoder.decryptString(""), value);
    // Width and height are sent as decimal strings, e.g. 320 becomes "320".
    params.put(StringDecoder.decryptString(""), Integer.toString(width));
    params.put(StringDecoder.decryptString(""), Integer.toString(height));
    params.put(StringDecoder.decryptString(""), StringDecoder.decryptString(enabled ? "" : ""));
    zzaqh.a(owner, StringDecoder.decryptString(""), params);
  }
}
