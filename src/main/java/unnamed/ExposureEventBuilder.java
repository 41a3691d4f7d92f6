/*
 * Builds the exposure event. appendEvent stamps exposureTime and writes the ad fields plus the gap
 * since showTime, and appendSession adds the priority id. process adds cached ad content through
 * ResultRecorder mode 15, and release removes the presenter registered in AdCache under this event
 * key.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

/**
 * 广告曝光事件上报构建器。
 */
public final class ExposureEventBuilder extends Task2 {

    // ==================== 常量 ====================

    private static final int EVENT_ID = 84039541;

    // ==================== 构造器 ====================

    public ExposureEventBuilder() {
        super(EVENT_ID);
    }

    public ExposureEventBuilder(final String name) {
        super(name, EVENT_ID);
    }

    // ==================== 公共 API ====================

    /**
     * 添加广告曝光事件字段。
     *
     * @param ad            广告结构体，为 null 时不写入任何字段
     * @param actionBarType 可为空，为空时不写入
     * @return 当前构建器，支持链式调用
     */
    public ExposureEventBuilder appendEvent(final AdConfig2 ad,
                                            final String actionBarType) {
        if (ad == null) {
            return this;
        }

        // 记录曝光时间戳
        ad.exposureTime = SystemClock.elapsedRealtime();

        // 广告基础字段
        params.putString(StringDecoder.decryptString(""), ad.adId);
        params.putString(StringDecoder.decryptString(""), ad.adSource);
        params.putString(StringDecoder.decryptString(""), String.valueOf(ad.methodId));
        params.putLong(StringDecoder.decryptString(""), ad.methodParams);

        // 广告统计字段
        params.putInt(StringDecoder.decryptString(""), ad.adType);
        params.putLong(StringDecoder.decryptString(""), ad.index);
        params.putString(StringDecoder.decryptString(""), ad.order);
        params.putString(StringDecoder.decryptString(""), ad.placementId);
        params.putString(StringDecoder.decryptString(""), ad.page);

        // 展示与曝光时间都已记录时写入两者间隔，否则为 -1
        params.putLong(StringDecoder.decryptString(""),
                ad.showTime != 0 && ad.exposureTime != 0 ? ad.exposureTime - ad.showTime : -1);

        params.putString(StringDecoder.decryptString(""), ad.luckKey);
        // 广告样式
        params.putString(StringDecoder.decryptString(""), ad.style());

        // 广告配置版本号
        params.putLong(StringDecoder.decryptString(""), AdManager3.getVersion());

        if (!TextUtils.isEmpty(actionBarType)) {
            params.putString(StringDecoder.decryptString(""), actionBarType);
        }
        // 广告请求 ID
        if (!TextUtils.isEmpty(ad.requestId)) {
            params.putString(StringDecoder.decryptString(""), ad.requestId);
        }

        return this;
    }

    /**
     * 添加会话信息。
     *
     * @param priority 会话配置（Priority）
     * @return 当前构建器，支持链式调用
     */
    public ExposureEventBuilder appendSession(final Priority priority) {
        // priority must be non-null, because its id is read without a check.
        params.putString(StringDecoder.decryptString(""),
                String.valueOf(priority.id));
        return this;
    }

    // ==================== 生命周期回调 ====================

    @Override
    protected final void process() {
        ResultRecorder.fillBundle(eventKey, params, 15);
    }

    @Override
    protected final void release() {
        // After this runs, a mode-5 lookup in ResultRecorder finds no presenter for the key; the
        // content cached in ResultRecorder's own map is left untouched.
        AdCache.remove(eventKey);
    }
}
