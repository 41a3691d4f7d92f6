package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Asks a network adapter for an ad as a pool's loader does (unit id in the request's payload, the pool registered),
 * and shows it: a full-screen ad by its loader, a banner or native ad bound to a layout with a container and a media
 * area. Each show counts the ad's events: shown, clicked, and closed for a full-screen ad.
 */
final class AdShows {
    private AdShows() {
    }

    private static <T extends AdConfig2> T request(T request, Context context, String pool, String unit) {
        // a full-screen pool for the full-screen kinds; banners and natives go to a native pool, as a full-screen one
        // keeps no banner
        AdSlotType type = request instanceof LoadParams ? AdSlotType.INTERSTITIAL_NATIVE : AdSlotType.NATIVE;
        CachePoolParameter param = new CachePoolParameter.Builder(type, pool, unit).setAutoRefresh(false).build();
        Registry.getInstance().register(context, Collections.singletonMap(pool, Collections.singletonList(param)));
        request.placement = request.registryKey = request.placementKey = pool;
        request.url = request.payload = request.ticketJson = "{\"\":\"" + unit + "\",\"DAUnBgAA\":\"" + unit + "\"}";
        request.timeout = request.timeoutMillis = request.delayMillis = 10000;
        request.maxAge = request.maxAgeMillis = 3600000;
        request.ttl = 3600000L;
        return request;
    }

    @SuppressWarnings("unchecked")
    static <T> T load(MediationAdapter adapter, Context context, String unit, AdConfig2 request) throws Exception {
        final Object[] loaded = new Object[1];
        AdCallback2<?> callback;
        if (request instanceof AdRequestParams) {
            callback = new AdLoaderListener() {
                @Override
                public void onLoaded(AbstractAdLoader loader) {
                    loaded[0] = loader;
                }

                @Override
                public void onError(AdError2 error) {
                    loaded[0] = error;
                }
            };
        } else if (request instanceof LoadParams) {
            callback = new LoadListener() {
                @Override
                public void onSuccess(LoadTask task) {
                    loaded[0] = task;
                }

                @Override
                public void onError(AdError2 error) {
                    loaded[0] = error;
                }
            };
        } else {
            callback = new PresenterListener() {
                @Override
                public void onLoaded(BasePresenter presenter) {
                    loaded[0] = presenter;
                }

                @Override
                public void onError(AdError2 error) {
                    loaded[0] = error;
                }
            };
        }
        adapter.load(context, request(request, context, adapter.getClass().getSimpleName(), unit), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(loaded[0]);
        return (T) loaded[0];
    }

    /** Shows a full-screen ad: prepare, as the app's interstitial does. */
    @SuppressWarnings("unchecked")
    static int[] show(EventTask ad) {
        final int[] events = new int[3];
        ad.setListener(new ResponseData() {
            @Override
            public void onStarted() {
                events[0]++;
            }

            @Override
            public void onCompleted() {
                events[1]++;
            }

            @Override
            public void show() {
                events[2]++;
            }
        });
        ad.prepare();
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    /**
     * Binds a banner or native ad to a layout on the activity's screen, lets it be seen and clicks it (its own view
     * where it put one into the container, else the layout).
     */
    static int[] show(Activity activity, BasePresenter ad) {
        final int[] events = new int[2];
        FrameLayout root = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        FrameLayout media = new FrameLayout(activity);
        container.setId(View.generateViewId());
        media.setId(View.generateViewId());
        root.addView(container, new FrameLayout.LayoutParams(100, 100));
        root.addView(media, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        NativeViewHolder.Builder holder = new NativeViewHolder.Builder(root);
        holder.adChoicesLayoutId = container.getId();
        holder.mediaViewId = media.getId();
        DownloadTaskImpl nativeAd = new DownloadTaskImpl(activity, ad);
        nativeAd.setListener(new AdInteractionListener() {
            @Override
            public void onAdShown() {
                events[0]++;
            }

            @Override
            public void onAdClosed() {
                events[1]++;
            }
        });
        nativeAd.bindView(holder.build());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        (container.getChildCount() > 0 ? container.getChildAt(0) : root).performClick();
        return events;
    }
}
