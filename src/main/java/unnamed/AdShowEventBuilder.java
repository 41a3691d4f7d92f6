/*
 * Builds the ad-show event. appendAd takes a presenter, passes its baseRequest to appendEvent with
 * the presenter's condition in the actionBarType slot, then adds position, request and container
 * ids. appendEvent stamps showTime on the ad, sends a tracking entry through EventLogger3 and
 * writes the ad fields. ExposureEventBuilder and ViewEventBuilder later subtract showTime from
 * their own stamps. process uses ResultRecorder mode 15.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

final public class AdShowEventBuilder extends Task2 {
    private static final int EVENT_ID = 67246453;

    public AdShowEventBuilder() {
        super(EVENT_ID);
    }

    public AdShowEventBuilder(final String name) {
        super(name, EVENT_ID);
    }

    /**
     * The presenter must be non-null. A null baseRequest makes appendEvent return early, but the
     * presenter's own ids are still written.
     */
    public final AdShowEventBuilder appendAd(final BasePresenter presenter) {
        final String condition = presenter.condition;
        appendEvent(presenter.baseRequest, condition);

        final String positionId = presenter.positionId;
        final String luckKey = presenter.luckKey;
        if (!TextUtils.isEmpty(luckKey)) {
            params.putString(StringDecoder.decryptString(""), luckKey);
            params.putString(StringDecoder.decryptString(""), positionId);
        } else {
            params.putString(StringDecoder.decryptString(""), positionId);
        }
        final String requestId = presenter.requestId; //请求 Id
        if (!TextUtils.isEmpty(requestId)) {
            params.putString(StringDecoder.decryptString(""), requestId);
        }
        final String containerId = presenter.containerId;
        if (!TextUtils.isEmpty(containerId)) {
            params.putString(StringDecoder.decryptString(""), containerId);
        }
        return this;
    }

    public final AdShowEventBuilder appendEvent(final AdConfig2 ad, final String actionBarType) {
        if (ad == null) {
            return this;
        }
        // 记录展示时间戳
        ad.showTime = SystemClock.elapsedRealtime();
        // Tracking is sent before the fields are written, so it goes out even if a later field
        // read throws.
        sendTrackingEvent(ad);

        params.putString(StringDecoder.decryptString(""), ad.adId);
        params.putString(StringDecoder.decryptString(""), ad.adSource);
        params.putString(StringDecoder.decryptString(""), String.valueOf(ad.methodId));
        params.putLong(StringDecoder.decryptString(""), ad.methodParams);

        params.putInt(StringDecoder.decryptString(""), ad.adType);
        params.putLong(StringDecoder.decryptString(""), ad.index);
        params.putString(StringDecoder.decryptString(""), ad.order);
        params.putString(StringDecoder.decryptString(""), ad.placementId);
        params.putString(StringDecoder.decryptString(""), ad.page);

        params.putLong(StringDecoder.decryptString(""), ad.renderCost());
        params.putString(StringDecoder.decryptString(""), ad.luckKey);
        params.putString(StringDecoder.decryptString(""), ad.style());

        params.putLong(StringDecoder.decryptString(""), AdManager3.getVersion());

        if (!TextUtils.isEmpty(actionBarType)) {
            params.putString(StringDecoder.decryptString(""), actionBarType);
        }
        if (!TextUtils.isEmpty(ad.requestId)) {
            params.putString(StringDecoder.decryptString(""), ad.requestId);
        }

        return this;
    }

    public final AdShowEventBuilder appendSession(final Priority priority) {
        params.putString(StringDecoder.decryptString(""), String.valueOf(priority.id));
        return this;
    }

    @Override
    final protected void process() {
        ResultRecorder.fillBundle(eventKey, params, 15);
    }


    /**
     * Passes the ad's identifying fields straight to EventLogger3.logEvent, whereas AdEventBuilder
     * wraps them in a LogEntry with a label.
     */
    private static void sendTrackingEvent(final AdConfig2 ad) {
        final String adId = ad.adId;
        final String style = ad.style();
        final String luckKey = ad.luckKey;
        final String adSource = ad.adSource;
        final String category = ad.category;
        final String platform = ad.platform;

        EventLogger3.logEvent(adId, style, luckKey, adSource, category, platform);
    }
}
