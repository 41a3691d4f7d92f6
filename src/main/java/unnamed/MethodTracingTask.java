/*
 * Records a series of method traces on a Timer, one trace per run, until a latch reaches zero. It
 * reads the number of traces from config value cp and the trace buffer size from cq, and names
 * each file from the package name, a fixed suffix and the current time.
 */
package unnamed;

import android.os.Debug;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zznk;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

public final class MethodTracingTask extends TimerTask {
   private final CountDownLatch latch;
   private final zza app;
   private final Timer timer;

   public MethodTracingTask(zza zza1, CountDownLatch latch, Timer timer) {
      this.app = zza1;
      this.latch = latch;
      this.timer = timer;
   }

   public final void run() {
      zzna<Integer> cp = zznk.cp;
      // Stop the previous trace unless this is the first run
      if(zzkb.f().a(cp).intValue() != this.latch.getCount()) {
         zzakb.b(StringDecoder.decryptString(""));
         Debug.stopMethodTracing();
         if(this.latch.getCount() == 0L) {
            this.timer.cancel();
            return;
         }
      }

      String prefix = String.valueOf(this.app.e.zzrt.getPackageName()).concat(StringDecoder.decryptString(""));

      try {
         zzakb.b(StringDecoder.decryptString(""));
         // The count drops before the trace starts, so a failed start still uses up one trace.
         this.latch.countDown();
         long currentTime = zzbv.zzer().a();
         // 20 covers the decimal digits of a long time value.
         int capacity = String.valueOf(prefix).length() + 20;
         String fileName = (new StringBuilder(capacity)).append(prefix).append(currentTime).toString();
         zzna<Integer> cq = zznk.cq;
         Debug.startMethodTracing(fileName, zzkb.f().a(cq).intValue());
      } catch (Exception e) {
         // A failure is logged and not thrown, so the timer keeps running and the next run
         // proceeds.
         zzakb.d(StringDecoder.decryptString(""), e);
      }

   }
}
