// Stand-in for Google Mobile Ads' AdView: a plain view that serves no real ads; loadAd reports onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdListener(AdListener listener) { this.adListener = listener; }
    public AdListener getAdListener() { return adListener; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            // A missing size or unit ID reports NO_FILL here, where the library throws
            // IllegalStateException; otherwise the load succeeds with no request.
            if (adUnitId == null || adSize == null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            else adListener.onAdLoaded();
        });
    }

    public void pause() {}
    public void resume() {}
    public void destroy() { adListener = null; }
}
