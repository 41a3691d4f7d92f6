/*
 * zzamx implementation that handles each string on its own new BackgroundTask thread.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzamx;

public final class ThreadLauncher
    implements zzamx
{

    public ThreadLauncher()
    {
    }

    @Override
    public final void a (String s)
    {
        (new BackgroundTask(s)).start();
    }
}
