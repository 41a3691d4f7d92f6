/*
 * Quits the looper of whichever thread runs it, ending that thread's loop.
 */
package unnamed;

import android.os.Looper;

final class LooperQuitRunnable
  implements Runnable
{
  @Override
  public final void run()
  {
    Looper.myLooper().quit();
  }
}
