/*
 * A process-wide singleton loads the hot sites through SiteDao on a "hot_sites" background thread
 * and passes each result to every registered listener. Message 2 on workHandler runs load. Message
 * 1000 on the main-thread refreshHandler sends 2 again and re-arms itself every hour, but only
 * while at least one listener is registered. The last result is kept in sites, so a new listener
 * gets it at once instead of waiting for a query.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Loads the home page's hot sites in the background for the listeners, and again every hour while one is there. */
public final class ProcessInitHelper {
    /**
     * 3,600,000 ms, one hour.
     */
    static final long REFRESH_INTERVAL = 3600000L;
    public static ProcessInitHelper instance;
    private final Context context;
    public final List<HotListListener> listeners = new CopyOnWriteArrayList<>();
    public Handler workHandler;
    public Handler refreshHandler;
    /**
     * Null until the first load completes; load writes it on the worker thread, and addListener
     * reads it on the caller's thread.
     */
    private List<BundleConfig> sites;

    private ProcessInitHelper(Context context) {
        this.context = context.getApplicationContext();
        HandlerThread thread = new HandlerThread("hot_sites");
        // The thread must be started before getLooper can hand its looper to the handler.
        thread.start();
        workHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    load();
                }
            }
        };
        refreshHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // When no listener is left, nothing is posted again, so the hourly chain stops
                // until addListener arms it anew.
                if (msg.what == 1000 && !listeners.isEmpty()) {
                    workHandler.sendEmptyMessage(2);
                    sendEmptyMessageDelayed(1000, REFRESH_INTERVAL);
                }
            }
        };
    }

    /**
     * synchronized so that concurrent first calls create only one instance and one background
     * thread.
     */
    public static synchronized ProcessInitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessInitHelper(context);
        }
        return instance;
    }

    public static ProcessInitHelper get(Context context) {
        return getInstance(context);
    }

    /** Starts loading the hot sites at the app's start. */
    public static void init(Context context) {
        getInstance(context).workHandler.sendEmptyMessage(2);
    }

    /** Adds the listener and hands it the sites loaded so far (loading them when there are none). */
    public void addListener(HotListListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Read once into a local, because load may replace sites in the meantime.
        List<BundleConfig> loaded = sites;
        if (loaded != null) {
            // Cached sites are delivered with flag 0; only the first load can deliver 1.
            listener.deliverHotSizeList(loaded, 0, false);
        } else {
            workHandler.sendEmptyMessage(2);
        }
        // Removing before sending keeps a single pending refresh and restarts the one-hour wait on
        // each call.
        refreshHandler.removeMessages(1000);
        refreshHandler.sendEmptyMessageDelayed(1000, REFRESH_INTERVAL);
    }

    /** Adds the page (address, title) to the home sites and loads them anew. */
    public void enqueue(String url, String title, String label, int index, boolean active, String tag, String name) {
        BundleConfig site = new BundleConfig();
        site.url = url;
        site.title = title;
        site.label = label;
        site.lastIndex = index;
        site.active = active;
        site.tag = tag;
        site.name = name;
        // Saved first, so the load queued next already includes the new site.
        SiteDao.save(context.getContentResolver(), site);
        workHandler.sendEmptyMessage(2);
    }

    void load() {
        List<BundleConfig> loaded = SiteDao.queryAll(context.getContentResolver());
        if (loaded == null) {
            loaded = new ArrayList<>();
        }
        // 1 only on the first load of this instance: the load started by init delivers 1, and
        // every later load delivers 0.
        int newListFlag = sites == null ? 1 : 0;
        // A null query result is replaced by an empty list, so sites is non-null after any load
        // and addListener stops asking for loads.
        sites = loaded;
        for (HotListListener listener : listeners) {
            listener.deliverHotSizeList(loaded, newListFlag, false);
        }
    }
}
