/*
 * A request for a native ad from one pool, made through the Builder. load asks the Registry to
 * take an ad or fill the pool, passing take and fail as callbacks. Both post their result to the
 * main thread, and the posted code checks cancelled and listener when it runs. So a cancel made
 * after posting still stops delivery, and onReady always follows onAdLoaded or onAdFailed.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The app's request for a native ad of one pool, reported on the main thread. */
public final class NativeAdRequest {
    private final Context context;
    public final String adUnitId;
    public final String poolKey;
    public final AdSettings3 settings;
    private NativeAdListener2 listener;
    private boolean cancelled;
    private final Handler handler = new Handler(Looper.getMainLooper());

    NativeAdRequest(Builder builder) {
        context = builder.context;
        adUnitId = builder.adUnitId;
        poolKey = builder.poolKey;
        settings = builder.settings;
    }

    public void setListener(NativeAdListener2 listener) {
        this.listener = listener;
    }

    public void cancel() {
        cancelled = true;
        listener = null;
    }

    public void load() {
        // take reports through its boolean whether an ad was taken from the pool, and fail reports
        // that none could be had.
        Registry.getInstance().takeOrFill(context, poolKey, this::take, this::fail);
    }

    private boolean take() {
        Sink<AdLoadWrapper> sink = Registry.getInstance().find(poolKey);
        // poll removes the wrapper from the pool, so each ad goes to a single request.
        final AdLoadWrapper wrapper = sink != null ? sink.poll() : null;
        // An entry without a view loader counts as no ad, and false is returned.
        if (wrapper == null || wrapper.viewLoader == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && listener != null) {
                    // The listener is read once into a local, so both calls reach the same
                    // listener.
                    NativeAdListener2 l = listener;
                    l.onAdLoaded(new DownloadTaskImpl(context, wrapper.viewLoader));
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
                if (!cancelled && listener != null) {
                    NativeAdListener2 l = listener;
                    l.onAdFailed();
                    l.onReady();
                }
            }
        });
    }

    public static final class Builder {
        final Context context;
        final String adUnitId;
        final String poolKey;
        /**
         * Starts as the settings of an empty AdSettings3 builder. It is public so the caller can
         * replace it before build.
         */
        public AdSettings3 settings = new AdSettings3.Builder().build();

        public Builder(Context context, String adUnitId, String poolKey) {
            // The application context is kept, so the request does not hold on to an activity.
            this.context = context.getApplicationContext();
            this.adUnitId = adUnitId;
            this.poolKey = poolKey;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest(this);
        }
    }
}
