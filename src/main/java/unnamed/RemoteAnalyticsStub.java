/*
 * Serves the remote calls of a binder stub by forwarding them to the shared EventCollector
 * singleton, to its EventDispatcher2 handler, to PreferenceStore2 or to ConfigLimits. Most
 * mutating calls are gated on ConfigLimits.settings.isEnabled() and do nothing when it is off.
 * Event calls are turned into handler Messages whose what codes are 18, 12, 14 and 6, each
 * carrying one Bundle entry, or go through addEvent, so the work runs on the dispatcher's thread
 * rather than the binder thread. open must run in the collector's own process before StartupTask
 * is posted. indexOf keeps per-key counts that drive session id and idle-flush timing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import alex.model.EventParcelable;

import org.alex.analytics.data.AppEvent;
import org.alex.analytics.data.LogData;

final class RemoteAnalyticsStub extends PlaybackService.Stub {
    /**
     * Shared by all instances and volatile because binder calls arrive on several threads. The
     * first call to start or open clears it, so the reset check in start happens at most once per
     * process.
     */
    private static volatile boolean firstRun = true;
    /**
     * Every stub holds the same singleton collector, so state written through one stub is seen by
     * the others.
     */
    private EventCollector session = EventCollector.InstanceHolder.getInstance();

    @Override
    public final int getIndex() throws RemoteException {
        EventCollector collector = this.session;
        if (collector.appInfo == null) {
            return ModuleStatus.State.DEFAULT.ordinal();
        }
        return collector.appInfo.getStatus();
    }

    @Override
    public final void setProperty(String name, String value) throws RemoteException {
        if (ConfigLimits.settings.isEnabled()) {
            EventCollector collector = this.session;
            LogData data = new LogData(name, value);
            EventDispatcher2 dispatcher = collector.eventHandler;
            Message message = dispatcher.handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putParcelable(StringDecoder.decryptString(""), data);
            message.what = 18;
            message.setData(bundle);
            dispatcher.handler.sendMessage(message);
        }
    }

    @Override
    public final void remove(String halt) throws RemoteException {
        if (ConfigLimits.settings.isEnabled()) {
            EventDispatcher2 dispatcher = session.eventHandler;
            Message message = dispatcher.handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), halt);
            message.what = 12;
            message.setData(bundle);
            dispatcher.handler.sendMessage(message);
        }
    }

    @Override
    public final void start(String ticket, int fp, Bundle payload, int boot, int write, long up, boolean foreground, boolean testmode) throws RemoteException {
        if (firstRun) {
            EventCollector eventCollector = this.session;
            // reset once when the collector has not been running for over a minute
            if (!eventCollector.running && SystemClock.elapsedRealtime() - eventCollector.startRealtime > 60000L) {
                firstRun = false;
                AnalyticsCore.reset();
            }
        }
        if (ConfigLimits.settings.isEnabled()) {
            EventCollector eventCollector2 = this.session;
            // Built events are queued with addEvent(..., false), whereas prepare passes true.
            AppEvent appEvent = eventCollector2.createEvent(fp, ticket, payload, boot, write, up, foreground, testmode);
            eventCollector2.eventHandler.addEvent(appEvent, false);
        }
    }

    @Override
    public final void prepare(String caption, int refcode, Bundle header, int wait, int cost, long error, boolean forward, boolean c64) throws RemoteException {
        if (ConfigLimits.settings.isEnabled()) {
            EventCollector eventCollector = this.session;
            AppEvent event = eventCollector.createEvent(refcode, caption, header, wait, cost, error, forward, c64);
            // these two event ids are handed to the handler directly
            if (refcode != 67298165 && refcode != 67304821) {
                eventCollector.eventHandler.addEvent(event, true);
                return;
            }
            EventDispatcher2 dispatcher = eventCollector.eventHandler;
            Message message = dispatcher.handler.obtainMessage();
            EventParcelable envelope = EventParcelable.create(event, event.getModuleName(), EventDispatcher2.createStrategy(event, true));
            Bundle bundle = new Bundle();
            bundle.putParcelable(StringDecoder.decryptString(""), envelope);
            message.what = 14;
            message.setData(bundle);
            dispatcher.handler.sendMessage(message);
        }
    }

    @Override
    public final void close(String ticket) throws RemoteException {
        if (ConfigLimits.settings.isEnabled()) {
            EventDispatcher2 dispatcher = session.eventHandler;
            // Any pending message 6 is removed before a new one is posted 500 ms later. Several
            // close calls within that window therefore leave only the last one to be handled.
            dispatcher.handler.removeMessages(6);
            Message message = dispatcher.handler.obtainMessage();
            EventParcelable envelope = EventParcelable.create(null, ticket, EventDispatcher2.createStrategy(null, false));
            Bundle bundle = new Bundle();
            bundle.putParcelable(StringDecoder.decryptString(""), envelope);
            message.what = 6;
            message.setData(bundle);
            dispatcher.handler.sendMessageDelayed(message, 500L);
        }
    }

    @Override
    public final void open(String token) throws RemoteException {
        // This is cleared even when disabled, so start no longer attempts its one-time reset.
        firstRun = false;
        if (ConfigLimits.settings.isEnabled()) {
            EventCollector collector = this.session;
            int callingPid = getCallingPid();
            // Only a caller in this same process, with the collector not running, can initialise
            // it. The check of broadcastsEnabled and its set happen under the collector's lock, so
            // a second concurrent open returns early.
            if (!collector.running && callingPid == android.os.Process.myPid()) {
                synchronized (collector) {
                    if (collector.broadcastsEnabled) {
                        return;
                    }
                    collector.broadcastsEnabled = true;
                }
                try {
                    // A failure building ModuleDelegate is rethrown unchecked. By then
                    // broadcastsEnabled is already true, so a retry returns early.
                    collector.appInfo = new ModuleDelegate(token);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                collector.eventHandler.appConfig = EventCollector.InstanceHolder.getInstance();
                collector.eventHandler.post(new StartupTask(collector));
            }
        }
    }

    @Override
    public final boolean hasFeature(int featureId) throws RemoteException {
        return ConfigLimits.hasLimit(featureId);
    }

    @Override
    public final void setRange(int featureId, int limit) throws RemoteException {
        ConfigLimits.setLimit(featureId, limit);
    }

    @Override
    public final void registerCallback(Callback2 callback) throws RemoteException {
        if (ConfigLimits.settings.isEnabled()) {
            EventCollector collector = this.session;
            // A null callback is dropped here, while unregisterCallback posts its task even for
            // null.
            if (callback != null) {
                collector.eventHandler.post(new RegisterListenerTask(collector, callback));
            }
        }
    }

    @Override
    public final void unregisterCallback(Callback2 callback) throws RemoteException {
        if (ConfigLimits.settings.isEnabled()) {
            EventCollector collector = this.session;
            collector.eventHandler.post(new UnregisterListenerTask(collector, callback));
        }
    }

    @Override
    public final void setOptions(Bundle info) throws RemoteException {
        if (ConfigLimits.settings.isEnabled()) {
            this.session.sender.dispatchFlags(info);
        }
    }

    @Override
    public final boolean isReady() throws RemoteException {
        return PreferenceStore2.getBoolean(StringDecoder.decryptString(""), true);
    }

    @Override
    public final boolean isPlaying() throws RemoteException {
        if (PreferenceStore2.getBoolean(StringDecoder.decryptString(""), false)) {
            return PreferenceStore2.getBoolean(StringDecoder.decryptString(""), true);
        }
        return FeatureFlags2.isFeatureEnabled();
    }

    @Override
    public final boolean isPaused() throws RemoteException {
        return PreferenceStore2.getBoolean(StringDecoder.decryptString(""), true);
    }

    @Override
    public final void setRepeat(boolean enable) throws RemoteException {
        PreferenceStore2.setBoolean(StringDecoder.decryptString(""), enable);
    }

    @Override
    public final void seekTo(long time) throws RemoteException {
        PreferenceStore2.setLong(StringDecoder.decryptString(""), time);
    }

    @Override
    public final long getDuration() throws RemoteException {
        return PreferenceStore2.getLong(StringDecoder.decryptString(""));
    }

    @Override
    public final int indexOf(int soundId, int n) throws RemoteException {
        if (ConfigLimits.settings.isEnabled()) {
            EventCollector collector = this.session;
            if (collector.counters != null) {
                collector.counters.put(n, soundId);
            }
            // sum of the counts reported by all processes
            int total = 0;
            if (collector.counters != null) {
                for (int i = 0; i < collector.counters.size(); i++) {
                    total += collector.counters.valueAt(i);
                }
            }
            if (total == 0) {
                PreferenceStore2.setLong(StringDecoder.decryptString(""), System.currentTimeMillis());
                TaskScheduler.postDelayed(30000L, new EventCollector.IdleFlushTask(collector));
            }
            long elapsed = System.currentTimeMillis() - collector.startTime;
            if (collector.pendingCount == 0 && total > 0 && (elapsed > 30000L || elapsed < 0L)) {
                collector.sessionId = "" + System.currentTimeMillis();
            }
            if (collector.pendingCount != 0 && total == 0) {
                collector.startTime = System.currentTimeMillis();
            }
            collector.pendingCount = total;
            return total;
        }
        return 0;
    }

    @Override
    public final void setEnabled(boolean enable) throws RemoteException {
        if (ConfigLimits.settings.isEnabled()) {
            PreferenceStore2.setBoolean(StringDecoder.decryptString(""), enable);
        }
    }

    @Override
    public final void setMuted(boolean share) throws RemoteException {
        if (ConfigLimits.settings.isEnabled()) {
            // Both booleans go into one editor and are committed together with apply(), which
            // writes asynchronously.
            SharedPreferences.Editor editor = PreferenceStore2.edit();
            PreferenceStore2.putBoolean(StringDecoder.decryptString(""), share, editor);
            PreferenceStore2.putBoolean(StringDecoder.decryptString(""), true, editor);
            editor.apply();
        }
    }

    @Override
    public final long getTimestamp(int endOfMessageCode) throws RemoteException {
        return ConfigLimits.getLimit(endOfMessageCode);
    }
}
