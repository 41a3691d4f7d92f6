/*
 * Polls the player every 250 ms on zzakk.a's handler and reports each new positive playback
 * position in seconds until stopped is set.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzapi;

@zzadh
public final class VideoProgressPoller
  implements Runnable
{
  private zzapi player;
  
  public boolean stopped = false;
  
  @Override
  public final void run()
  {
    // Once stopped is true, run returns without rescheduling, which ends the chain.
    if (stopped) {
      return;
    }
    
    zzapi currentPlayer = player;
    
    if (currentPlayer.b != null) {
      long position = currentPlayer.b.getCurrentPosition();
      if ((currentPlayer.c != position) && (position > 0L)) {
        // Milliseconds become seconds as a float, e.g. 1500 gives "1.5"; the same position is not
        // reported twice.
        currentPlayer.a(StringDecoder.decryptString(""), StringDecoder.decryptString(""), String.valueOf(position / 1000.0F));
        currentPlayer.c = position;
      }
    } 
    schedule();
  }
  
  public VideoProgressPoller(zzapi player) {
    this.player = player;
  }
  
  private final void schedule() {
    // Removing pending runs first keeps a single chain even if start is called again.
    zzakk.a.removeCallbacks(this);
    zzakk.a.postDelayed(this, 250L);
  }
  
  public final void start() {
    stopped = false;
    schedule();
  }
}
