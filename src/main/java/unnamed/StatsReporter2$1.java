package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

final class StatsReporter2$1
    implements Continuation
{

    final Bundle extras;
    final StatsReporter2 reporter;

    StatsReporter2$1 (StatsReporter2 reporter, Bundle bundle)
    {
        this.reporter = reporter;
        extras = bundle;
    }

    @Override
    public final Object then (Task task)
        throws Exception
    {
        SharedPreferences sharedpreferences = PreferenceStore2.getPreferences();
        SharedPreferences.Editor editor = sharedpreferences.edit();
        int total = sharedpreferences.getInt (StringDecoder.decryptString (""), 0) + 1;
        editor.putInt (StringDecoder.decryptString (""), total);
        String key = extras.getString (StringDecoder.decryptString (""), "");
        int count = sharedpreferences.getInt (key, 0) + 1;
        editor.putInt (key, count);
        editor.apply();
        if (AnalyticsCore.isEnabled (ConfigLimits.LAUNCH_COUNTS) && AnalyticsCore.isEnabled (ConfigLimits.LAUNCH_UPLOAD))
        {
            Bundle bundle = new Bundle();
            bundle.putInt (StringDecoder.decryptString (""), total);
            bundle.putInt (StringDecoder.decryptString (""), count);
            bundle.putString (StringDecoder.decryptString (""), key);
            EventReporter2.getTracker().getRouter().primary().send (67252085, bundle);
            StringDecoder.decryptString ("");
            AnalyticsBridge.flushWithExtras (bundle);
        }
        return null;
    }
}
