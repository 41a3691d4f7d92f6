/*
 * Moves manager setup onto the zzaoe.a executor by wrapping the manager and an optional action in
 * a ManagerInitializer. Running this task only queues that work; it does not wait for it.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzay;
import com.google.android.gms.internal.ads.zzaoe;

public final class ExecutorDispatch implements Runnable {
   private final Runnable action;
   private final zzay manager;

   public ExecutorDispatch(zzay manager, Runnable action) {
      this.manager = manager;
      this.action = action;
   }

   public final void run() {
      zzay manager = this.manager;
      Runnable action = this.action;
      zzaoe.a.execute(new ManagerInitializer(manager, action));
   }
}
