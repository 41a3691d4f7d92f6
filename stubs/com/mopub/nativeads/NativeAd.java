// Stand-in for the MoPub SDK's loaded native ad: its view reports the impression at once and its clicks.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd {
    private final Context context;
    private final BaseNativeAd baseNativeAd;
    private MoPubNativeEventListener listener;

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    public NativeAd(Context context, BaseNativeAd baseNativeAd) {
        this.context = context;
        this.baseNativeAd = baseNativeAd;
    }

    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    public void prepare(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // Reports the impression at once, whereas the real SDK waits until the view has been
        // visible long enough.
        if (listener != null) {
            listener.onImpression(view);
        }
    }

    public void prepare(View view, String mediaViewTag, String iconViewTag, List<View> clickableViews) {
        prepare(view);
    }
}
