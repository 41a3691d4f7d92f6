package unnamed;

import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

final class StatsReporter2$4
    implements Continuation
{

    final long delay;
    final StatsReporter2 reporter;

    StatsReporter2$4 (StatsReporter2 reporter, long l)
    {
        this.reporter = reporter;
        delay = l;
    }

    @Override
    public final Object then (Task task)
        throws Exception
    {
        if (AnalyticsCore.isEnabled (ConfigLimits.DELAY_REPORT))
        {
            PreferenceStore2.putLong (StringDecoder.decryptString (""), System.currentTimeMillis());
            long l = delay + PreferenceStore2.getLong (StringDecoder.decryptString (""));
            Bundle bundle = new Bundle();
            bundle.putLong (StringDecoder.decryptString (""), l);
            EventReporter2.getTracker().send (67289461, bundle);
            StringDecoder.decryptString ("");
            AnalyticsBridge.flushWithExtras (bundle);
        }
        return null;
    }
}
