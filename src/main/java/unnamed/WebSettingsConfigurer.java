/*
 * Applies a fixed set of WebView settings each time it is called and returns true. When the
 * context has a cache directory, the app cache points there; the database path uses a decoded
 * name. It enables database and DOM storage, turns on zoom with built-in controls but hides the
 * on-screen zoom buttons, and blocks content-provider access.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebSettings;

import java.util.concurrent.Callable;

public final class WebSettingsConfigurer implements Callable {
    private final Context context;
    private final WebSettings settings;

    public WebSettingsConfigurer(Context context, WebSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public final Object call() throws Exception {
        // getCacheDir is called twice. When it returns null, only the app cache settings are
        // skipped; the other settings still apply.
        if (this.context.getCacheDir() != null) {
            WebSettings webSettings = this.settings;
            String absolutePath = this.context.getCacheDir().getAbsolutePath();
            webSettings.setAppCachePath(absolutePath);
            this.settings.setAppCacheMaxSize(0);
            this.settings.setAppCacheEnabled(true);
        }
        this.settings.setDatabasePath(this.context.getDatabasePath(StringDecoder.decryptString("")).getAbsolutePath());
        this.settings.setDatabaseEnabled(true);
        this.settings.setDomStorageEnabled(true);
        this.settings.setDisplayZoomControls(false);
        this.settings.setBuiltInZoomControls(true);
        this.settings.setSupportZoom(true);
        this.settings.setAllowContentAccess(false);
        // Autoboxed to Boolean.TRUE, the only value this Callable returns.
        return true;
    }
}
