/*
 * Initializes the shared zzni settings from zzkb.f() once, using a check on c before and after
 * taking the lock settings.a. It stores an application context in e. It then finds a remote
 * context, with fallbacks, and opens SharedPreferences from it into d. The call always returns
 * null.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzni;

import java.util.concurrent.Callable;

public final class RemoteContextLoader implements Callable {
  private final Context context;
  
  public RemoteContextLoader(Context context) {
    this.context = context;
  }
  
  @Override
  public final Object call() throws Exception {
    zzni settings = zzkb.f();
    Context context = this.context;
    if (!settings.c)
      synchronized (settings.a) {
        if (!settings.c) {
          // Falls back to the given context when it has no application context.
          settings.e = (context.getApplicationContext() == null) ? context : context.getApplicationContext();
          try {
            Context remoteContext = GooglePlayServicesUtilLight.getRemoteContext(context);
            // If getRemoteContext yields null, the application context is tried, then the given
            // context itself.
            if (remoteContext == null && context != null) {
              remoteContext = context.getApplicationContext();
              if (remoteContext == null)
                remoteContext = context; 
            } 
            // Only a non-null context marks the settings ready. If it stays null, c stays false
            // and a later call tries again.
            if (remoteContext != null) {
              zzkb.d();
              settings.d = remoteContext.getSharedPreferences(StringDecoder.decryptString(""), 0);
              settings.c = true;
            } 
          } finally {
            // Runs in finally, so b is opened even when the lookup throws or c stays false.
            settings.b.open();
          } 
        } 
      }  
    return null;
  }
}
