// Stand-in for the InMobi SDK's native ad container: the rendered native ad, its context and its tracking state.
package com.inmobi.ads;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class AdData implements AdContainer {
    public final AdContainer.RenderingProperties renderingProperties;
    public boolean disabled;
    public boolean allowRedirect;
    private WeakReference<Context> context = new WeakReference<>(null);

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
