// Stand-in for the InMobi SDK's RenderView: a plain WebView that shows an ad's HTML and runs the SDK's scripts.
package com.inmobi.rendering;

import android.content.Context;
import android.webkit.WebView;

import com.inmobi.ads.AdConfig;
import com.inmobi.ads.AdContainer;
import com.inmobi.ads.TrackerConfig;
import com.inmobi.rendering.mraid.h;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class RenderView extends WebView implements AdContainer {
    public interface Listener {
        void onRenderViewVisible(RenderView renderView);

        void onSessionEnd();

        void onAdDismissed();

        void onAdInteracted();

        void onRenderStart();

        void onRenderFailed();

        void onEvent2(String name, Map<String, Object> data);

        void onRenderViewLoaded(RenderView renderView);

        void onEventData(HashMap<Object, Object> data);

        void onRenderViewResumed(RenderView renderView);

        void onRenderViewPaused(RenderView renderView);

        void onDataUpdated(HashMap<Object, Object> data);
    }

    public final AtomicBoolean isDestroyed = new AtomicBoolean(false);
    public boolean preloaded;
    private final h resizeProperties = new h();
    private Listener listener;

    public RenderView(Context context) {
        super(context);
    }

    public RenderView(Context context, AdContainer.RenderingProperties properties, Set<TrackerConfig> trackers,
                      String adId) {
        super(context);
    }

    public void init(Listener listener, AdConfig config) {
        this.listener = listener;
    }

    public void setPlacementId(long placementId) {
    }

    public void setCreativeId(String creativeId) {
    }

    public void setImpressionId(String impressionId) {
    }

    public void setScrollable(boolean scrollable) {
    }

    public void setReferenceContainer(AdContainer container) {
    }

    public void setRenderViewEventListener(Listener listener) {
        this.listener = listener;
    }

    public void setAllowAutoRedirection(boolean allow) {
    }

    public void setBlobProvider(BlobProvider provider) {
    }

    public void applyRenderFlag() {
    }

    public void setIsPreload(boolean preload) {
    }

    public void loadHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        if (listener != null) {
            listener.onRenderViewLoaded(this);
        }
    }

    @Override
    public String getMarkupType() {
        return "";
    }

    @Override
    public android.view.View getVideoContainerView() {
        return null;
    }

    @Override
    public void destroy() {
        isDestroyed.set(true);
        super.destroy();
    }

    public h getResizeProperties() {
        return resizeProperties;
    }

    public Context getContainerContext() {
        return getContext();
    }

    // Runs an SDK script for the given callback key
    public void a(String key, String script) {
        evaluateJavascript(script, null);
    }
}
