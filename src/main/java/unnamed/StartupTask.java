/*
 * One-time setup for the shared EventCollector: registers its EventReceiver for up to four
 * broadcast actions, records allowed keys, marks whether the app was ever updated, resets some
 * stored values after a version change, and notes a resume time if the screen is on. It then logs
 * a tracker event, sets running, and queues a deferred flush, a delayed report and handler
 * messages 9, 8 and 22.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.lang.reflect.Field;

public final class StartupTask implements Runnable {
    final EventCollector kernel;

    public StartupTask(EventCollector kernel) {
        this.kernel = kernel;
    }

    @Override
    public final void run() {

        // running is set only near the end, so a run that throws before then leaves it false and a
        // later run repeats the setup.
        if (kernel.running) {
            return;
        }
        ConfigLimits.init();

        Context context = AnalyticsCore.getContext();

        // One receiver instance serves every registration below, and its onReceive tells the
        // actions apart.
        EventCollector.EventReceiver receiver = kernel.new EventReceiver();

        IntentFilter filter = new IntentFilter(StringDecoder.decryptString(""));
        context.registerReceiver(receiver, filter);

        filter = new IntentFilter(StringDecoder.decryptString(""));
        context.registerReceiver(receiver, filter);

        // Only this registration and the fourth one catch exceptions; a failure in the first two
        // propagates and stops the setup.
        filter = new IntentFilter(StringDecoder.decryptString(""));

        try {
            context.registerReceiver(receiver, filter);
        } catch (Exception ignored) {
        }

        // EventReceiver checks the same extraReceiver flag before acting on this action.
        if (ConfigLimits.extraReceiver.isEnabled()) {
            filter = new IntentFilter(StringDecoder.decryptString(""));
            try {
                context.registerReceiver(receiver, filter);
            } catch (Exception ignored) {
            }
        }
        registerKeys(EventKeys.class);
        registerKeys(PropertyKeys.class);

        final PackageManager pkgManager = context.getPackageManager();

        try {
            PackageInfo info = pkgManager.getPackageInfo(context.getPackageName(), 0);
            // Equal first-install and last-update times mean the package was never updated; if the
            // package lookup fails, StatsCache keeps its earlier value.
            if (info.firstInstallTime == info.lastUpdateTime) {
                StatsCache.setUpgraded(false);
            } else {
                StatsCache.setUpgraded(true);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        int code = kernel.appInfo.getVersionCode();
        // A newer version code, for example stored 41 and current 42, stores 42 and zeroes two
        // long values and one int; a stored code equal to or higher than the current one skips
        // this.
        if (PreferenceStore2.getInt(StringDecoder.decryptString("")) < code) {
            PreferenceStore2.putInt(StringDecoder.decryptString(""),
                    code);
            SharedPreferences.Editor editor = PreferenceStore2.edit();

            editor.putLong(StringDecoder.decryptString(""), 0);
            editor.putLong(StringDecoder.decryptString(""), 0);
            editor.putInt(StringDecoder.decryptString(""), 0);
            editor.apply();
        }

        // Gives the second receiver action a starting point for its duration when no pause time
        // has been recorded yet.
        if (EventCollector.isScreenOn2(context)) {
            kernel.resumeTime.set(SystemClock.elapsedRealtime());
        }

        EventReporter2.getTracker().logEvent(StringDecoder.decryptString(""));
        kernel.running = true;

        // Messages 9, 8 and 22 go out after 3, 10 and 12 seconds; 8 and 22 are removed first so
        // only one of each stays queued, while 9 is not removed.
        kernel.eventHandler.handler.sendMessageDelayed(
                kernel.eventHandler.handler.obtainMessage(9),
                3000
        );

        EventDispatcher2 eventDispatcher2 = kernel.eventHandler;
        StringDecoder.decryptString("");
        eventDispatcher2.scheduleDeferredFlush();

        kernel.eventHandler.scheduleDelayedReport(0);

        eventDispatcher2 = kernel.eventHandler;
        eventDispatcher2.handler.removeMessages(8);
        eventDispatcher2.handler.sendEmptyMessageDelayed(8,
                10000
        );

        eventDispatcher2 = kernel.eventHandler;


        eventDispatcher2.handler.removeMessages(22);
        eventDispatcher2.handler.sendEmptyMessageDelayed(22,
                12000
        );
    }

    /**
     * Adds the value, not the name, of each public String field whose name starts with the prefix
     * from StringDecoder; public fields of other types are skipped.
     */
    private void registerKeys(Class<?> cls) {
        for (Field field : cls.getFields()) {
            if (field.getType() != String.class) continue;
            try {
                String key = (String) field.get(null);
                if (field.getName().startsWith(StringDecoder.decryptString(""))) {
                    kernel.allowedKeys.add(key);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }
}
