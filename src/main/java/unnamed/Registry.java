package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad cache pools by key ({@link PoolKeys}), each filled by a {@link PoolLoader} from the adapter modules. */
public final class Registry {
    private static final Registry INSTANCE = new Registry();
    private final Map<String, Sink<AdLoadWrapper>> sinks = new ConcurrentHashMap<>();
    private final Map<String, PoolLoader> running = new ConcurrentHashMap<>();

    public static Registry getInstance() {
        return INSTANCE;
    }

    public Sink<AdLoadWrapper> find(String key) {
        return key == null ? null : sinks.get(key);
    }

    public void register(Context context, Map<String, List<CachePoolParameter>> params) {
        for (List<CachePoolParameter> list : params.values()) {
            for (CachePoolParameter param : list) {
                if (param == null) {
                    continue;
                }
                String key = param.getKey();
                if (!sinks.containsKey(key)) {
                    sinks.put(key, new Sink<AdLoadWrapper>(param));
                }
                if (param.autoRefresh && param.enabled) {
                    fill(context, key, null, null);
                }
            }
        }
    }

    /** Fills every pool that refreshes itself. */
    public void flush(Context context) {
        for (Map.Entry<String, Sink<AdLoadWrapper>> e : sinks.entrySet()) {
            if (e.getValue().param.autoRefresh && e.getValue().param.enabled) {
                fill(context, e.getKey(), null, null);
            }
        }
    }

    /** Drops the cached ads of the named pools. */
    public void unregister(Context context, String... names) {
        for (String name : names) {
            Sink<AdLoadWrapper> sink = find(name);
            if (sink != null) {
                sink.clear();
            }
        }
    }

    /** Takes an ad from a pool; asked again when the pool has filled. */
    public interface Taker {
        boolean take();
    }

    /** Takes an ad from the pool or, when it has none, fills the pool and takes one then; fail runs when none comes. */
    public void takeOrFill(Context context, String key, final Taker taker, final Runnable fail) {
        if (taker.take()) {
            return;
        }
        boolean pool = fill(context, key, new LoadResultListener() {
            @Override
            public void onLoaded(int count) {
                if (!taker.take()) {
                    fail.run();
                }
            }

            @Override
            public void onFailed(AdError2 error) {
                fail.run();
            }
        }, null);
        if (!pool) {
            fail.run();
        }
    }

    /** Loads ads into the pool up to its size, unless a load of it is running; false if there is no such pool. */
    public boolean fill(Context context, String key, LoadResultListener listener, LoadObserver observer) {
        Sink<AdLoadWrapper> sink = find(key);
        if (sink == null) {
            return false;
        }
        PoolLoader loader = running.get(key);
        if (loader != null && !loader.cancelled) {
            // a fill is running: who asks now hears its end too
            final LoadResultListener first = loader.listener;
            loader.listener = first == null ? listener : listener == null ? first : new LoadResultListener() {
                @Override
                public void onLoaded(int count) {
                    first.onLoaded(count);
                    listener.onLoaded(count);
                }

                @Override
                public void onFailed(AdError2 error) {
                    first.onFailed(error);
                    listener.onFailed(error);
                }
            };
            return true;
        }
        CachePoolParameter param = sink.param;
        SessionInfo session = new SessionInfo();
        session.placementId = param.adUnitId;
        session.sourceName = key;
        session.groupId = param.slotType.key;
        session.maxCount = Math.max(1, param.poolSize);
        session.startTime = SystemClock.elapsedRealtime();
        session.listenerRef = new WeakReference<>(observer);
        List<AdData2> sources = new ArrayList<>();
        for (String name : ModuleRegistry.names()) {
            Priority kind = ModuleRegistry.kindOf(name);
            if (kind == null) {
                sources.add(new AdData2(name, param.adUnitId, param.slotType.priority));
            } else if (param.slotType.fullScreen) {
                sources.add(new AdData2(name, param.adUnitId, kind));
            }
        }
        loader = new PoolLoader(context, param, session, sink);
        loader.listener = listener;
        running.put(key, loader);
        loader.loadAds(sources);
        return true;
    }
}
