// Stand-in for the InMobi SDK's native ad container: the rendered native ad, its context and its tracking state.
package com.inmobi.ads;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds a native ad's placement, parsed model and ids. Factory.create keeps only the context,
 * rendering properties, model, placement id, creative id and redirect flag; it drops the ad id,
 * signals, trackers and config. The context is held by a WeakReference, so getContext can return
 * null once the context is collected. The event hooks do nothing, and the lookups return null, an
 * empty map or an empty string.
 */
public class AdData implements AdContainer {
    public final AdContainer.RenderingProperties renderingProperties;
    public boolean disabled;
    public boolean allowRedirect;
    public com.inmobi.rendering.RenderView renderView;
    public int loadResult;
    AdContainer referenceContainer;
    long placementId;
    String creativeId, impressionId;
    int viewState;
    com.inmobi.rendering.RenderView embeddedRenderView, expandedRenderView;
    private AdItemList dataModel;
    private com.inmobi.rendering.RenderView.Listener renderViewEventListener;
    private WeakReference<Context> context = new WeakReference<>(null);
    private StateListener stateListener;
    SessionTimer sessionTimer;

    /** The ad's session listener, set by its loader: told of the ad's events; stop ends its viewing session. */
    public interface SessionTimer {
        default void stop() {
        }

        void onAdReceived();

        void onAdLoadFailed();

        void onAdDisplayed();

        void onAdDismissed();

        void onAdInteraction();

        void onAdDisplayFailed();

        void onRewardsReceived(Map<String, String> rewards);

        void onUserLeftApplication();

        void onAdWillDisplay();

        void onAdEvent(String eventName, Map<String, Object> params);

        void onAdScreenClosed();

        void onAudioStateChanged(boolean enabled);
    }

    public interface StateListener {
        void onStateChanged(byte event);
    }

    public static final class Factory {
        public static AdData create(Context context, AdContainer.RenderingProperties properties, AdItemList ad,
                                    String adId, String signals, Set<TrackerConfig> trackers, AdConfig config,
                                    long placementId, boolean allowRedirect, String creativeId) {
            AdData data = new AdData(context, properties);
            data.allowRedirect = allowRedirect;
            data.dataModel = ad;
            data.placementId = placementId;
            data.creativeId = creativeId;
            return data;
        }
    }

    SessionTimer getSessionTimer() {
        return sessionTimer;
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public AdData(Context context, AdContainer.RenderingProperties renderingProperties) {
        this.renderingProperties = renderingProperties;
        setContext(context);
    }

    /** The parsed ad's own copy of the asset, when the model holds one; none here. */
    static NativeAsset findAsset(AdItemList model, NativeAsset asset) {
        return null;
    }

    AdItemList getDataModel() {
        return dataModel;
    }

    Map<String, String> buildTrackerParams(NativeAsset asset) {
        return new HashMap<>();
    }

    void onPositionChanged(int position, NativeAsset asset) {
    }

    void onViewClicked(android.view.View view, NativeAsset asset) {
    }

    void onAssetUpdated(NativeAsset asset, boolean visible) {
    }

    void onTimerExpired() {
    }

    com.inmobi.rendering.RenderView.Listener getRenderViewEventListener() {
        return renderViewEventListener;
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
