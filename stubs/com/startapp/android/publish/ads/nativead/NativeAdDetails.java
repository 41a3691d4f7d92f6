// Stand-in for the StartApp SDK's native ad: no content; its registered view reports it displayed and clicked.
package com.startapp.android.publish.ads.nativead;

import android.view.View;

public class NativeAdDetails {
    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public void registerViewForInteraction(View view, final NativeAdDisplayListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.adClicked(NativeAdDetails.this);
            }
        });
        listener.adDisplayed(NativeAdDetails.this);
    }

    public void unregisterView() {
    }
}
