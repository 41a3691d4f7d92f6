/*
 * Exercises the app's StartApp and MoPub ad adapters under Robolectric, plus two cases of the
 * StartApp JsonDeserializer. A load goes through an adapter's load with a listener that captures
 * success or error into one-element arrays. The main looper is then idled so that posted callbacks
 * run before the assertions. MoPub tests first initialize MoPubSdkInitializer and advance the
 * looper two seconds, and loadMoPubNative shares the native load step between tests. Other tests
 * check view binding through shown and clicked counts, that destroying a native ad leaves the
 * initializer's observer count as before, and that a repeated ready report adds no second pooled
 * ad.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.startapp.common.json.JsonDeserializer;

@RunWith(RobolectricTestRunner.class)
public class StartAppMoPubAdsTest {

    @Test
    public void startAppInterstitialLoadsAndShowsThroughItsAdapter() {
        Context context = RuntimeEnvironment.getApplication();
        StartAppInterstitialAdapter adapter = new StartAppInterstitialAdapter();
        adapter.init(context);
        // Registered under the network name startapp with auto refresh off; the pool's key is
        // later passed as params.registryKey to tie the load to this pool.
        CachePoolParameter pool = new CachePoolParameter.Builder(AdSlotType.INTERSTITIAL_NATIVE, "startapp", "unit")
                .setAutoRefresh(false).build();
        Registry.getInstance().register(context, Collections.singletonMap("startapp", Collections.singletonList(pool)));
        LoadParams params = new LoadParams();
        params.ticketJson = "{\"\":\"interstitial-unit\"}";
        // delayMillis and maxAgeMillis are in ms. idle() runs only tasks already due and never
        // advances the clock, so neither span elapses in this test.
        params.delayMillis = 5000;
        params.maxAgeMillis = 60000;
        params.registryKey = pool.getKey();
        // One-element arrays let the anonymous listener hand results back to the test. Each stays
        // null if its callback never fires.
        final LoadTask[] loaded = new LoadTask[1];
        final AdError2[] error = new AdError2[1];
        adapter.load(context, params, new LoadListener() {
            @Override
            public void onSuccess(LoadTask task) {
                loaded[0] = task;
            }

            @Override
            public void onError(AdError2 e) {
                error[0] = e;
            }
        });
        // The adapter is expected to deliver onSuccess or onError through the main looper, so the
        // results are read only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, error[0]);
        assertNotNull(loaded[0]);
        // A freshly loaded task must report canRun true. After prepare() and another idle it must
        // be started, with canRun false.
        assertTrue(loaded[0].canRun());

        loaded[0].prepare();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded[0].isStarted());
        assertFalse(loaded[0].canRun());
    }

    @Test
    public void moPubNativeAdLoadsAndShowsThroughItsAdapter() {
        Context context = RuntimeEnvironment.getApplication();
        MoPubSdkInitializer.getInstance().initialize(context, "native-unit");
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS); // ready one second after the SDK reports, which it does on the main thread
        assertTrue(MoPubSdkInitializer.sdkReady);

        BasePresenter ad = loadMoPubNative(context);

        final int[] shownClicked = new int[2];
        // The counters replace ad.loader before bindView, because bindView is expected to report
        // onShown during binding.
        ad.loader = new AdData() {
            @Override
            public void onShown() {
                shownClicked[0]++;
            }

            @Override
            public void onClicked() {
                shownClicked[1]++;
            }
        };
        FrameLayout root = new FrameLayout(context);
        FrameLayout container = new FrameLayout(context);
        root.addView(container);
        // root and container are set by hand rather than taken from an inflated layout.
        AdViewBinding binding = new AdViewBinding((byte) 0);
        binding.root = root;
        binding.container = container;
        // With an empty clickable list, the click checked below has to arrive through root itself.
        ad.bindView(binding, new ArrayList<View>());

        // bindView is expected to add exactly one child view to container, mark the presenter
        // attached and report one show.
        assertEquals(1, container.getChildCount());
        assertTrue(ad.isAttached);
        assertEquals(1, shownClicked[0]);
        root.performClick();
        assertEquals(1, shownClicked[1]);
    }

    @Test
    public void moPubBannerAndInterstitialStartAppNativeAndRewardedVideoShowThroughTheirAdapters() throws Exception {
        // the current activity, which the MoPub interstitial shows over: the app's activity callbacks keep it, but they
        // are registered on the application of the first test that started the ad framework
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.getInstance().setCurrentActivity(activity);

        // AdShows.show has one overload for presenters, which takes the activity, and one for
        // full-screen loads, which does not. Each returns counters, and every checked counter must
        // be exactly 1.
        int[] banner = AdShows.show(activity, AdShows.<BasePresenter>load(new AdModuleU(), activity, "banner", new Request()));
        assertEquals(1, banner[0]);
        assertEquals(1, banner[1]);
        int[] nativeAd = AdShows.show(activity, AdShows.<BasePresenter>load(new StarkModuleM(), activity, "native", new Request()));
        assertEquals(1, nativeAd[0]);
        assertEquals(1, nativeAd[1]);

        // This overload gets no activity, so the activity set on ActivityTracker above is the only
        // one available to it.
        int[] interstitial = AdShows.show(AdShows.<LoadTask>load(new AdModuleT(), activity, "interstitial", new LoadParams()));
        assertEquals(1, interstitial[0]);
        assertEquals(1, interstitial[2]);
        int[] video = AdShows.show(AdShows.<AbstractAdLoader>load(new StarkModuleL(), activity, "video", new AdRequestParams()));
        assertEquals(1, video[0]);
        assertEquals(1, video[2]);
    }

    @Test
    public void startAppJsonSetsAnEnumFieldWithoutAnnotation() {
        // parse gets null as its second argument. The field carries no annotation, so BLOCKED has
        // to be matched to the enum constant by its name alone.
        EnumHolder holder = new JsonDeserializer("{\"state\":\"BLOCKED\"}").parse(EnumHolder.class, null);
        assertEquals(Thread.State.BLOCKED, holder.state);
    }

    @Test
    public void startAppJsonSetsABoxedDecimalFieldFromAWholeNumber() {
        // The JSON holds the whole numbers 2 and 3, which must still land in the boxed Double and
        // Float fields as 2.0 and 3.0.
        DecimalHolder holder = new JsonDeserializer("{\"ratio\":2,\"scale\":3}").parse(DecimalHolder.class, null);
        assertEquals(Double.valueOf(2), holder.ratio);
        assertEquals(Float.valueOf(3), holder.scale);
    }

    @Test
    public void aDestroyedMoPubNativeAdLeavesTheSdkInitializer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MoPubSdkInitializer.getInstance().initialize(context, "native-unit");
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // The count is taken after initialization but before the ad exists. Equality after
        // destroy() therefore means the ad keeps no registration with the initializer.
        int observers = MoPubSdkInitializer.getInstance().countObservers();
        loadMoPubNative(context).destroy();
        assertEquals(observers, MoPubSdkInitializer.getInstance().countObservers());
    }

    @Test
    public void aLoadedMoPubNativeAdIsNotRequestedAgainWhenTheSdkReportsReadyOnceMore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MoPubSdkInitializer.getInstance().initialize(context, "native-unit");
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        AdShows.load(new MoPubNativeAdapter(), context, "native", new Request());
        Sink<AdLoadWrapper> pool = Registry.getInstance().find(MoPubNativeAdapter.class.getSimpleName());
        // The load should leave exactly one wrapper in the registry pool named after
        // MoPubNativeAdapter.
        assertEquals(1, pool.size());
        // the SDK reports ready again, as it does for each MoPub loader that started before it was up
        MoPubSdkInitializer.getInstance().initialize(context, "native-unit");
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // Still one: the second ready report must not make the already loaded ad request again and
        // pool a duplicate.
        assertEquals(1, pool.size());
    }

    /** Loads a MoPub native ad through the app's adapter, the SDK ready; returns the ad's presenter. */
    private static BasePresenter loadMoPubNative(Context context) {
        MoPubNativeAdapter adapter = new MoPubNativeAdapter();
        adapter.init(context);
        Request request = new Request();
        // url holds a JSON string of the same shape as the StartApp ticket above; timeoutMillis is
        // 5000 ms.
        request.url = "{\"\":\"native-slot\"}";
        request.timeoutMillis = 5000;
        final BasePresenter[] loaded = new BasePresenter[1];
        final AdError2[] error = new AdError2[1];
        try {
            adapter.load(context, request, new PresenterListener() {
                @Override
                public void onLoaded(BasePresenter presenter) {
                    loaded[0] = presenter;
                }

                @Override
                public void onError(AdError2 e) {
                    error[0] = e;
                }
            });
        } catch (org.json.JSONException e) {
            // load declares JSONException. Rethrowing it as AssertionError keeps the helper free
            // of a throws clause and fails the calling test.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The error is checked first, so a failed load reports its AdError2 instead of just a
        // missing presenter.
        assertEquals(null, error[0]);
        assertNotNull(loaded[0]);
        return loaded[0];
    }

    /**
     * Both holders and their fields are package-private with no setters, so the deserializer has
     * to write the fields directly.
     */
    static class EnumHolder {
        Thread.State state;
    }

    static class DecimalHolder {
        Double ratio;
        Float scale;
    }
}
