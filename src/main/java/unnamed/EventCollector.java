/*
 * Collects analytics events through one shared instance: createEvent builds an AppEvent,
 * fillEventInfo stamps app version data on it and serializes its parameters to JSON, and
 * collectExtras merges key/value data from remote callbacks and ExtrasRegistry providers.
 * EventReceiver reacts to four broadcast actions by logging tracker events, posting numbered
 * messages to the EventDispatcher2 handler and handing flag bundles to StatsReporter2. StartupTask
 * registers that receiver and sets running, while RegisterListenerTask and UnregisterListenerTask
 * edit the callback list. The resumeTime and pauseTime timestamps carry state between broadcasts:
 * one action records a pause time and another turns it into an elapsed duration.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.Display;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.alex.analytics.data.AppEvent;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventCollector {

    /**
     * collectExtras walks a snapshot of this list between beginBroadcast and finishBroadcast, and
     * RemoteCallbackList itself drops a callback whose hosting process dies.
     */
    final RemoteCallbackList<Callback2> listeners =
            new RemoteCallbackList<>();

    /**
     * fillEventInfo, StartupTask and the receiver read this without a null check, so it has to be
     * assigned before any of them runs.
     */
    public ModuleDelegate appInfo;

    public EventDispatcher2 eventHandler = EventDispatcher2.create();
    public StatsReporter2 sender = new StatsReporter2(this);
    /**
     * Filled by StartupTask.registerKeys; the synchronized wrapper guards each single add or
     * lookup, but iterating the set would still need a lock on it.
     */
    Set<String> allowedKeys = Collections.synchronizedSet(new HashSet<>());

    public SparseIntArray counters = new SparseIntArray();
    /**
     * IdleFlushTask sends message 9 only while this is zero.
     */
    public int pendingCount = 0;
    /**
     * createEvent copies this into every event; it stays empty until something assigns it.
     */
    public String sessionId = "";
    public long startTime;
    /**
     * StartupTask sets this only after its last setup step and checks it first, so a later run
     * returns at once; volatile makes the write visible to other threads.
     */
    public volatile boolean running;
    public volatile boolean broadcastsEnabled = false;

    /**
     * Taken when the single instance is built, from the boot-relative clock that keeps counting
     * while the device sleeps.
     */
    public long startRealtime = SystemClock.elapsedRealtime();


    /**
     * Both hold elapsedRealtime values in milliseconds, with zero meaning not set; StartupTask may
     * set resumeTime, the first receiver action sets pauseTime, and the second action reads and
     * clears them.
     */
    AtomicLong resumeTime = new AtomicLong(0);
    AtomicLong pauseTime = new AtomicLong(0);

    private EventCollector() {
    }

    /**
     * Edits each event in place: copies version code, version name and channel from appInfo, makes
     * sure a parameters bundle exists, adds the upgraded flag, then writes every parameter into a
     * JSON object whose string becomes the event value.
     */
    final void fillEventInfo(List<AppEvent> events) {
        for (AppEvent event : events) {
            event.setVersionCode(appInfo.getVersionCode());
            event.setVersionName(appInfo.getVersionName());
            event.setChannel(appInfo.getChannel());
            Bundle parameters = event.getParameters();
            if (parameters == null) {
                parameters = new Bundle();
            }
            // StartupTask sets this StatsCache flag by comparing the package's first-install and
            // last-update times.
            parameters.putBoolean(StringDecoder.decryptString(""), StatsCache.isUpgraded());
            event.setParameters(parameters);
            JSONObject object = new JSONObject();
            for (String key : parameters.keySet()) {
                try {
                    // null values are written as a placeholder string
                    if (parameters.get(key) == null) {
                        object.put(key, StringDecoder.decryptString(""));
                        continue;
                    }
                    // JSONObject.put throws for a non-finite double; that key is then left out
                    // while the remaining keys are still written.
                    object.put(key, parameters.get(key));
                } catch (JSONException ignored) {
                }
            }
            // The JSON is built after the upgraded flag went into the bundle, so the string
            // includes it.
            event.setEventValue(object.toString());
        }
    }

    /**
     * Builds one result bundle, first from every registered callback and then from each
     * ExtrasRegistry provider, so a later source overwrites an equal key from an earlier one.
     */
    public final Bundle collectExtras() {
        int count = listeners.beginBroadcast();
        List<Bundle> bundles = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            try {
                Bundle bundle = new Bundle(20);
                bundles.add(bundle);
                // A checked exception is swallowed and that callback's bundle stays in the list
                // with whatever it filled; a RuntimeException closes the broadcast first, because
                // beginBroadcast throws IllegalStateException while an earlier broadcast is still
                // open.
                listeners.getBroadcastItem(index).collect(bundle);
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    listeners.finishBroadcast();
                    throw (RuntimeException) e;
                }
            }
        }
        // Merging waits until after finishBroadcast and follows list order, so for a key set by
        // callbacks 0 and 2 the value from callback 2 wins.
        listeners.finishBroadcast();
        Bundle result = new Bundle();
        for (Bundle bundle : bundles) {
            result.putAll(bundle);
        }
        Bundle extras = new Bundle();
        Bundle merged = new Bundle();
        try {
            // extras is cleared after each provider but merged keeps growing, so with providers A
            // and B, result gets A's data on the first pass and A merged with B on the second; an
            // exception from any provider stops the loop but keeps what result already holds.
            for (ExtrasRegistry.Provider provider : ExtrasRegistry.getProviders()) {
                AnalyticsCore.getContext();
                provider.fillExtras(extras);
                BundleMerger.merge(merged, extras);
                result.putAll(merged);
                extras.clear();
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Sets the caller's fields plus the current sessionId and network type, and marks the event
     * unused with 0; version data is added later by fillEventInfo.
     */
    public final AppEvent createEvent(int eventName, String moduleName, Bundle parameters, int fromId,
                                      int uploadType, long time, boolean encrypt,
                                      boolean secondaryProperties) {
        AppEvent event = new AppEvent();
        event.setEventName(eventName);
        event.setModuleName(moduleName);
        event.setUploadType(uploadType);
        event.setFromId(fromId);
        event.setTime(time);
        event.setSessionID(sessionId);
        event.setNetworkType(NetworkInfo2.getNetworkType(AnalyticsCore.getContext()));
        event.setUsed(0);
        event.setParameters(parameters);
        event.setEncrypt(encrypt);
        event.setSecondaryProperties(secondaryProperties);
        return event;
    }

    /**
     * Below API 20 this asks PowerManager.isScreenOn; from 20 on, any display whose state is not 1
     * (Display.STATE_OFF) counts as on. Display states {1, 2} give true, while {1} or no displays
     * give false, and a failed service lookup also gives false.
     */
    static boolean isScreenOn2(Context context) {
        Display[] displays;
        try {
            if (Build.VERSION.SDK_INT < 20) {
                return ((PowerManager) context.getSystemService(StringDecoder.decryptString(""))).isScreenOn();
            }
            DisplayManager dm = (DisplayManager) context.getSystemService(StringDecoder.decryptString(""));
            displays = dm.getDisplays();
        } catch (Exception e) {
            return false;
        }
        boolean screenOn = false;
        try {
            for (Display display : displays) {
                if (display.getState() != 1) {
                    screenOn = true;
                }
            }
        } catch (Exception ignored) {
            // keep what was found before the failure
        }
        return screenOn;
    }

    /**
     * Inner class so it can read and write this collector's fields; StartupTask registers one
     * instance for up to four actions, and onReceive picks a branch by comparing the action with
     * strings from StringDecoder.
     */
    final class EventReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            final String action = intent.getAction();
            if (action == null) return;

            if (action.equals(StringDecoder.decryptString(""))) {

                // With both tracker flags on, this logs a tracker event, named or with ID 67260789
                // depending on namedTrackerEvent, and flushes AnalyticsBridge; otherwise it posts
                // message 10 after NetworkUtils.getReportDelay().
                if (AnalyticsCore.isEnabled(ConfigLimits.trackerReport)
                        && AnalyticsCore.isEnabled(ConfigLimits.trackerEnabled)) {
                    if (AnalyticsCore.isEnabled(ConfigLimits.namedTrackerEvent)) {
                        EventReporter2.getTracker().logEvent(StringDecoder.decryptString(""));
                        StringDecoder.decryptString("");
                        AnalyticsBridge.flush();
                    } else {
                        EventReporter2.getTracker().builder().newEvent().log(67260789);
                        StringDecoder.decryptString("");
                        AnalyticsBridge.flush();
                    }
                } else {
                    EventDispatcher2 eventDispatcher = eventHandler;
                    eventDispatcher.handler
                            .removeMessages(10);
                    final long delay = NetworkUtils.getReportDelay();
                    eventDispatcher.handler.sendMessageDelayed(
                            eventDispatcher.handler.obtainMessage(10), delay);
                }


                // The steps from here on run whatever the tracker flags were.
                eventHandler.scheduleDelayedReport(1);
                EventDispatcher2.checkSessionExpiry();
                EventDispatcher2 eventDispatcher2 = eventHandler;
                StringDecoder.decryptString("");
                eventDispatcher2.scheduleDeferredFlush();

                Bundle bundle = new Bundle();
                bundle.putInt(StringDecoder.decryptString(""), 0x80);
                // sender gets flag 0x80 for this action, while the second action sends 0x400
                // together with a duration.
                sender.dispatchFlags(bundle);

                if (AnalyticsCore.isEnabled(ConfigLimits.durationTracking)) {
                    // Stored so the second action can work out how much time has passed since this
                    // one.
                    pauseTime.set(SystemClock.elapsedRealtime());
                }

                final boolean shouldFlushOnBackground =
                        ReportPolicy.shouldFlush(2) &&
                                NetworkInfo2.isConnected(context);

                // Flushes only when ReportPolicy allows case 2 and the device is connected.
                if (shouldFlushOnBackground) {
                    eventHandler.scheduleFlush();
                }
                BauReporter.reportSampled(context, appInfo, StringDecoder.decryptString(""));
                ReportScheduler.scheduleReport(context, appInfo);
                return;
            }

            if (action.equals(StringDecoder.decryptString(""))) {
                // Same tracker logging as the first action, with ID 67295861, but with no message
                // 10 fallback when the flags are off.
                if (AnalyticsCore.isEnabled(ConfigLimits.trackerReport)
                        && AnalyticsCore.isEnabled(ConfigLimits.trackerEnabled)) {
                    if (AnalyticsCore.isEnabled(ConfigLimits.namedTrackerEvent)) {
                        EventReporter2.getTracker().logEvent(StringDecoder.decryptString(""));
                        StringDecoder.decryptString("");
                        AnalyticsBridge.flush();
                    } else {
                        EventReporter2.getTracker().builder().newEvent().log(67295861);
                        StringDecoder.decryptString("");
                        AnalyticsBridge.flush();
                    }
                }
                final boolean shouldFlushOnResume =
                        ReportPolicy.shouldFlush(
                                3) &&
                                NetworkInfo2.isConnected(context);
                if (shouldFlushOnResume) {
                    eventHandler.scheduleFlush();
                }

                // Elapsed time comes from pauseTime if it is set, else from resumeTime, else 0;
                // for example, a pauseTime of 50,000 and a current time of 65,000 give 15,000.
                // Only the timestamp used is cleared, so a second broadcast without a new pause
                // falls through to resumeTime or 0.
                if (AnalyticsCore.isEnabled(ConfigLimits.durationTracking)) {
                    long delta;
                    // The local variable shadows the field, which is why the field itself is
                    // reached through EventCollector.this.
                    long pauseTime = EventCollector.this.pauseTime.get();
                    if (pauseTime > 0) {
                        delta = SystemClock.elapsedRealtime() - pauseTime;
                        EventCollector.this.pauseTime.set(0);
                    } else {
                        long resumeTime = EventCollector.this.resumeTime.get();
                        delta = resumeTime > 0 ? (SystemClock.elapsedRealtime() -
                                resumeTime) : 0;
                        EventCollector.this.resumeTime.set(0);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt(StringDecoder.decryptString(""), 0x400);
                    bundle.putLong(StringDecoder.decryptString(""), delta);
                    sender.dispatchFlags(bundle);
                }
                return;
            }

            if (action.equals(StringDecoder.decryptString(""))) {
                // Treats the network as up only when getActiveNetworkInfo returns an available
                // entry; a null manager, a thrown exception or a null result all skip the whole
                // block.
                if (context != null) {

                    boolean networkAvailable = false;
                    ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(
                            StringDecoder.decryptString(""));
                    if (mgr != null) {
                        NetworkInfo info = null;
                        try {
                            info = mgr.getActiveNetworkInfo();
                        } catch (Exception ignored) {
                        }
                        if (info != null && info.isAvailable()) {
                            networkAvailable = true;
                        }

                    }
                    if (networkAvailable) {
                        eventHandler.scheduleDelayedReport(3);
                        eventHandler.scheduleFlush();
                        EventDispatcher2.checkSessionExpiry();
                        EventDispatcher2 eventDispatcher2 = eventHandler;
                        // Replaces any queued message 11 with one due in 500 ms, so a burst of
                        // this broadcast leaves a single one.
                        eventDispatcher2.handler.removeMessages(11);
                        eventDispatcher2.handler.sendMessageDelayed(
                                eventDispatcher2.handler.obtainMessage(
                                        11), 500);
                        eventDispatcher2 = eventHandler;
                        StringDecoder.decryptString("");
                        eventDispatcher2.scheduleDeferredFlush();

                        BauReporter.reportSampled(context, appInfo, StringDecoder.decryptString(""));
                        ReportScheduler.scheduleReport(context, appInfo);
                    }
                }
            } else if (action.equals(StringDecoder.decryptString(""))) {

                // This is the same check StartupTask makes before registering for this action; a
                // flush follows only when ReportPolicy allows case 1 and the device is connected.
                if (ConfigLimits.extraReceiver.isEnabled()) {
                    final boolean shouldFlushOnScreenOn = ReportPolicy.shouldFlush(1) && NetworkInfo2.isConnected(context);
                    if (shouldFlushOnScreenOn) {
                        eventHandler.scheduleFlush();
                    }
                }
            }
        }
    }

    /**
     * Holder idiom: the instance is built when this class is first initialized on the first
     * getInstance call, which the JVM does once and thread-safely.
     */
    public static final class InstanceHolder {

        private static final EventCollector instance =
                new EventCollector();

        public static EventCollector getInstance() {
            return instance;
        }

    }

    /** Half a minute after the app's last activity stopped, stores what waits and sends the stored events. */
    static final class IdleFlushTask implements Runnable {
        private final EventCollector collector;

        IdleFlushTask(EventCollector collector) {
            this.collector = collector;
        }

        @Override
        public void run() {
            // Sends message 9, the same one StartupTask first posts three seconds after start,
            // only when pendingCount is zero; otherwise the run does nothing.
            if (collector.pendingCount == 0) {
                collector.eventHandler.handler.sendEmptyMessage(9);
            }
        }
    }
}
