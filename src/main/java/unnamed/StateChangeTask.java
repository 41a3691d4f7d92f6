/*
 * Compares an old and a new mode index and mute flag for a zzarl target and, while holding a lock
 * on its b member, fires the matching callbacks on its c member. Each call has its own
 * RemoteException handler, so one failing call does not stop the calls after it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzarl;

public final class StateChangeTask implements Runnable {
    private final zzarl multiChannel;
    private final int fromModeIndex;
    private final int toModeIndex;
    private final boolean fromIsMuted;
    private final boolean toIsMuted;

    @Override
    public final void run() {
        zzarl multiChannel = this.multiChannel;
        int fromModeIndex = this.fromModeIndex;
        int toModeIndex = this.toModeIndex;
        boolean fromIsMuted = this.fromIsMuted;
        boolean toIsMuted = this.toIsMuted;

        synchronized (multiChannel.b) {
            boolean stateChanged = fromModeIndex != toModeIndex;
            // isStarted needs d to be false, and d only ever becomes true here, so it fires at
            // most once; d is latched below even when c is null, so a first switch to mode 1 with
            // no c is never reported later.
            boolean isStarted = !multiChannel.d && toModeIndex == 1;
            // A first switch from 2 to 1 sets both isStarted and isPlaying, so c.a() and then
            // c.b() are called; a 1 to 1 report once d is set triggers neither.
            boolean isPlaying = stateChanged && toModeIndex == 1;
            boolean isPaused = stateChanged && toModeIndex == 2;
            boolean isEnded = stateChanged && toModeIndex == 3;
            boolean hasMuteStateChanged = fromIsMuted != toIsMuted;
            multiChannel.d = multiChannel.d || isStarted;
            if (multiChannel.c == null) {
                return;
            }
            if (isStarted) {
                try {
                    multiChannel.c.a();
                } catch (RemoteException e) {
                    zzakb.c(StringDecoder.decryptString(""), e);
                }
            }
            if (isPlaying) {
                try {
                    multiChannel.c.b();
                } catch (RemoteException e2) {
                    zzakb.c(StringDecoder.decryptString(""), e2);
                }
            }
            if (isPaused) {
                try {
                    multiChannel.c.c();
                } catch (RemoteException e3) {
                    zzakb.c(StringDecoder.decryptString(""), e3);
                }
            }
            if (isEnded) {
                try {
                    multiChannel.c.d();
                } catch (RemoteException e4) {
                    zzakb.c(StringDecoder.decryptString(""), e4);
                }
            }
            // Sends only the new mute value, and only when it differs from the old one.
            if (hasMuteStateChanged) {
                try {
                    multiChannel.c.a(toIsMuted);
                } catch (RemoteException e5) {
                    zzakb.c(StringDecoder.decryptString(""), e5);
                }
            }
        }
    }

    public StateChangeTask(zzarl multiChannel, int fromModeIndex, int toModeIndex, boolean fromIsMuted, boolean toIsMuted) {
        this.multiChannel = multiChannel;
        this.fromModeIndex = fromModeIndex;
        this.toModeIndex = toModeIndex;
        this.fromIsMuted = fromIsMuted;
        this.toIsMuted = toIsMuted;
    }
}
