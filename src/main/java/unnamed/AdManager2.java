package unnamed;

import android.content.Context;

/** Refills the splash queues when its modules (a timer, screen on, the app coming to the front) ask for it. */
public final class AdManager2 {
    private static volatile AdManager2 instance;
    public final Context appContext;
    public RefreshModule rewardModule;
    public BannerAdModule bannerModule;
    public InterstitialAdModule interstitialModule;
    public LoadCallback listener;

    private AdManager2(Context context) {
        appContext = context;
    }

    public static AdManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager2.class) {
                if (instance == null) {
                    instance = new AdManager2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void requestRefill(String source) {
        if (listener != null) {
            listener.onLoaded(new LoadResult(source));
        }
    }
}
