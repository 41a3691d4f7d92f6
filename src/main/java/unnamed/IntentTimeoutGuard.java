/*
 * Keeps a broadcast PendingResult open until finish() is called, either by the handler or by a
 * TimeoutRunnable scheduled 9500 ms after construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class IntentTimeoutGuard {
  private boolean finished = false;
  private final ScheduledFuture<?> timeoutFuture;
  private final BroadcastReceiver.PendingResult pendingResult;
  final Intent intent;

  public IntentTimeoutGuard(
      Intent intent,
      BroadcastReceiver.PendingResult pendingResult,
      ScheduledExecutorService executor) {
    this.intent = intent;
    this.pendingResult = pendingResult;
    this.timeoutFuture =
        executor.schedule(
            new TimeoutRunnable(this, intent), WAKELOCK_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
  }

  /**
   * Synchronized together with the flag, so whichever of the handler and the timeout comes second
   * returns early. PendingResult.finish may be called only once.
   */
  public final synchronized void finish() {
    if (finished) {
      return;
    }
    pendingResult.finish();
    // With false, a timeout that is already running is not interrupted. It blocks on the lock and
    // then finds finished set.
    timeoutFuture.cancel(/*mayInterruptIfRunning =*/ false);
    finished = true;
  }

  private static final long WAKELOCK_TIMEOUT_MILLIS = 9500;
}
