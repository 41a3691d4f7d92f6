/*
 * Builds the ad-result event by writing ad, presenter and error fields into the inherited params
 * bundle, and tracks per-track-key timing and a pending count in two static maps. reportEvent runs
 * when a request starts: it stamps the request time, logs an entry, works out the gap since the
 * previous start for that key and the repeat count, then stores the new start and raises the
 * count. appendEventDetails must run before appendStatus, because appendStatus reads the ad and
 * key it stores. process passes params to ResultRecorder in mode 5, which parses and caches the ad
 * content.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final public class AdEventBuilder extends Task2 {
    private static final int EVENT_ID = 67246709;
    /**
     * Most recent elapsedRealtime at which reportEvent ran for each track key.
     */
    private static final Map<String, Long> startTimes = new HashMap<>();
    /**
     * Pending count per track key; reportEvent adds one and the main-thread task posted by
     * appendStatus subtracts one, never going below 0.
     */
    private static final Map<String, Integer> callCounts = new HashMap<>();
    private String key;
    private AdConfig2 event;

    public AdEventBuilder() {
        super(EVENT_ID);
    }

    public AdEventBuilder(final String name) {
        super(name, EVENT_ID);
    }

    public static void reportEvent(final AdConfig2 ad) {
        ad.requestTime = SystemClock.elapsedRealtime();
        final String adId = ad.adId;
        final String style = ad.style();
        final String luckKey = ad.luckKey;
        final String adSource = ad.adSource;
        final String category = ad.category;
        final String platform = ad.platform;

        EventLogger3.log(new EventLogger3.LogEntry(StringDecoder.decryptString(""), adId, style, luckKey, adSource, category, platform));

        final String startTimeKey = ad.trackKey;

        // The old start is read before the new one is stored, so the gap is measured against the
        // previous call; for example, a previous start of 10,000 ms and a current time of 12,500
        // ms give loadInterval 2,500, and no earlier start gives -1.
        final Long startTime = startTimes.remove(startTimeKey);
        final Integer count = callCounts.get(startTimeKey);

        // 与上一次记录的间隔，无记录时为 -1
        ad.loadInterval = (startTime != null && startTime != 0) ? (SystemClock.elapsedRealtime() - startTime) : -1;
        // repeatCount is the pending count plus one; with two earlier starts whose status has not
        // been reported yet it is 3, and with none it is 1.
        ad.repeatCount = (count != null) ? count + 1 : 1;

        final String key = ad.trackKey;
        // Storing the start and raising the count after the gap is computed makes this call the
        // reference point for the next one with the same key.
        startTimes.put(key, SystemClock.elapsedRealtime());
        updateCount(key, true);
    }

    /**
     * A null ad or presenter leaves params unchanged. When luckKey is set, it is written together
     * with positionId; otherwise only positionId is written. The request and container ids are
     * added only when they are non-empty.
     */
    public final AdEventBuilder appendAdEvent(final BasePresenter presenter, final AdConfig2 ad, final AdError2 error, final String actionBarType) {
        if (ad == null || presenter == null) {
            return this;
        }
        appendEventDetails(ad, error, actionBarType);

        final String positionId = presenter.positionId;
        final String luckKey = presenter.luckKey;
        if (!TextUtils.isEmpty(luckKey)) {
            params.putString(StringDecoder.decryptString(""), luckKey);
            params.putString(StringDecoder.decryptString(""), positionId);
        } else {
            params.putString(StringDecoder.decryptString(""), positionId);
        }
        final String requestId = presenter.requestId;
        if (!TextUtils.isEmpty(requestId)) {
            params.putString(StringDecoder.decryptString(""), requestId);
        }
        final String containerId = presenter.containerId;
        if (!TextUtils.isEmpty(containerId)) {
            params.putString(StringDecoder.decryptString(""), containerId);
        }
        return this;
    }


    /**
     * Saves the ad and its track key so appendStatus can use them, and stamps resultTime. The
     * error argument must be non-null, because its errorId is read without a check.
     */
    public final AdEventBuilder appendEventDetails(final AdConfig2 ad, final AdError2 action, final String actionBarType) {
        if (ad == null) {
            return this;
        }

        this.event = ad;

        ad.resultTime = SystemClock.elapsedRealtime();
        key = ad.trackKey;

        params.putString(StringDecoder.decryptString(""), ad.adId);
        params.putString(StringDecoder.decryptString(""), ad.adSource);
        params.putString(StringDecoder.decryptString(""), String.valueOf(ad.methodId));
        params.putLong(StringDecoder.decryptString(""), ad.methodParams);
        params.putLong(StringDecoder.decryptString(""), ad.loadInterval);
        params.putLong(StringDecoder.decryptString(""), ad.repeatCount);
        params.putInt(StringDecoder.decryptString(""), ad.adType);
        params.putLong(StringDecoder.decryptString(""), ad.index);
        params.putLong(StringDecoder.decryptString(""), ad.cacheCount());
        params.putString(StringDecoder.decryptString(""), ad.luckKey);
        params.putString(StringDecoder.decryptString(""), ad.style());
        params.putLong(StringDecoder.decryptString(""), AdManager3.getVersion());
        params.putString(StringDecoder.decryptString(""), action.errorId);
        if (!TextUtils.isEmpty(actionBarType)) {
            params.putString(StringDecoder.decryptString(""), actionBarType);
        }
        if (!TextUtils.isEmpty(ad.requestId)) {
            params.putString(StringDecoder.decryptString(""), ad.requestId);
        }

        return this;
    }

    /**
     * If status is above 0, appendEventDetails must already have run with a non-null ad, because
     * the stored event is dereferenced. The decrement is posted to the main looper, so it runs
     * later on the main thread, after this method returns.
     */
    public final AdEventBuilder appendStatus(final int status) {
        params.putInt(StringDecoder.decryptString(""), status);

        // 在主线程减少引用计数
        final Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public final void run() {
                updateCount(key, false);
            }
        });

        if (status > 0) {
            final String adId = event.adId;
            final String style = event.style();
            final String luckKey = event.luckKey;
            final String adSource = event.adSource;
            final String category = event.category;
            final String platform = event.platform;

            EventLogger3.log(new EventLogger3.LogEntry(StringDecoder.decryptString(""), adId, style, luckKey, adSource, category, platform));
        }
        return this;
    }

    public final AdEventBuilder appendSession(final Priority priority) {
        params.putString(StringDecoder.decryptString(""), String.valueOf(priority.id));
        return this;
    }

    @Override
    final protected void process() {
        ResultRecorder.fillBundle(eventKey, params, 5);
    }

    // 引用计数加一或减一，最小为 0
    private static void updateCount(final String key, final boolean increment) {
        final Integer count = callCounts.get(key);
        int newCount;
        if (increment) {
            newCount = (count != null) ? count + 1 : 1;
        } else {
            newCount = (count != null) ? count - 1 : 0;
        }
        callCounts.put(key, newCount >= 0 ? newCount : 0);
    }
}
