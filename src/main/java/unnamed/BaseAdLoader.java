/*
 * Runs one batch load of ad candidates for a placement, up to a target count minus the ads already
 * counted by the Sink from createRequest. loadAds checks the config, works out how many ads are
 * still needed, builds QueueItems and fills a bounded queue. A WorkerThread takes items, builds a
 * config and a callback for each, and passes them to AdLoadHelper. Results come back on the main
 * thread through ItemLoadListener into onAdLoaded or onAdFailed, which update the counters and
 * refill through fillQueue. finish reports once, with the loaded count or NO_FILL, and only when
 * no load is still in flight.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseAdLoader<AdOption extends CachePoolParameter> {

    /**
     * Set by cancel and by finish. Besides stopping the worker loop, it marks the batch as already
     * reported, so finish reports at most once.
     */
    boolean cancelled;
    Handler handler;
    LoadResultListener listener;
    ArrayBlockingQueue<QueueItem> queue;
    /**
     * Counts loads the worker has taken that have not yet answered. finish waits while this is
     * above zero, and the last answer's call to fillQueue or finish then produces the report.
     */
    AtomicInteger pendingCount;
    protected Context context;
    protected SessionInfo config;
    protected AdOption option;
    protected String sourceName;
    protected String placementId;
    private WorkerThread worker;
    private boolean isMixed;
    private List<AdData2> options;
    private List<QueueItem> items;
    /**
     * Indexes into items that have already been chosen, whether they loaded, failed or were
     * skipped as cached, so no candidate is tried twice in one batch.
     */
    private List<Integer> usedIndexes;
    private List<Integer> successIndexes;
    private List<Integer> failedIndexes;
    private int totalCount;
    private int nextIndex;
    /**
     * Number of ads still wanted. Each success lowers it, and once it reaches zero or below,
     * refilling stops and finish is called.
     */
    private int remaining;
    /**
     * Direction of the next pick: 0 before the first pick, which takes nextIndex unchanged, then
     * 1; in mixed mode it becomes -1 after a success.
     */
    private int step;
    private StringBuilder log;
    private int loadedCount;

    public abstract AdConfig2 createAdOption(SessionInfo sessionInfo, AdData2 adData);

    public abstract Sink<AdLoadWrapper> createRequest();

    public BaseAdLoader(Context context, AdOption adOption, SessionInfo sessionInfo) {
        this.context = context;
        this.option = adOption;
        this.config = sessionInfo;
        this.placementId = this.config.placementId;
        this.sourceName = this.config.sourceName;
        // Load mode 3 is the mixed mode: it halves the target, starts picking from the middle of
        // the list and steers by the results.
        this.isMixed = this.config.loadMode == 3;
        this.options = new ArrayList<>(5);
        this.items = new ArrayList<>(5);
        this.log = new StringBuilder();
        this.log.append(StringDecoder.decryptString(""));
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void loadAds(List<AdData2> adDataList) {
        boolean canLoad = true;
        this.config.loadStrategy = this.isMixed ? StringDecoder.decryptString("") : StringDecoder.decryptString("");
        if (adDataList == null || adDataList.isEmpty()) {
            this.log.append(AdError2.INVALID_CONFIG);
            canLoad = false;
        } else if (this.config.loadMode != 2 && this.config.loadMode != 1 && this.config.loadMode != 3) {
            this.log.append(AdError2.INVALID_CONFIG);
            canLoad = false;
        } else {
            Sink<AdLoadWrapper> request = createRequest();
            int existing = request.count(this.config.loadStrategy);
            // Example: maxCount 5 in mixed mode gives a limit of ceil(2.5) = 3; with 1 ad already
            // counted under loadStrategy, remaining is 2.
            int limit = this.isMixed ? (int) Math.ceil(((double) this.config.maxCount) / 2.0d) : this.config.maxCount;
            this.remaining = limit - existing;
            if (this.remaining <= 0) {
                this.log.append(StringDecoder.decryptString(""));
                canLoad = false;
            }
        }
        // Early exits go through finish, which reports from loadedCount and remaining as they
        // stand at that moment.
        if (!canLoad) {
            finish();
            return;
        }

        // Resetting cancelled reopens reporting for this batch, and every per-batch list and
        // counter starts fresh, so loadAds can run again after an earlier batch.
        this.cancelled = false;
        this.pendingCount = new AtomicInteger(0);
        this.usedIndexes = new ArrayList();
        this.successIndexes = new ArrayList();
        this.failedIndexes = new ArrayList();
        this.loadedCount = 0;
        this.options.clear();
        this.options.addAll(adDataList);
        this.items.clear();
        this.totalCount = this.options.size();
        this.step = 0;
        // Mixed mode starts in the middle, so 5 candidates start at index 2; other modes start at
        // 0.
        this.nextIndex = this.isMixed ? (int) Math.floor(((double) this.totalCount) / 2.0d) : 0;

        int i = 0;
        while (i < this.totalCount) {
            AdData2 data = this.options.get(i);
            // Null entries are dropped, so items can be shorter than totalCount, and item indexes
            // refer to items, not to adDataList.
            if (data != null) {
                QueueItem qItem = new QueueItem();
                qItem.adData = data;
                qItem.key = data.getKey();
                qItem.name = data.name;
                this.items.add(qItem);
            }
            i++;
        }

        // Only mode 2 runs several loads at once, up to concurrency; modes 1 and 3 load one at a
        // time. The queue capacity equals this size, so in mode 2 concurrency must be at least 1
        // or the ArrayBlockingQueue constructor throws.
        int queueSize = this.config.loadMode == 2 ? this.config.concurrency : 1;
        if (this.remaining <= 0) {
            finish();
            return;
        }

        this.queue = new ArrayBlockingQueue(queueSize);
        // Fills the queue with at most one item per slot and never more than the candidate count;
        // any fillQueue call may end in finish when nothing is left to pick.
        for (int i2 = 0; i2 < queueSize && i2 < this.totalCount; i2++) {
            fillQueue();
        }

        // The worker starts only after the queue has been filled, so its first take finds work
        // unless every candidate was skipped.
        this.worker = new WorkerThread(this);
        this.worker.start();
    }

    // Picks the next unused item, skipping ones whose unit is already cached, and queues it
    private void fillQueue() {
        boolean retry = true;
        QueueItem selected = null;
        while (retry) {
            if (this.items != null && this.items.size() != 0) {
                while (true) {
                    if (this.items.size() > this.usedIndexes.size()) {
                        // After the first pick, the index moves by step and wraps at the list
                        // size. Java's % keeps the sign, so stepping left from 0 gives -1.
                        if (this.step != 0) {
                            this.nextIndex = (this.nextIndex + this.step) % this.items.size();
                        } else {
                            this.step = 1;
                        }
                        // A negative index or one already used is not taken.
                        if (!this.usedIndexes.contains(Integer.valueOf(this.nextIndex)) && this.nextIndex >= 0) {
                            selected = this.items.get(this.nextIndex);
                            this.usedIndexes.add(Integer.valueOf(this.nextIndex));
                            if (selected != null) {
                                selected.index = this.nextIndex;
                                break;
                            }
                            continue;
                        }
                        // Mixed mode keeps walking, and a negative index turns the walk right
                        // again. Trace with 5 items: the first pick is 2; after a success step -1
                        // picks 1; after a failure step 1 reaches 2, which is used, then picks 3.
                        if (this.isMixed) {
                            if (this.nextIndex < 0) {
                                this.step = 1;
                            }
                            continue;
                        }
                    }
                    // In the other modes, reaching a used index or running out of unused indexes
                    // ends the search with no item.
                    selected = null;
                    break;
                }
            } else {
                selected = null;
            }
            if (selected == null) {
                break;
            }
            boolean accept;
            // Only rewarded candidates are checked against the cache; all others, and one fixed
            // unit id, are accepted at once.
            if (selected.adData.priority != Priority.REWARDED) {
                Log.d(StringDecoder.decryptString(""), String.format(StringDecoder.decryptString(""), Boolean.TRUE));
                accept = true;
            } else if (selected.adData.unitId.equals(StringDecoder.decryptString(""))) {
                Log.d(StringDecoder.decryptString(""), String.format(StringDecoder.decryptString(""), Boolean.TRUE));
                accept = true;
            } else {
                // Gathers the ads from two stores of the placement's Sink and rejects the
                // candidate if any of them has the same ad unit. A rejected item stays marked as
                // used, and the outer loop tries the next one.
                Sink req = Registry.getInstance().find(PoolKeys.of(this.config.groupId, this.config.sourceName));
                req.store.select(StringDecoder.decryptString(""));
                List readyList = req.store.getAll();
                req.store.select(StringDecoder.decryptString(""));
                readyList.addAll(req.store.getAll());
                accept = true;
                for (CachedAd cached : (List<CachedAd>) readyList) {
                    if (cached.info.adUnit.equals(selected.adData.unitId)) {
                        accept = false;
                    }
                }
            }
            if (accept) {
                retry = false;
            }
        }

        // put blocks while the queue is full; if it is interrupted, the item is dropped even
        // though it is already marked as used.
        if (selected != null) {
            try {
                this.queue.put(selected);
            } catch (InterruptedException ignored) {
            }
        } else {
            // Nothing is left to load: finish reports now, or waits until pendingCount falls to
            // zero.
            finish();
        }
    }

    /**
     * The listener is cleared before finish, so a cancelled batch never reports; finish then
     * returns early because cancelled is already set.
     */
    public final void cancel() {
        this.cancelled = true;
        if (this.worker != null) {
            this.worker.interrupt();
        }
        this.listener = null;
        finish();
    }

    private void finish() {
        // While loads are in flight the report is put off; the callback that completes them calls
        // fillQueue or finish again.
        if (this.pendingCount != null && this.pendingCount.get() > 0) {
            return;
        }
        if (this.cancelled) {
            return;
        }
        // Marks the batch as reported and stops the worker, whose loop also checks this flag.
        this.cancelled = true;
        if (this.worker != null) {
            this.worker.interrupt();
        }
        long elapsedMs = SystemClock.elapsedRealtime() - this.config.startTime;
        if (this.listener != null) {
            // Any success counts as loaded, and so does having nothing left to fetch; for example,
            // 1 of 3 loaded reports onLoaded(1).
            if (this.loadedCount > 0 || this.remaining <= 0) {
                this.listener.onLoaded(this.loadedCount);
                AnalyticsLogger.logTimedEvent(this.placementId, this.sourceName, elapsedMs, this.config.loadMode,
                        joinIndexes(this.usedIndexes), joinIndexes(this.successIndexes), joinIndexes(this.failedIndexes));
            } else {
                AdError2 error = AdError2.NO_FILL;
                this.log.append(StringDecoder.decryptString(""));
                this.listener.onFailed(error);
                AnalyticsLogger.logTimedShortEvent(this.placementId, this.sourceName, elapsedMs, this.config.loadMode,
                        joinIndexes(this.usedIndexes));
            }
        }
    }

    protected final void onAdLoaded(QueueItem item) {
        // Runs on the main thread through ItemLoadListener. A success lowers the remaining target
        // and frees one in-flight slot before deciding whether to refill.
        this.remaining--;
        this.pendingCount.decrementAndGet();
        this.loadedCount++;
        // Once the target is met, loads still in flight answer only into finish, which reports
        // when pendingCount reaches zero.
        if (this.remaining <= 0) {
            finish();
            return;
        }
        if (this.isMixed) {
            // In mixed mode a success sends the next pick to a lower index, and a failure sends it
            // to a higher one.
            this.step = -1;
        }
        this.successIndexes.add(Integer.valueOf(item.index));
        fillQueue();
        // The observer is read through listenerRef.get, so a cleared one is skipped; it is told of
        // each success that does not end the batch.
        LoadObserver observer = this.config.listenerRef.get();
        if (observer != null) {
            AdError2 error = AdError2.NONE;
            observer.onUpdate(false);
        }
    }

    protected final void onAdFailed(QueueItem item, AdError2 error) {
        // A failure only frees the in-flight slot and leaves remaining unchanged, so another
        // candidate is tried while any are left.
        this.pendingCount.decrementAndGet();
        this.log.append(StringDecoder.decryptString(""));
        this.log.append(item.name);
        this.log.append(StringDecoder.decryptString(""));
        this.log.append(error.code);
        this.log.append(StringDecoder.decryptString(""));
        this.log.append(error.message);
        this.log.append(StringDecoder.decryptString(""));
        if (this.isMixed) {
            this.step = 1;
        }
        this.failedIndexes.add(Integer.valueOf(item.index));
        if (this.remaining <= 0) {
            finish();
            return;
        }
        fillQueue();
    }

    private static String joinIndexes(List<Integer> list) {
        if (list == null || list.size() == 0) {
            return StringDecoder.decryptString("");
        }
        // For example, indexes 2, 1, 3 become "[2, 1, 3]"; an empty or null list returns a
        // StringDecoder value instead.
        Integer[] arr = list.toArray(new Integer[0]);
        return Arrays.toString(arr);
    }


  /**
   * Consumer side of the queue: it takes items one at a time, so loads start in queue order and no
   * faster than fillQueue refills. The loader is reached through a WeakReference that is read
   * again on each pass, so the loop ends once the loader is collected or cancelled.
   */
  static final class WorkerThread  extends Thread{
        WeakReference<BaseAdLoader> ref;

        public WorkerThread(BaseAdLoader baseAdLoader) {
            this.ref = new WeakReference<>(baseAdLoader);
        }

        @Override
        public final void run() {
            try {
                try {
                    while (this.ref.get() != null && !this.ref.get().cancelled) {
                        BaseAdLoader loader = this.ref.get();
                        // interrupted() clears the flag. An interrupt during take instead throws
                        // InterruptedException, which falls into the catch below and ends the
                        // thread.
                        if (interrupted()) {
                            return;
                        }
                        QueueItem qItem = (QueueItem) loader.queue.take();
                        // Counted before the load starts so finish cannot report while this item
                        // is outstanding; every path below has to end in a callback that lowers
                        // the count again.
                        loader.pendingCount.incrementAndGet();
                        AdConfig2 adConfig = loader.createAdOption(loader.config, qItem.adData);
                        // A config without a priority of its own takes the candidate's, and that
                        // priority chooses the callback type below.
                        if (adConfig.priority == null) {
                            adConfig.priority = qItem.adData.priority;
                        }
                        Context ctx = loader.context;
                        ItemLoadListener wrapper = new ItemLoadListener(loader, qItem);
                        AdCallback2 callback = null;
                        Priority priority = adConfig.priority;
                        AdLoadWrapper loadWrapper = new AdLoadWrapper();
                        // Each ad kind has its own result callback, but each stores the loaded
                        // object in loadWrapper and forwards the result to the ItemLoadListener.
                        switch (priority) {
                            case BANNER:
                            case NATIVE:
                            case FEED:
                            case SPLASH:
                                callback = new PresenterLoadCallback(loadWrapper, wrapper, adConfig);
                                break;
                            case INTERSTITIAL:
                                callback = new InterstitialLoadCallback(loadWrapper, wrapper, adConfig);
                                break;
                            case REWARDED:
                                callback = new AdLoaderCallback(loadWrapper, wrapper, adConfig);
                                break;
                        }
                        // Loading is refused only when both the config switch and the permission
                        // check fail. The error still goes through the callback, so pendingCount
                        // is lowered again.
                        if (!AdManager3.isEnabledByConfig()
                                && !PermissionChecker.hasPermission()) {
                            if (callback != null) {
                                callback.onError(AdError2.LOAD_DISABLED);
                            }
                            continue;
                        }
                        // Returns at once; the adapter's load runs later on the main thread and
                        // answers through the callback.
                        AdLoadHelper.load(ctx, adConfig, callback);
                    }
                } catch (Exception e) {
                    interrupted();
                }
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
