/*
 * Thread that, when started, hands its stored string to the a method of a new zzanf.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzanf;

final class BackgroundTask extends Thread
{

    private final String input;

    BackgroundTask (String s)
    {
        input = s;
    }

    @Override
    public final void run()
    {
        (new zzanf()).a (input);
    }
}
