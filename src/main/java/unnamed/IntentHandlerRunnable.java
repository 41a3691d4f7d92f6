/*
 * Runs the guarded intent through the service's handler and then finishes the guard.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.iid.zzi;

public final class IntentHandlerRunnable implements Runnable {
  private final zzi service;
  private final IntentTimeoutGuard guard;

  public IntentHandlerRunnable(zzi service, IntentTimeoutGuard guard) {
    this.service = service;
    this.guard = guard;
  }

  @Override
  public final void run() {
    // Level 3 is Log.DEBUG.
    if (Log.isLoggable(StringDecoder.decryptString(""), 3)) {
      Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
    }
    zzi.a(service).handleIntent(guard.intent);
    // If handleIntent throws, this line is skipped, and the guard's own 9500 ms timeout finishes
    // the pending result instead.
    guard.finish();
  }
}
