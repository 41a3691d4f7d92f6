package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzarl;

public final class StateChangeTask implements Runnable {
    private final zzarl a;
    private final int b;
    private final int c;
    private final boolean d;
    private final boolean e;

    @Override
    public final void run() {
        zzarl multiChannel = a;
        int fromModeIndex = b;
        int toModeIndex = c;
        boolean fromIsMuted = d;
        boolean toIsMuted = e;

        synchronized (multiChannel.b) {
            boolean stateChanged = fromModeIndex != toModeIndex;
            boolean isPlaying = !multiChannel.d && toModeIndex == 1;
            boolean isPlaying2 = stateChanged && toModeIndex == 1;
            boolean isPaused2 = stateChanged && toModeIndex == 2;
            boolean isEnded2 = stateChanged && toModeIndex == 3;
            boolean hasMuteStateChanged = fromIsMuted != toIsMuted;
            multiChannel.d = multiChannel.d || isPlaying;
            if (multiChannel.c == null) {
                return;
            }
            if (isPlaying) {
                try {
                    multiChannel.c.a();
                } catch (RemoteException e) {
                    zzakb.c(StringDecoder.decryptString(""), e);
                }
            }
            if (isPlaying2) {
                try {
                    multiChannel.c.b();
                } catch (RemoteException e2) {
                    zzakb.c(StringDecoder.decryptString(""), e2);
                }
            }
            if (isPaused2) {
                try {
                    multiChannel.c.c();
                } catch (RemoteException e3) {
                    zzakb.c(StringDecoder.decryptString(""), e3);
                }
            }
            if (isEnded2) {
                try {
                    multiChannel.c.d();
                } catch (RemoteException e4) {
                    zzakb.c(StringDecoder.decryptString(""), e4);
                }
            }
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
        a = multiChannel;
        b = fromModeIndex;
        c = toModeIndex;
        d = fromIsMuted;
        e = toIsMuted;
    }
}
