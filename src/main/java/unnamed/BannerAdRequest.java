/*
 * Wraps one pooled full-screen ad. load asks the Registry to take a ready AdLoadWrapper from the
 * pool named by poolKey or to fill it, with take and fail as the callbacks. Both post their result
 * to the main thread, where the wrapper is stored, loading is cleared and the load listener gets
 * onAdLoaded or onAdFailed, then onReady in either case. show binds the wrapper's loader events to
 * the show listener and calls cache on the wrapper. destroy disposes the wrapper, so show does
 * nothing until a new load.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The app's interstitial: takes a loaded full-screen ad from its pool (or fills the pool first) and shows it. */
public final class BannerAdRequest extends AdObject {
    private final Context context;
    public final String adUnitId;
    public final String poolKey;
    public final AdSettings3 settings;
    public AdInfo adInfo = new AdInfo();
    private AdLoadWrapper wrapper;
    private BannerAdListener loadListener;
    private AdStateListener showListener;
    /**
     * True from load until the main-thread result runs; load does not check it, so a second load
     * while one runs starts another request.
     */
    private boolean loading;
    /**
     * Guards show against a second call until the ad is closed or destroyed.
     */
    private boolean showing;
    /**
     * All listener calls are posted here, so they run on the main thread whatever thread the
     * Registry calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    BannerAdRequest(Builder builder) {
        context = builder.context;
        adUnitId = builder.adUnitId;
        poolKey = builder.poolKey;
        settings = builder.settings;
    }

    public void setLoadListener(BannerAdListener listener) {
        loadListener = listener;
    }

    public void setShowListener(AdStateListener listener) {
        showListener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isExpired() {
        return wrapper == null || wrapper.isExpired();
    }

    public void load() {
        loading = true;
        Registry.getInstance().takeOrFill(context, poolKey, this::take, this::fail);
    }

    /**
     * Returns false when the pool is missing or empty, with no listener call. The wrapper field is
     * set later, on the main thread, so isExpired stays true until that runs.
     */
    private boolean take() {
        Sink<AdLoadWrapper> sink = Registry.getInstance().find(poolKey);
        final AdLoadWrapper taken = sink != null ? sink.poll() : null;
        if (taken == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                wrapper = taken;
                if (taken.viewLoader != null) {
                    // Only a wrapper with a view loader gives ad texts; otherwise the earlier
                    // AdInfo stays.
                    adInfo = new DownloadTaskImpl(context, taken.viewLoader).adInfo;
                }
                loading = false;
                BannerAdListener l = loadListener;
                if (l != null) {
                    l.onAdLoaded(BannerAdRequest.this);
                    l.onReady();
                }
            }
        });
        return true;
    }

    private void fail() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                BannerAdListener l = loadListener;
                if (l != null) {
                    l.onAdFailed();
                    l.onReady();
                }
            }
        });
    }

    /** Shows the ad: a presenter in the interstitial screen, a full-screen network ad by its own loader. */
    @SuppressWarnings("unchecked")
    public void show() {
        // Does nothing until a load has delivered a wrapper, or while a show is under way.
        if (wrapper == null || showing) {
            return;
        }
        showing = true;
        final AdData events = new AdData() {
            @Override
            public void onShown() {
                if (showListener != null) {
                    showListener.onAdShown();
                }
            }

            @Override
            public void onClicked() {
                if (showListener != null) {
                    showListener.onAdClicked();
                }
            }

            @Override
            public void destroy() {
                showing = false;
                if (showListener != null) {
                    showListener.onAdClosed();
                }
            }
        };
        wrapper.setData(events);
        // Maps the loader's lifecycle onto the events: its show callback ends the showing as a
        // close, onStarted is the impression and onCompleted is passed on as the click.
        ResponseData lifecycle = new ResponseData() {
            @Override
            public void show() {
                events.destroy();
            }

            @Override
            public void onStarted() {
                events.onShown();
            }

            @Override
            public void onCompleted() {
                events.onClicked();
            }
        };
        // The interstitial loader is used when both are set; with neither, no events reach the
        // show listener.
        if (wrapper.interstitialLoader != null) {
            wrapper.interstitialLoader.setListener(lifecycle);
        } else if (wrapper.loader != null) {
            wrapper.loader.setListener(lifecycle);
        }
        wrapper.cache();
    }

    /**
     * Nulling the wrapper makes isExpired true and show do nothing until the next load.
     */
    public void destroy() {
        if (wrapper != null) {
            wrapper.dispose();
            wrapper = null;
        }
        showing = false;
    }

    public static final class Builder {
        final Context context;
        final String adUnitId;
        final String poolKey;
        public AdSettings3 settings = new AdSettings3.Builder().build();

        public Builder(Context context, String adUnitId, String poolKey) {
            // Holds the application context, not the caller's, so the request does not keep an
            // activity alive.
            this.context = context.getApplicationContext();
            this.adUnitId = adUnitId;
            this.poolKey = poolKey;
        }

        public BannerAdRequest build() {
            return new BannerAdRequest(this);
        }
    }
}
