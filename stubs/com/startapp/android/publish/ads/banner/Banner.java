// Stand-in for the StartApp SDK's banner: a plain empty frame of the asked size (dp); loadAd reports it received.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    private final BannerListener listener;
    private String adTag;

    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Banner.this.listener.onClick(v);
            }
        });
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public void loadAd(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (width * density));
        setMinimumHeight((int) (height * density));
        // Always reports a received ad and does not use the ad tag set earlier; nothing is
        // fetched.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveAd(Banner.this);
            }
        });
    }
}
