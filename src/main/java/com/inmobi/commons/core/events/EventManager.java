/*
 * Process-wide singleton that filters, stores and sends analytics events. logEvent wraps a name
 * and parameters in a QueuedEvent. queueEvent checks the per-name EventConfig in the static
 * configMap and the global settings, then posts persistEvent and sendPendingEvents to a single
 * worker thread. sendPendingEvents passes timing and batch rules to a RequestScheduler, which
 * calls back getBatch to load recent rows and serialize them with device and app parameters. start
 * registers with ConfigManager, and onConfigChanged later swaps in new EventSettings and refreshes
 * the endpoint.
 */
package com.inmobi.commons.core.events;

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

import com.inmobi.commons.android.PrefsHelper;
import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.configs.BaseConfig;
import com.inmobi.commons.core.configs.ConfigManager;
import com.inmobi.commons.core.configs.ConfigManager.ConfigListener;
import com.inmobi.commons.core.scheduling.AdConfig;
import com.inmobi.commons.core.scheduling.RequestScheduler;
import com.inmobi.commons.core.scheduling.ResponseSource;
import com.inmobi.commons.core.scheduling.SendBatch;
import com.inmobi.commons.core.utilities.device.AppInfo;
import com.inmobi.commons.core.utilities.device.DeviceInfo;

import unnamed.StringDecoder;

public class EventManager implements ResponseSource, ConfigListener {

    /**
     * sendPendingEvents schedules nothing while this is true; start resets it to false.
     */
    public static AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile EventManager instance;
    private static final Object lock = new Object();
    private static final String EMPTY = "";
    /**
     * Static but created in the private constructor; getConfig calls getInstance first so the map
     * exists before it is read.
     */
    private static Map<String, EventConfig> configMap;
    RequestScheduler sender;
    EventStore store;
    public ExecutorService executor;
    EventSettings settings;
    private String sessionId;

    /**
     * Reads the volatile field once into a local variable, and takes the lock only when the
     * instance is still missing.
     */
    public static EventManager getInstance() {
        EventManager em = instance;
        if (em == null) {
            synchronized (lock) {
                em = instance;
                if (em == null) {
                    em = instance = new EventManager();
                }
            }
        }
        return em;
    }

    /**
     * Registers the default settings' event config under a fixed key, so events with that name
     * pass the per-name check before any server config arrives.
     */
    private EventManager() {
        configMap = new HashMap<>();
        settings = new EventSettings();
        storeConfig(StringDecoder.decryptString(""), settings.eventConfig);
        sessionId = settings.endpoint;

        store = new EventStore();
        // A single thread runs persisting and sending one task at a time in submission order, so
        // database writes for queued events never overlap.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Re-reads the default event config and endpoint after registering the listener, so the config
     * map and sessionId match whatever settings holds at that point.
     */
    public final void start() {
        busy.set(false);

        ConfigManager.getInstance().addListener(settings, this);
        storeConfig(StringDecoder.decryptString(""), settings.eventConfig);
        sessionId = settings.endpoint;

        // loadTask posts a second task to the same executor, so the pending-count check runs only
        // after work already queued behind loadTask.
        Runnable loadTask = new Runnable() {
            @Override
            public final void run() {
                executor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        // Only schedule a send when events are pending
                        if (store.getCount(StringDecoder.decryptString("")) > 0) {
                            sendPendingEvents();
                        }
                    }
                });
            }
        };
        executor.execute(loadTask);
    }

    public final void loadConfig(String eventsKey, JSONObject eventsCfg) {
        // A null eventsCfg yields an enabled config named eventsKey with no limits.
        storeConfig(eventsKey, new EventConfig(eventsKey, eventsCfg, settings.eventConfig));
    }

    /**
     * Blank or null names are ignored; a null config is replaced by an enabled default, and a
     * later call for the same name replaces the earlier entry.
     */
    private void storeConfig(String name, EventConfig cfg) {
        if (null == name || name.trim().equals(EMPTY)) {
            return;
        }

        if (null != cfg) {
            configMap.put(name, cfg);
        } else {
            final EventConfig config = new EventConfig(name, null, settings.eventConfig);
            configMap.put(name, config);
        }
    }

    /**
     * @param event The queued event
     * @return An EventConfig object the event belongs to
     */
    private static EventConfig getConfig(QueuedEvent event) {
        // A name with no registered config returns null, which queueEvent and persistEvent treat
        // the same as a disabled event.
        getInstance();
        if (null == event.name || event.name.trim().equals(EMPTY)) {
            return null;
        }
        return configMap.get(event.name);
    }

    /**
     * @param name Event name
     * @param map Extra parameters
     */
    public static void logEvent(String pubId, String name, Map<String, Object> map) {
        // A JSONException while building the payload drops only the payload and the event is still
        // queued; any other exception is swallowed and the event is not queued.
        try {
            final QueuedEvent ev = new QueuedEvent(pubId, name);
            if (map != null && !map.isEmpty()) {
                try {
                    final JSONObject payload = new JSONObject();
                    for (Map.Entry<String, Object> e : map.entrySet()) {
                        payload.put(e.getKey(), e.getValue());
                    }
                    ev.payload = payload.toString();
                } catch (JSONException e) {
                    new StringBuilder(StringDecoder.decryptString("")).append(name).append(StringDecoder.decryptString("")).append(e);
                }
            }
            EventManager.getInstance().queueEvent(ev);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage()).append(StringDecoder.decryptString(""));
        }
    }

    /**
     * @param event The queued event
     */
    public final void queueEvent(final QueuedEvent event) {
        // The event goes ahead only when its own config and the global config are both enabled.
        final EventConfig cfg = getConfig(event);
        if (null == cfg || !cfg.enabled || !settings.eventConfig.enabled) {
            new StringBuilder(StringDecoder.decryptString("")).append(event.name).append(StringDecoder.decryptString("")).append(event.source).append(StringDecoder.decryptString("")).append(cfg);
            return;
        }

        final Runnable task = new Runnable() {
            @Override
            public final void run() {
                persistEvent(event);
                sendPendingEvents();
            }
        };
        // persistEvent repeats these checks on the worker thread, because settings can change
        // before the task runs.
        executor.execute(task);
    }

    private void sendPendingEvents() {
        // Rebuilds AdConfig from the current settings on every call, so a config change reaches
        // the scheduler at the next send.
        if (!busy.get()) {
            final EventSettings settings = this.settings;
            final AdConfig config = new AdConfig(settings.maxRetries, settings.retentionSeconds, settings.minInterval, settings.maxInterval, settings.secondaryRule.minCount, settings.secondaryRule.count, settings.primaryRule.minCount, settings.primaryRule.count, settings.secondaryRule.windowSeconds, settings.primaryRule.windowSeconds);
            config.url = sessionId;
            config.key = StringDecoder.decryptString("");

            // The first call creates the scheduler around the store and this object; later calls
            // only hand it the new config.
            if (null == sender) {
                sender = new RequestScheduler(store, this, config);
            } else {
                sender.registerConfig(config);
            }

            sender.schedule(StringDecoder.decryptString(""));
        }
    }

    /**
     * @param event The queued event
     */
    public final void persistEvent(QueuedEvent event) {
        EventConfig cfg = getConfig(event);
        if (null == cfg || !cfg.enabled || !settings.eventConfig.enabled) {
            new StringBuilder(StringDecoder.decryptString("")).append(event.name).append(StringDecoder.decryptString("")).append(event.source).append(StringDecoder.decryptString("")).append(cfg);
            return;
        }
        // Drop expired events and prune by count before adding the new event
        store.incrementCount(settings.retentionSeconds, StringDecoder.decryptString(""));
        // Example with maxEvents 1000: a count of 1000 gives 1000 + 1 - 1000 = 1, so one row is
        // removed before the insert and the store stays at 1000.
        int pruneCount = store.getCount(StringDecoder.decryptString("")) + 1 - settings.maxEvents;

        if (pruneCount >= 0) {
            // Removes a single row whatever the size of pruneCount.
            EventStore.removeOldest();
        }
        // Save event
        EventStore.insert(event);
    }

    @Override
    public final SendBatch getBatch(String typeId) {
        // Batch size comes from the secondary rule when the connection type is 1 and from the
        // primary rule otherwise.
        List<QueuedEvent> events;
        int conType = DeviceInfo.getConnectionType();
        if (conType == 1) {
            events = EventStore.loadRecent(settings.secondaryRule.count);
        } else {
            events = EventStore.loadRecent(settings.primaryRule.count);
        }
        // Returns null when nothing is stored or serialization fails; otherwise the batch carries
        // the row ids of exactly the events in its payload.
        if (!events.isEmpty()) {
            List<Integer> ids = new ArrayList<>();
            for (QueuedEvent e : events) {
                ids.add(e.rowId);
            }

            String payload = toJsonPayload(events);
            if (null != payload) {
                return new SendBatch(ids, payload, true);
            }
        }
        return null;
    }

    /**
     * Later puts overwrite earlier ones, so an app parameter with the same key as a device
     * parameter wins. Each event object gets uuid, source, name and timestamp, plus the payload
     * only when it is not blank. A JSONException returns null, which makes getBatch return null.
     */
    private static String toJsonPayload(List<QueuedEvent> events) {
        try {
            Map map = new HashMap();
            map.putAll(DeviceInfo.getDeviceParams(false));
            map.put(StringDecoder.decryptString(""), SdkContext.getSdkKey());
            map.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            map.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            map.put(StringDecoder.decryptString(""), PrefsHelper.getServiceName());
            map.putAll(AppInfo.getInstance().params);

            JSONObject json = new JSONObject(map);

            JSONArray eventsArray = new JSONArray();
            for (QueuedEvent event : events) {
                JSONObject eventJson = new JSONObject();

                eventJson.put(StringDecoder.decryptString(""), event.uuid);
                eventJson.put(StringDecoder.decryptString(""), event.source);

                String payload = event.getPayload();
                if (!payload.trim().isEmpty()) {
                    eventJson.put(StringDecoder.decryptString(""), event.getPayload());
                }
                eventJson.put(StringDecoder.decryptString(""), event.name);
                eventJson.put(StringDecoder.decryptString(""), event.timestamp);
                eventsArray.put(eventJson);
            }
            json.put(StringDecoder.decryptString(""), eventsArray);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public final void onConfigChanged(BaseConfig config) {
        this.settings = (EventSettings) config;
        sessionId = settings.endpoint;
    }
}
