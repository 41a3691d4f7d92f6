/*
 * Reacts to a bundle of bit flags by scheduling report work and keeping in-memory per-key
 * counters. dispatchFlags reads one int from the bundle and, for each set bit, posts a numbered
 * message to the EventDispatcher2 handler, schedules a Continuation through DelayedExecutor with a
 * 300 delay, or calls a reporting helper. Several branches are gated by AnalyticsCore.isEnabled
 * checks. The counters map is shared between flag branches and updated under lock.
 * scheduleCountReport and scheduleSizeReport throttle themselves with timestamps in
 * PreferenceStore2, allowing one report per 7,200,000 ms, or per 1,000 ms in debug.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Pair;

import bolts.Continuation;
import bolts.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class StatsReporter2
{

    /**
     * Supplies the event dispatcher and app info that the branches and the report tasks read.
     */
    EventCollector manager;
    private final Object lock = new Object();
    /**
     * Live per-key counts, incremented by bit 0x10 and decremented by bit 0x8; although the map is
     * concurrent, the check-then-update sequences run under lock.
     */
    private Map<String, AtomicInteger> counts;

    StatsReporter2 (EventCollector manager)
    {
        counts = new ConcurrentHashMap<>();
        this.manager = manager;
    }

    // Each bit of the flags value requests a separate action.
    public final void dispatchFlags (Bundle bundle)
    {
        EventDispatcher2 dispatcher2 = manager.eventHandler;
        // A missing flags value reads as 0, so no branch runs.
        int i = bundle.getInt (StringDecoder.decryptString (""), 0);
        // Bits are tested independently, so one bundle can trigger several branches in this fixed
        // order; for example, flags 0x84 (4 | 0x80) schedule the count and size reports twice
        // each.
        if ((i & 0x200) == 512)
        {
            dispatcher2.scheduleFlush();
        }
        if ((i & 1) == 1)
        {
            // Bit 1 posts message code 3 to the handler with no data attached.
            Message message = dispatcher2.handler.obtainMessage();
            message.what = 3;
            dispatcher2.handler.sendMessage (message);
        }
        if ((i & 2) == 2)
        {
            dispatcher2.scheduleDelayedReport (2);
        }
        if ((i & 4) == 4)
        {
            // Bit 4 runs the launch counter update after a 300 delay, then schedules both
            // throttled reports and a flush, and reports a sample through BauReporter.
            DelayedExecutor.schedule (300L, new LaunchCountReport (this, bundle));
            scheduleCountReport();
            scheduleSizeReport();
            dispatcher2.scheduleFlush();
            BauReporter.reportSampled (AnalyticsCore.getContext(), manager.appInfo, StringDecoder.decryptString (""));
        }
        if ((i & 0x80) == 128)
        {
            scheduleCountReport();
            scheduleSizeReport();
        }
        // Gated by USAGE_COUNTS. A new key starts at 1. A missing key string makes containsKey
        // throw NullPointerException, since ConcurrentHashMap rejects null keys.
        if (AnalyticsCore.isEnabled (ConfigLimits.USAGE_COUNTS) && (i & 0x10) == 16)
        {
            String key = bundle.getString (StringDecoder.decryptString (""));
            synchronized (lock)
            {
                if (counts.containsKey (key))
                {
                    counts.get (key).incrementAndGet();
                } else
                {
                    counts.put (key, new AtomicInteger (1));
                }
            }
        }
        if (AnalyticsCore.isEnabled (ConfigLimits.USAGE_COUNTS) && (i & 8) == 8)
        {
            String key = bundle.getString (StringDecoder.decryptString (""));
            synchronized (lock)
            {
                // Only existing keys are decremented, so an unknown key is ignored. A key
                // incremented once and decremented twice ends at -1, which keeps allCountsZero
                // false.
                if (counts.containsKey (key))
                {
                    counts.get (key).decrementAndGet();
                }
                // Once every counter is back at zero, the count report is scheduled; for example,
                // with A=1 and B=0, decrementing A leaves all zeros and triggers it.
                if (allCountsZero (counts))
                {
                    scheduleCountReport();
                }
            }
        }
        // Gated by USAGE_COUNTS like the counter bits; the key and duration are forwarded as
        // message code 13.
        if (AnalyticsCore.isEnabled (ConfigLimits.USAGE_COUNTS) && (i & 0x20) == 32)
        {
            String key = bundle.getString (StringDecoder.decryptString (""));
            long duration = bundle.getLong (StringDecoder.decryptString (""));
            // Durations above four hours are dropped
            if (duration <= 14400000L)
            {
                Message message = dispatcher2.handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString (StringDecoder.decryptString (""), key);
                data.putLong (StringDecoder.decryptString (""), duration);
                message.what = 13;
                message.setData (data);
                dispatcher2.handler.sendMessage (message);
            }
        }
        if (AnalyticsCore.isEnabled (ConfigLimits.USAGE_DURATIONS) && (i & 0x100) == 256)
        {
            String key = bundle.getString (StringDecoder.decryptString (""));
            long start = bundle.getLong (StringDecoder.decryptString (""));
            long end = bundle.getLong (StringDecoder.decryptString (""));
            // The range check uses end minus start: start 1,000 and end 14,401,000 gives exactly
            // 14,400,000 and is still sent, and a negative span also passes.
            if (end - start <= 14400000L)
            {
                Message message = dispatcher2.handler.obtainMessage();
                message.what = 16;
                Bundle data = new Bundle();
                data.putString (StringDecoder.decryptString (""), key);
                data.putLong (StringDecoder.decryptString (""), start);
                data.putLong (StringDecoder.decryptString (""), end);
                message.setData (data);
                dispatcher2.handler.sendMessage (message);
            }
        }
        if ((i & 0x40) == 64)
        {
            EventDispatcher2.checkSessionExpiry();
        }
        if ((i & 0x400) == 1024)
        {
            long delay = bundle.getLong (StringDecoder.decryptString (""));
            // Delays above 86,400,000 are dropped without any report.
            if (delay <= 0x5265c00L)
            {
                long lastTime = PreferenceStore2.getLong (StringDecoder.decryptString (""));
                long interval;
                if (manager.appInfo.isDebug())
                {
                    interval = 1000L;
                } else
                {
                    interval = 0x6ddd00L;
                }
                // Within the interval after the stored time, the delay is posted as message 17.
                // Otherwise, including when the stored time lies ahead and the difference is
                // negative, a DelayReport runs after 300. For example, a stored time 1,000,000 ms
                // ago with the 7,200,000 interval takes the message path.
                if (System.currentTimeMillis() - lastTime < interval && System.currentTimeMillis() - lastTime >= 0L)
                {
                    Message message = dispatcher2.handler.obtainMessage();
                    message.what = 17;
                    Bundle data = new Bundle();
                    data.putLong (StringDecoder.decryptString (""), delay);
                    message.setData (data);
                    dispatcher2.handler.sendMessage (message);
                } else
                {
                    DelayedExecutor.schedule (300L, new DelayReport (this, delay));
                }
            }
        }
        if ((i & 0x100000) == 0x100000)
        {
            BauReporter.reportSampled (AnalyticsCore.getContext(), manager.appInfo, StringDecoder.decryptString (""));
        }
        if ((i & 0x200000) == 0x200000)
        {
            BauReporter.reportSampled (AnalyticsCore.getContext(), manager.appInfo, StringDecoder.decryptString (""));
        }
        // Bit 0x800 requests a deferred flush from the dispatcher.
        if ((i & 0x800) == 2048)
        {
            StringDecoder.decryptString ("");
            dispatcher2.scheduleDeferredFlush();
        }
    }

    /**
     * Returns true for an empty map or when every value is 0. It synchronizes on this rather than
     * on lock, so the caller in dispatchFlags holds both monitors while it runs.
     */
    private boolean allCountsZero(Map<String, AtomicInteger> map) {
		synchronized (this) {
			if (!map.isEmpty()) {
				for (String key : map.keySet()) {
					if (map.get(key).get() != 0) {
						return false;
					}
				}
				return true;
			}
		}
		return true;
	}

	/**
	 * After a 300 delay, sums per-name values stored in PreferenceStore2 under a stored set of
	 * names, then sends one event for each positive value plus one event for a positive sum, at
	 * most once per interval.
	 */
	private void scheduleCountReport() {
		DelayedExecutor.schedule(300L, new Continuation() {

			@Override
			public final Object then(Task task) throws Exception {
				long lastReport = PreferenceStore2.getLong(StringDecoder.decryptString(""));
				long interval;
				if (manager.appInfo.isDebug()) {
					interval = 1000L;
				} else {
					interval = 0x6ddd00L;
				}
				// && binds tighter than ||, so a stored time in the future forces a report even
				// when USAGE_COUNTS is disabled; for example, lastReport one minute ahead gives
				// -60,000 and passes.
				if (AnalyticsCore.isEnabled(ConfigLimits.USAGE_COUNTS)
						&& System.currentTimeMillis() - lastReport >= interval
						|| System.currentTimeMillis() - lastReport < 0L) {
					// The timestamp is stored before the totals are read, so another call within
					// the interval skips even if this one ends up sending nothing.
					PreferenceStore2.putLong(StringDecoder.decryptString(""),
							System.currentTimeMillis());
					Map<String, Long> totals = new ConcurrentHashMap<>();
					long sum = 0L;
					for (String name : PreferenceStore2.getStringSet(
							StringDecoder.decryptString(""),
							Collections.synchronizedSet(new HashSet<>()))) {
						long value = PreferenceStore2.getLong(name
								+ StringDecoder.decryptString(""));
						totals.put(name + StringDecoder.decryptString(""), value);
						sum += value;
					}

					// If the summed values exceed 14,400,000, StatsCache is reset and all totals
					// are discarded; only a zero sum remains, and it is not sent because it is not
					// positive.
					if (sum > 14400000L) {
						StatsCache.reset();
						totals.clear();
						sum = 0L;
					}
					// The sum is stored in the same map under its own key, and the loop tells it
					// apart by that key; debug builds send the sum through the router's secondary
					// channel instead of the tracker.
					totals.put(StringDecoder.decryptString(""), sum);
					for (Map.Entry<String, Long> entry : totals.entrySet()) {
						if (StringDecoder.decryptString("").equals(entry.getKey())) {
							if (entry.getValue() > 0L) {
								Bundle bundle = new Bundle();
								bundle.putLong(StringDecoder.decryptString(""),
										entry.getValue());
								if (manager.appInfo.isDebug()) {
									EventReporter2.getTracker().getRouter().secondary()
											.send(67293045, bundle);
								} else {
									EventReporter2.getTracker().send(
											67293045, bundle);
								}
							}
						} else if (entry.getValue() > 0L) {
							Bundle bundle = new Bundle();
							bundle.putString(StringDecoder.decryptString(""),
									entry.getKey());
							bundle.putLong(StringDecoder.decryptString(""),
									entry.getValue());
							EventReporter2.getTracker().send(
									67279221, bundle);
						}
					}
				}

				return null;
			}

		});
	}

	/**
	 * After a 300 delay, sends a single event holding each duration from StatsCache.snapshot under
	 * its key plus the total, throttled like the count report but gated by USAGE_DURATIONS.
	 */
	private void scheduleSizeReport() {
		DelayedExecutor.schedule(300L, new Continuation() {

			@Override
			public final Object then(Task task) throws Exception {
				long lastReport = PreferenceStore2.getLong(StringDecoder.decryptString(""));
				long interval;
				if (manager.appInfo.isDebug()) {
					interval = 1000L;
				} else {
					interval = 0x6ddd00L;
				}
				// Here the bypass uses <= 0, so a stored time equal to now also forces a report
				// whether or not the flag is enabled.
				if (AnalyticsCore.isEnabled(ConfigLimits.USAGE_DURATIONS)
						&& System.currentTimeMillis() - lastReport >= interval
						|| System.currentTimeMillis() - lastReport <= 0L) {
					// The timestamp is updated before the snapshot is checked, so an empty or null
					// snapshot still uses up the interval.
					PreferenceStore2.putLong(StringDecoder.decryptString(""),
							System.currentTimeMillis());
					Bundle bundle = new Bundle();
					Pair pair = StatsCache.snapshot();
					if (pair != null) {
						long total = (Long) pair.first;
						HashMap<String, Long> durations = (HashMap<String, Long>) pair.second;
						// A zero total, or a missing or empty durations map, sends nothing.
						if (total == 0L || durations == null || durations.size() == 0) {
							return null;
						}
						for (Map.Entry<String, Long> entry : durations.entrySet()) {
							bundle.putLong(entry.getKey()
									+ StringDecoder.decryptString(""),
									entry.getValue());
						}

						bundle.putLong(StringDecoder.decryptString(""), total);
						EventReporter2.getTracker().send(67292789, bundle);
					}
				}
				return null;

			}

		});
	}

    /**
     * Continuation that increments a global launch counter and a counter under the bundle's key in
     * shared preferences. If both launch flags are enabled, it then sends both counts with the key
     * and flushes with the same bundle.
     */
    static final class LaunchCountReport
        implements Continuation
    {

        final Bundle extras;
        final StatsReporter2 reporter;

        LaunchCountReport (StatsReporter2 reporter, Bundle bundle)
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
            // Both counters start from 0 when absent, so the first launch stores 1.
            int total = sharedpreferences.getInt (StringDecoder.decryptString (""), 0) + 1;
            editor.putInt (StringDecoder.decryptString (""), total);
            // A missing key defaults to an empty string, which is then used as the preference key.
            String key = extras.getString (StringDecoder.decryptString (""), "");
            int count = sharedpreferences.getInt (key, 0) + 1;
            editor.putInt (key, count);
            // apply writes asynchronously; the event uses the incremented values held in local
            // variables rather than rereading them.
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

    /**
     * Continuation that, when DELAY_REPORT is enabled, records the current time, adds the carried
     * delay to a stored long, and sends and flushes the result.
     */
    static final class DelayReport
        implements Continuation
    {

        final long delay;
        final StatsReporter2 reporter;

        DelayReport (StatsReporter2 reporter, long l)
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
                // For example, a delay of 5,000 and a stored value of 20,000 sends 25,000.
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
}
