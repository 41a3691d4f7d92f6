// Stand-in for IAS AVID's managed video session (InMobi's copy): its listeners record nothing.
package com.integralads.avid.library.inmobi.session;

import android.view.View;

public class AvidManagedVideoAdSession extends AbstractAvidAdSession<View> {
    private final AvidDeferredAdSessionListener deferredListener = new AvidDeferredAdSessionListener();
    private final AvidVideoPlaybackListener playbackListener = new AvidVideoPlaybackListener();

    public void injectJavaScriptResource(String url) {
    }

    public AvidDeferredAdSessionListener getAvidDeferredAdSessionListener() {
        return deferredListener;
    }

    public AvidVideoPlaybackListener getAvidVideoPlaybackListener() {
        return playbackListener;
    }
}
