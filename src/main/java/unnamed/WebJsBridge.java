/*
 * Exposes two methods to page scripts in a WebView: one finishes the hosting activity and the
 * other returns common request parameters as a string. Methods marked @JavascriptInterface are
 * called on a WebView background thread, not the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * H5页面通过这里的JS接口获取参数和关闭页面
 */
public final class WebJsBridge {

    private final Activity activity;

    public WebJsBridge(Activity activity) {
        Preconditions2.checkParameterIsNotNull(activity, StringDecoder.decryptString(""));
        this.activity = activity;
    }

    @JavascriptInterface
    public final void feedBackFinish() {
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public final String getCommonParams() {
        // Re-initializes CommonParams on every call before building the string.
        CommonParams.init();
        String params = CommonParams.getParams((Context) activity, "", "", "");
        Preconditions2.checkExpressionValueIsNotNull(params, StringDecoder.decryptString(""));
        return params;
    }
}
