/*
 * Builds the ad-request event. appendAdRequest copies request fields from the presenter and its
 * baseRequest into params, and appendDuration adds an elapsed time. process hands params to
 * ResultRecorder in mode 15, which adds the cached title and description only if an earlier mode-5
 * call stored them under the same event key.
 */
package unnamed;

import android.text.TextUtils;

final public class AdRequestEventBuilder extends Task2 {

    private static final int EVENT_ID = 67246197;

    public AdRequestEventBuilder() {
        super(EVENT_ID);
    }

    public AdRequestEventBuilder(final String name) {
        super(name, EVENT_ID);
    }

    /**
     * A null presenter leaves params unchanged. The error, baseRequest and baseRequest.priority
     * must all be non-null, since they are read without checks.
     */
    public final AdRequestEventBuilder appendAdRequest(final BasePresenter presenter, final AdError2 error) {
        if (presenter == null) {
            return this;
        }

        final String adId = presenter.baseRequest.adId; //广告 Id
        final String adSource = presenter.baseRequest.adSource;  //聚合来源
        final String positionId = presenter.positionId; //广告位 Id
        final long idx = presenter.baseRequest.index;
        final String errorId = error.errorId; //广告错误码
        final String luckKey = presenter.luckKey;
        final String requestId = presenter.requestId; //请求 Id
        final String loaderTag = presenter.loaderTag;
        final String conditionValue = presenter.condition;
        final String methodId = String.valueOf(presenter.baseRequest.methodId);
        final long methodParams = presenter.baseRequest.methodParams;

        params.putString(StringDecoder.decryptString(""), adSource);
        params.putString(StringDecoder.decryptString(""), methodId);
        params.putLong(StringDecoder.decryptString(""), methodParams);
        params.putString(StringDecoder.decryptString(""), adId);
        // When luckKey is set, it is written together with positionId; otherwise only positionId
        // is written.
        if (!TextUtils.isEmpty(luckKey)) {
            params.putString(StringDecoder.decryptString(""), luckKey);
            params.putString(StringDecoder.decryptString(""), positionId);
        } else {
            params.putString(StringDecoder.decryptString(""), positionId);
        }
        // 有请求 Id 时写入请求 Id，否则写入 loaderTag
        if (!TextUtils.isEmpty(requestId)) {
            params.putString(StringDecoder.decryptString(""), requestId);
        } else if (!TextUtils.isEmpty(loaderTag)) {
            params.putString(StringDecoder.decryptString(""), loaderTag);
        }
        params.putInt(StringDecoder.decryptString(""), 1);
        params.putLong(StringDecoder.decryptString(""), idx);
        // The condition is written only when it is non-empty, so the field is absent rather than
        // empty.
        if (!TextUtils.isEmpty(conditionValue)) {
            params.putString(StringDecoder.decryptString(""), conditionValue);
        }
        params.putString(StringDecoder.decryptString(""), errorId);
        params.putString(StringDecoder.decryptString(""), String.valueOf(presenter.baseRequest.priority.id));
        params.putLong(StringDecoder.decryptString(""), AdManager3.getVersion());
        return this;
    }

    /**
     * Writes the given value unchanged and does not depend on appendAdRequest having run.
     */
    public final AdRequestEventBuilder appendDuration(final long duration) {
        params.putLong(StringDecoder.decryptString(""), duration);
        return this;
    }

    @Override
    final protected void process() {
        ResultRecorder.fillBundle(eventKey, params, 15);
    }
}
