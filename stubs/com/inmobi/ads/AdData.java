// Stand-in for the InMobi SDK's native ad container: the rendered native ad, its context and its tracking state; made
// for a parsed native ad by its factory, with a listener of its state.
package com.inmobi.ads;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Set;

public class AdData implements AdContainer {
    public final AdContainer.RenderingProperties renderingProperties;
    public boolean disabled;
    public boolean allowRedirect;
    public com.inmobi.rendering.RenderView renderView;
    public int loadResult;
    private WeakReference<Context> context = new WeakReference<>(null);
    private StateListener stateListener;

    public interface StateListener {
        void onStateChanged(byte event);
    }

    public static final class Factory {
        public static AdData create(Context context, AdContainer.RenderingProperties properties, AdItemList ad,
                                    String adId, String signals, Set<TrackerConfig> trackers, AdConfig config,
                                    long placementId, boolean allowRedirect, String creativeId) {
            AdData data = new AdData(context, properties);
            data.allowRedirect = allowRedirect;
            return data;
        }
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public AdData(Context context, AdContainer.RenderingProperties renderingProperties) {
        this.renderingProperties = renderingProperties;
        setContext(context);
    }

    public Context getContext() {
        return context.get();
    }

    public void setContext(Context context) {
        this.context = new WeakReference<>(context);
    }

    public WebView getTrackingUrl() {
        return null;
    }

    @Override
    public android.view.View getVideoContainerView() {
        return null;
    }

    @Override
    public String getMarkupType() {
        return "";
    }
}
