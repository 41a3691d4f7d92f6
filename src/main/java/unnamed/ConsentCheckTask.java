/*
 * Bolts continuation that ignores the preceding task's result and logs one event with two string
 * parameters when a stored boolean flag reads false, then sets that flag so later runs log
 * nothing.
 */
package unnamed;

import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

public final class ConsentCheckTask implements Continuation {
    final EventCollector kernel;

    public ConsentCheckTask(EventCollector kernel) {
        this.kernel = kernel;
    }

    @Override
    public final Object then(Task task) throws Exception {

        // A missing preference defaults to true, so the event is logged only when the flag was
        // explicitly stored as false.
        if (!PreferenceStore2.getBoolean(StringDecoder.decryptString(""), true)) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            EventReporter2.getTracker().logEventWithParams(84034933, bundle);
            // Writing true here keeps this branch from firing on any later run.
            PreferenceStore2.putBoolean(StringDecoder.decryptString(""), true);
        }
        return null;
    }
}
