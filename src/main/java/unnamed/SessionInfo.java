package unnamed;

import java.lang.ref.WeakReference;

/** One load run of a pool: how its sources are tried (loadMode 1 serial, 2 parallel, 3 mixed) and how many ads. */
public class SessionInfo {
    public String placementId;
    public String sourceName;
    public String groupId;
    public int loadMode = 1;
    public String loadStrategy;
    public int maxCount;
    public int concurrency = 1;
    public long startTime;
    public WeakReference<LoadObserver> listenerRef = new WeakReference<>(null);

    public String luckKey;
    public String pageParam;
    public long endSession;
    public boolean wasPaused;
    public boolean isForeground;
    public String activity;
    public String element;
}
