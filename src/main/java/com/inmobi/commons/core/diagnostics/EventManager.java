/*
 * Entry point for diagnostic reporting. The lazily created singleton installs CrashHandler around
 * the existing default handler and keeps the current EventConfig. It stores events through
 * EventStore and hands batches to a RequestScheduler that it creates on first use. Storing and
 * scheduling run on one single-thread executor, so they happen one at a time in submission order,
 * and the sender field is only touched there. Config changes replace the config and endpoint and
 * push the network and sampling sections to the events-side EventManager.
 */
package com.inmobi.commons.core.diagnostics;

import com.inmobi.commons.android.PrefsHelper;
import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.configs.BaseConfig;
import com.inmobi.commons.core.configs.ConfigManager.ConfigListener;
import com.inmobi.commons.core.events.ExceptionReport;
import com.inmobi.commons.core.events.QueuedEvent;
import com.inmobi.commons.core.scheduling.AdConfig;
import com.inmobi.commons.core.scheduling.RequestScheduler;
import com.inmobi.commons.core.scheduling.ResponseSource;
import com.inmobi.commons.core.scheduling.SendBatch;
import com.inmobi.commons.core.utilities.device.AppInfo;
import com.inmobi.commons.core.utilities.device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class EventManager implements ResponseSource, ConfigListener {
    private static final String EMPTY;
    private static volatile EventManager instance;
    private static final Object lock;
    /**
     * Shared across callers; while it is true, the executor tasks skip scheduling a new send.
     */
    public static AtomicBoolean inProgress;
    public EventConfig config;
    public String endpoint;
    public ExecutorService executor;
    RequestScheduler sender;
    EventStore store;

    static {
        EMPTY = "";
        lock = new Object();
        inProgress = new AtomicBoolean(false);
    }

    @Override
    public final void onConfigChanged(BaseConfig config) {
        this.config = (EventConfig) config;
        this.endpoint = this.config.url;
        // Both sections are forwarded again so the events-side manager uses the new values, not
        // the constructor defaults.
        com.inmobi.commons.core.events.EventManager.getInstance().loadConfig(StringDecoder.decryptString(""), this.config.networkConfig);
        com.inmobi.commons.core.events.EventManager.getInstance().loadConfig(StringDecoder.decryptString(""), this.config.samplingConfig);
    }

    public final void onExceptionReport(final ExceptionReport report) {
        // With eventReporting false, reports are dropped before anything is queued or stored.
        if (!this.config.eventReporting) {
            return;
        }
        com.inmobi.commons.core.events.EventManager.getInstance().queueEvent(new QueuedEvent(StringDecoder.decryptString(""), StringDecoder.decryptString("")));
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                EventManager.this.storeAndFlush((Event) report);
                if (!EventManager.inProgress.get()) {
                    // The argument order has to match AdConfig's constructor: retry count, max
                    // age, interval, flush interval, then priority minSize and size, event minSize
                    // and size, then priority and event durations.
                    AdConfig config = new AdConfig(EventManager.this.config.retryCount, EventManager.this.config.maxAgeSeconds, EventManager.this.config.intervalSeconds, EventManager.this.config.flushIntervalSeconds, EventManager.this.config.priorityLimit.minSize, EventManager.this.config.priorityLimit.size, EventManager.this.config.eventLimit.minSize, EventManager.this.config.eventLimit.size, EventManager.this.config.priorityLimit.duration, EventManager.this.config.eventLimit.duration);
                    config.url = EventManager.this.endpoint;
                    config.key = StringDecoder.decryptString("");
                    // The scheduler is created once and then only re-registered with the new
                    // AdConfig, so a config change reaches an existing sender.
                    if (EventManager.this.sender == null) {
                        EventManager.this.sender = new RequestScheduler(EventManager.this.store, EventManager.this, config);
                    } else {
                        EventManager.this.sender.registerConfig(config);
                    }
                    EventManager.this.sender.schedule(StringDecoder.decryptString(""));
                }
            }
        });
    }

    @Override
    public final SendBatch getBatch(String priority) {
        // Connection type 1 takes up to priorityLimit.size of the stored events and other types
        // take up to eventLimit.size. For example, with the default size of 2, at most two rows
        // are sent per batch.
        List<Event> events = (DeviceInfo.getConnectionType() == 1 ? EventStore.loadEvents(this.config.priorityLimit.size) : EventStore.loadEvents(this.config.eventLimit.size));
        if (!events.isEmpty()) {
            List<Integer> ids = new ArrayList<>();
            for (Event event : events) {
                ids.add(Integer.valueOf(event.rowId));
            }
            String payload = buildPayload(events);
            if (payload != null) {
                return new SendBatch(ids, payload, false);
            }
        }
        // Null means nothing to send, either because the store is empty or because the payload
        // JSON failed.
        return null;
    }

    /**
     * Double-checked locking: the volatile read avoids taking the lock once the instance exists,
     * and the second check inside the lock stops two threads from both constructing it.
     */
    public static EventManager getInstance() {
        EventManager i = instance;
        if (i == null) {
            synchronized (lock) {
                i = instance;
                if (i == null) {
                    i = new EventManager();
                    instance = i;
                }
            }
        }
        return i;
    }

    private EventManager() {
        // Runs once, on the first getInstance call; whatever handler was default before is wrapped
        // and still called.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
        this.config = new EventConfig();
        com.inmobi.commons.core.events.EventManager.getInstance().loadConfig(StringDecoder.decryptString(""), this.config.networkConfig);
        com.inmobi.commons.core.events.EventManager.getInstance().loadConfig(StringDecoder.decryptString(""), this.config.samplingConfig);
        this.endpoint = this.config.url;
        this.store = new EventStore();
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Only stores; sending happens later through the scheduler. Events that are not
     * ExceptionReport instances pass only when errorReporting is on, while ExceptionReport
     * instances skip that check.
     */
    public final void storeAndFlush(Event event) {
        if (!(event instanceof ExceptionReport)) {
            if (!this.config.errorReporting) {
                return;
            }
            com.inmobi.commons.core.events.EventManager.getInstance().persistEvent(new QueuedEvent(StringDecoder.decryptString(""), StringDecoder.decryptString("")));
        }
        // Despite its name, this call deletes rows older than maxAgeSeconds before the count is
        // taken, so expired rows do not count toward the cap.
        this.store.incrementCount(this.config.maxAgeSeconds, StringDecoder.decryptString(""));
        // drop the oldest stored event when the store is full
        int overflow = (this.store.getCount(StringDecoder.decryptString("")) + 1) - this.config.maxEvents;
        // For example, with maxEvents 50 and 49 rows stored, overflow is 49 + 1 - 50 = 0, so one
        // oldest row is deleted before the insert.
        if (overflow >= 0) {
            EventStore.removeOldest();
        }
        EventStore.insert(event);
    }

    void scheduleFlush() {
        this.executor.execute(new FlushTask(this));
    }

    private static String buildPayload(List<Event> events) {
        try {
            Map<String, String> envelope = new HashMap<>();
            // Map insertion order matters for duplicate keys: the app parameters are added last
            // and override any same-named device or SDK entry.
            envelope.putAll(DeviceInfo.getDeviceParams(false));
            envelope.put(StringDecoder.decryptString(""), SdkContext.getSdkKey());
            envelope.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            envelope.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            envelope.put(StringDecoder.decryptString(""), PrefsHelper.getServiceName());
            envelope.putAll(AppInfo.getInstance().params);
            JSONObject payload = new JSONObject(envelope);
            JSONArray jEvents = new JSONArray();
            for (Event event : events) {
                JSONObject e = new JSONObject();
                e.put(StringDecoder.decryptString(""), event.eventId);
                e.put(StringDecoder.decryptString(""), event.category);
                // The payload key is left out when the payload is blank, including events whose
                // payload is null. The event name is never sent.
                if (!event.getPayload().trim().isEmpty()) {
                    e.put(StringDecoder.decryptString(""), event.getPayload());
                }
                e.put(StringDecoder.decryptString(""), event.timestamp);
                jEvents.put(e);
            }
            payload.put(StringDecoder.decryptString(""), jEvents);
            return payload.toString();
        } catch (JSONException e2) {
            return null;
        }
    }
}
