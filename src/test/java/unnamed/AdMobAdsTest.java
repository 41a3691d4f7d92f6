/*
 * The AdMob banner, interstitial and rewarded adapters are called directly with hand-built
 * requests. Each callback stores its result in a one-element array. The main looper is idled so
 * that the posted callbacks run, and the test checks the stored result afterwards. A full-screen
 * ad is then shown through prepare, and its events are counted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AdMob banner and interstitial load and show through the app's adapters on the stand-in SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdMobAdsTest {

    @Test
    public void bannerAndInterstitialLoadAndShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The static context is set before any adapter runs, so code that reads it sees this
        // test's application.
        AppContext.context = app;

        // banner: loaded into a presenter, which puts the AdView into the app's banner container
        Request banner = new Request();
        // The url field holds a JSON payload carrying the unit, in the same form AdShows builds
        // for its requests.
        banner.url = "{\"\":\"banner\"}";
        banner.timeoutMillis = 10000;
        banner.ttl = 60000L;
        final BasePresenter[] presenter = new BasePresenter[1];
        new AdMobBannerAdapter().load(app, banner, new PresenterListener() {
            @Override
            public void onError(AdError2 error) {
                // Failing inside the callback ends the test, because the callback runs on the test
                // thread during the idle call below.
                fail(error.message);
            }

            @Override
            public void onLoaded(BasePresenter loaded) {
                presenter[0] = loaded;
            }
        });
        // Without idling, the posted load result would not yet have reached the callback, and the
        // next check would fail.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(presenter[0]);
        assertFalse(presenter[0].completed);

        FrameLayout card = new FrameLayout(app);
        card.setId(View.generateViewId());
        NativeViewHolder.Builder holder = new NativeViewHolder.Builder(card);
        // The ad-choices container is set to the card itself, so binding puts the AdView straight
        // into the card. That is why the card has exactly one child.
        holder.adChoicesLayoutId = card.getId();
        new DownloadTaskImpl(app, presenter[0]).bindView(holder.build());
        assertEquals(1, card.getChildCount());
        assertTrue(card.getChildAt(0) instanceof AdView);

        // interstitial: loaded into its pool, then shown: opened and closed
        CachePoolParameter pool = new CachePoolParameter.Builder(AdSlotType.INTERSTITIAL_NATIVE, "admob", "unit")
                .setAutoRefresh(false).build();
        // The pool is registered before the load, so the loaded task can be stored under
        // pool.getKey(). The later find then returns a size of 1.
        Registry.getInstance().register(app, Collections.singletonMap("admob", Collections.singletonList(pool)));
        LoadParams params = new LoadParams();
        params.ticketJson = "{\"\":\"unit\"}";
        params.delayMillis = 10000;
        params.maxAgeMillis = 60000;
        params.registryKey = pool.getKey();
        final LoadTask[] task = new LoadTask[1];
        new AdMobInterstitialAdapter().load(app, params, new LoadListener() {
            @Override
            public void onSuccess(LoadTask loaded) {
                task[0] = loaded;
            }

            @Override
            public void onError(AdError2 error) {
                fail(error.message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(task[0]);
        assertEquals(1, Registry.getInstance().find(pool.getKey()).size());
        // canRun is true before prepare and false after it, because the ad is shown only once.
        assertTrue(task[0].canRun());

        // The slots count, in order, started, completed and show.
        final int[] events = new int[3];
        task[0].setListener(new AdLifecycle() {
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
        task[0].prepare();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events[0]);
        assertEquals(0, events[1]);
        // After one prepare, started and show each fire once. Completed stays at 0, because the ad
        // was never closed.
        assertEquals(1, events[2]);
        assertTrue(task[0].isStarted());
        assertFalse(task[0].canRun());
    }

    @Test
    public void rewardedVideoIsShownAndClosed() throws Exception {
        // An AdRequestParams request makes AdShows.load use an AdLoaderListener. The loader it
        // returns is then cast to AbstractAdLoader here.
        AbstractAdLoader video = AdShows.load(new RewardedVideoAdapter(), RuntimeEnvironment.getApplication(), "unit",
                new AdRequestParams());
        assertTrue(video.canRun());
        // The result array holds started, completed and show, in that order.
        int[] events = AdShows.show(video);
        assertEquals(1, events[0]);
        assertEquals(1, events[2]);
        assertFalse(video.canRun());
    }
}
