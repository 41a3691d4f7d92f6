/*
 * Handles the intent on the service and afterwards calls zze.a(service, finishIntent). The second
 * call is reached only if handleIntent returns normally.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.iid.zze;

public final class IntentHandlerTask implements Runnable {
  private final zze service;
  private final Intent intent;
  private final Intent finishIntent;

  public IntentHandlerTask(zze service, Intent intent, Intent finishIntent) {
    this.service = service;
    this.intent = intent;
    this.finishIntent = finishIntent;
  }

  @Override
  public final void run() {
    service.handleIntent(intent);
    zze.a(service, finishIntent);
  }
}
