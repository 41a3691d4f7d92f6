/*
 * Builds the parameter bundle of an ad click event and hands it to ResultRecorder when the task is
 * processed. Callers chain the append methods on one instance, each adding fields from a
 * presenter, an ad config or a priority, and process() then passes the collected params under this
 * event's key.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

/** Click event of an ad; its hidden keys are those of the same fields in AdShowEventBuilder and AdEventBuilder. */
public final class ClickRequest extends Task2 {
    private static final int EVENT_ID = 67247221;

    public ClickRequest(final String name) {
        super(name, EVENT_ID);
    }

    public ClickRequest appendAd(final BasePresenter presenter) {
        // The ad's own fields go in first through appendEvent, which returns early when the
        // presenter's baseRequest is null, so the position id below is still added for an ad with
        // no config.
        appendEvent(presenter.baseRequest, presenter.condition);
        params.putString(StringDecoder.decryptString(""), presenter.positionId);
        if (!TextUtils.isEmpty(presenter.requestId)) {
            params.putString(StringDecoder.decryptString(""), presenter.requestId);
        }
        return this;
    }

    /** Adds the URL the click leads to. */
    public ClickRequest appendCallback(final BasePresenter presenter) {
        if (!TextUtils.isEmpty(presenter.clickUrl)) {
            params.putString("click_url", presenter.clickUrl);
        }
        return this;
    }

    public ClickRequest appendEvent(final AdConfig2 ad, final String actionBarType) {
        if (ad == null) {
            return this;
        }
        params.putString(StringDecoder.decryptString(""), ad.adId);
        params.putString(StringDecoder.decryptString(""), ad.adSource);
        params.putInt(StringDecoder.decryptString(""), ad.adType);
        params.putString(StringDecoder.decryptString(""), ad.placementId);
        params.putString(StringDecoder.decryptString(""), ad.style());
        // Milliseconds from show to click, assuming showTime was taken from
        // SystemClock.elapsedRealtime(); a showTime of 0 means the ad was never marked shown and
        // is sent as -1. Example: showTime 1000 and now 4500 give 3500.
        params.putLong("show_to_click_ms", ad.showTime != 0 ? SystemClock.elapsedRealtime() - ad.showTime : -1);
        params.putLong(StringDecoder.decryptString(""), AdManager3.getVersion());
        // Optional fields are added only when non-empty, so a missing key means the value was
        // unknown.
        if (!TextUtils.isEmpty(actionBarType)) {
            params.putString(StringDecoder.decryptString(""), actionBarType);
        }
        if (!TextUtils.isEmpty(ad.requestId)) {
            params.putString(StringDecoder.decryptString(""), ad.requestId);
        }
        return this;
    }

    public ClickRequest appendSession(final Priority priority) {
        // The priority id is sent as a string, not as an int.
        params.putString(StringDecoder.decryptString(""), String.valueOf(priority.id));
        return this;
    }

    @Override
    protected void process() {
        ResultRecorder.fillBundle(eventKey, params, 15);
    }
}
