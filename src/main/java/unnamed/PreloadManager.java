package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebBackForwardList;

/** Keeps a web view ready for the page that follows the current one, and opens the apps the pages link to. */
public final class PreloadManager {

    public interface Listener {
        void onPreloadReady();

        void onFirstPreload();
    }

    public interface Factory {
        BrowserWebView createWebView();

        boolean canPreload();

        boolean isOnHomePage();
    }

    public final Context context;
    public Listener listener;
    public Factory factory;
    public BrowserWebView preloadedView;
    private boolean paused;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                openApp((String) msg.obj);
            }
        }
    };

    public PreloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    void openApp(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /** Preloads the page that follows the loaded one in its history, unless the tab is on the home page. */
    public void preload(BrowserWebView loaded) {
        if (paused || factory == null || preloadedView != null || !factory.canPreload() || factory.isOnHomePage()) {
            return;
        }
        WebBackForwardList list = loaded.copyBackForwardList();
        int next = list == null ? -1 : list.getCurrentIndex() + 1;
        if (next <= 0 || next >= list.getSize()) {
            return;
        }
        preloadedView = factory.createWebView();
        preloadedView.loadUrl(list.getItemAtIndex(next).getUrl());
    }

    /** The preloaded view is handed out: none is kept any more. */
    public void release() {
        if (preloadedView != null) {
            preloadedView.setPreloadState(0);
        }
    }

    public void stop() {
        paused = true;
        handler.removeCallbacksAndMessages(null);
        if (preloadedView != null) {
            preloadedView.destroy();
            preloadedView = null;
        }
    }
}
