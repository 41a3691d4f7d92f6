// Stand-in for the InMobi SDK's InMobiBanner: a plain layout that answers load() with a loaded ad; no network.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.util.Map;

public class InMobiBanner extends RelativeLayout {
    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdDisplayed(InMobiBanner banner);

        void onAdDismissed(InMobiBanner banner);

        void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);

        void onUserLeftApplication(InMobiBanner banner);

        void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);
    }

    private BannerAdListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * The body is empty here, while the SDK's banner turns its refreshing on or off; this stub
     * never refreshes.
     */
    public void setEnableAutoRefresh(boolean enabled) {
    }

    public void setBannerSize(int widthInPixels, int heightInPixels) {
        setLayoutParams(new LayoutParams(widthInPixels, heightInPixels));
    }

    /**
     * This stub always reports success, whereas the SDK's load fetches an ad for the placement and
     * can report failure.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadSucceeded(InMobiBanner.this);
                }
            }
        });
    }
}
