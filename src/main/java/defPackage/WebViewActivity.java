/*
 * Hosts a single WebView that loads a server page with JavaScript enabled, a Java bridge exposed
 * to page scripts, and the device's primary language appended to the URL. Every view lookup goes
 * through findCachedView, which memoizes findViewById results per id in a lazily created map.
 * Because of that, the repeated lookups of R.id.webview in onCreate all return the same instance,
 * so every setting lands on the WebView that finally loads the page.
 */
package defPackage;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Locale;

import unnamed.CloudApi;
import unnamed.ConfigurationUtils;
import unnamed.EditTextHelper;
import unnamed.R;
import unnamed.LocaleUtils;
import unnamed.Preconditions2;
import unnamed.StringDecoder;
import unnamed.TrackedActivity;
import unnamed.WebJsBridge;

public final class WebViewActivity extends TrackedActivity {

    private static final String tag = StringDecoder.decryptString("");
    public static final Companion companion = new Companion((byte) 0);
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The inflated layout must contain a WebView with id webview, because every later step
        // looks it up by that id.
        setContentView(2131427427);
        EditTextHelper helper = EditTextHelper.from(this);
        helper.attach(this);
        ((WebView) findCachedView(R.id.webview)).setWebViewClient(new WebViewClient());
        WebView webView = (WebView) findCachedView(R.id.webview);
        Preconditions2.checkNotNull(webView, StringDecoder.decryptString(""));
        WebSettings webSettings = webView.getSettings();
        Preconditions2.checkNotNull(webSettings, StringDecoder.decryptString(""));
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        WebView jsWebView = (WebView) findCachedView(R.id.webview);
        Preconditions2.checkNotNull(jsWebView, StringDecoder.decryptString(""));
        WebSettings jsSettings = jsWebView.getSettings();
        Preconditions2.checkNotNull(jsSettings, StringDecoder.decryptString(""));
        // JavaScript has to be enabled for the bridge added next to be callable from page scripts.
        jsSettings.setJavaScriptEnabled(true);
        WebJsBridge bridge = new WebJsBridge(this);
        WebView bridgeWebView = (WebView) findCachedView(R.id.webview);
        // The bridge is registered before loadUrl, so it is already injected for the first page
        // that loads.
        bridgeWebView.addJavascriptInterface(bridge, StringDecoder.decryptString(""));
        Resources system = Resources.getSystem();
        Preconditions2.checkNotNull(system, StringDecoder.decryptString(""));
        // The locale list returned here is discarded; the language actually used comes from
        // LocaleUtils.getPrimaryLocale.
        ConfigurationUtils.getLocales(system.getConfiguration());
        Locale locale = LocaleUtils.getPrimaryLocale();
        Preconditions2.checkNotNull(locale, StringDecoder.decryptString(""));
        String language = locale.getLanguage();
        CloudApi.Companion apiCompanion = CloudApi.companion;
        // The final URL is this built base, then a decoded separator, then the two- or
        // three-letter code from Locale.getLanguage, such as en.
        String url = CloudApi.Companion.buildUrl(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        ((WebView) findCachedView(R.id.webview)).loadUrl(url + StringDecoder.decryptString("") + language);
    }

    /**
     * Companion has no members, and its public byte constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    /**
     * A miss stores whatever findViewById returns, even null. A cached null is looked up again on
     * the next call, because get returns null in both cases.
     */
    private View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // The int id is autoboxed to an Integer key, so the put and get below use equal keys.
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
