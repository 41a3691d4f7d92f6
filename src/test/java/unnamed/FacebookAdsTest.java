/*
 * Runs Facebook ad code under Robolectric, both the app's banner and rewarded video adapters and
 * parts of the Facebook SDK itself. Each test builds its own objects, drives them directly and
 * checks the callbacks, views or returned values. Where an SDK class keeps its state private, the
 * test reaches it through reflection or a subclass. The rewarded video part writes to the
 * ListenerRegistry2 and Registry singletons, which the other tests don't read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.internal.view.browser.BrowserWebView;
import com.facebook.ads.internal.view.browser.NavigationController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A Facebook banner and a rewarded video load and show through the app's adapters, on the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FacebookAdsTest {

    @Test
    public void browserBackGoesBackThroughThePageHistory() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserWebView webView = new BrowserWebView(activity);
        // Two entries pushed through the shadow give the web view one page to go back to.
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1/first");
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1/second");
        NavigationController navigation = new NavigationController(webView);

        // The first call has history to go back through, so it lands on the first page.
        navigation.goBackOrClose();
        assertEquals("http://127.0.0.1/first", webView.getOriginalUrl());
        // No page left to go back to: the close command runs.
        navigation.goBackOrClose();
        assertEquals("", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void videoViewabilityStartsWithoutAController() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout adView = new FrameLayout(activity);
        adView.addView(new com.facebook.ads.internal.view.p(activity));
        final List<Boolean> endCards = new ArrayList<>();
        // No controller is passed; the callback only records each boolean it gets.
        new com.facebook.ads.internal.t.c(activity, adView).a(null, new com.facebook.ads.internal.t.c.a() {
            @Override
            public void a(boolean hasEndcard) {
                endCards.add(hasEndcard);
            }
        });
        // Exactly two calls are expected, both false.
        assertEquals(Arrays.asList(false, false), endCards);
    }

    /** Reads the HTTP client's connect timeout for a retry attempt. */
    private static class HttpClientProbe extends com.facebook.ads.internal.v.a.a {
        int connectTimeout(int attempt) {
            return a(attempt);
        }
    }

    @Test
    public void httpRetriesConnectWithinATimeout() {
        HttpClientProbe client = new HttpClientProbe();
        // Attempts 0, 1 and 2 must each get a positive timeout.
        for (int attempt = 0; attempt < 3; attempt++) {
            assertTrue(client.connectTimeout(attempt) > 0);
        }
    }

    @Test
    public void bannerAndRewardedVideoLoadAndShow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> loaded = new ArrayList<>();

        // Banner: the adapter loads it and hands back its presenter; bound to a container on screen it logs the impression.
        Request request = new Request();
        // A small JSON payload travels in the url field, with a 10 s timeout.
        request.url = "{\"\":\"banner\"}";
        request.timeoutMillis = 10000;
        // Errors and presenters go into the same list, so the size check catches both no callback
        // and two callbacks, and the cast below fails if an error came back.
        new FacebookBannerProvider().load(activity, request, new PresenterListener() {
            @Override
            public void onError(AdError2 error) {
                loaded.add(error);
            }

            @Override
            public void onLoaded(BasePresenter presenter) {
                loaded.add(presenter);
            }
        });
        // The adapter's result is delivered through the main looper, so it must be idled before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());
        BasePresenter banner = (BasePresenter) loaded.get(0);
        assertTrue(banner instanceof FacebookBannerProvider.FacebookBannerAd);

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdViewBinding binding = new AdViewBinding((byte) 0);
        // The same frame serves as both root and container, and it is the activity's content, so
        // the banner is on screen when bound.
        binding.root = container;
        binding.container = container;
        banner.bindView(binding, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Binding puts an AdView in as the container's first child and marks the presenter
        // attached.
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(banner.isAttached);

        // Rewarded video: it goes through the SDK's RewardedVideoAdController; shown, it reports impression, reward and close.
        final List<String> closed = new ArrayList<>();
        // Each message sent through the registry is recorded; the last one must name the rewarded
        // adapter once the video closes.
        ListenerRegistry2.getInstance().listeners.add(new ListenerRegistry2.StringCallback() {
            @Override
            public void onMessage(String message) {
                closed.add(message);
            }
        });
        // A pool for the facebook provider, with auto refresh off, is registered with the
        // activity; its key becomes the placement of the load request.
        CachePoolParameter pool = new CachePoolParameter.Builder(AdSlotType.NATIVE, "facebook", "rewarded")
                .setAutoRefresh(false).build();
        Registry.getInstance().register(activity, Collections.singletonMap("facebook", Collections.singletonList(pool)));
        AdRequestParams params = new AdRequestParams();
        params.placement = pool.getKey();
        params.payload = "{\"DAUnBgAA\":\"rewarded\"}";
        params.timeout = 10000;
        params.maxAge = 3600000;
        // Emptied so the size check counts only the rewarded load's callback.
        loaded.clear();
        new FacebookRewardedVideoAdapter().load(activity, params, new AdLoaderListener() {
            @Override
            public void onError(AdError2 error) {
                loaded.add(error);
            }

            @Override
            public void onLoaded(AbstractAdLoader loader) {
                loaded.add(loader);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());
        FacebookRewardedVideoAdapter.RewardedVideoLoader video = (FacebookRewardedVideoAdapter.RewardedVideoLoader) loaded.get(0);
        // A freshly loaded video can run and has not started.
        assertTrue(video.canRun());
        assertFalse(video.isStarted());

        // After one prepare and one idle the video has started, can't run again and is expired.
        // The close message has been sent by then, so the whole show runs within that idle.
        video.prepare();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isStarted());
        assertFalse(video.canRun());
        assertTrue(video.isExpired());
        assertEquals(FacebookRewardedVideoAdapter.class.getSimpleName(), closed.get(closed.size() - 1));
    }

    @Test
    public void adResponseWithoutConfigParsesToTheDefaults() throws Exception {
        // Parsed from an empty JSON object, so every value below is the parser's own default.
        com.facebook.ads.internal.adapters.b.c config = com.facebook.ads.internal.adapters.b.f.a(new org.json.JSONObject()).i();
        assertEquals(6000, config.a());
        assertEquals(600, config.c());
        assertFalse(config.d());
    }

    @Test
    public void failedPrecachePageReportsOnlyItsError() throws Exception {
        final List<Object> results = new ArrayList<>();
        com.facebook.ads.internal.adapters.c.a.b listener = new com.facebook.ads.internal.adapters.c.a.b() {
            @Override
            public void a() {
                results.add("loaded");
            }

            @Override
            public void a(com.facebook.ads.AdError error) {
                results.add(error);
            }
        };
        // The nested class's constructor is private, so reflection makes it accessible. It is
        // called with a null first argument, a weak reference to the listener and true.
        java.lang.reflect.Constructor<?> make = Class.forName("com.facebook.ads.internal.adapters.c.a$c")
                .getDeclaredConstructor(com.facebook.ads.internal.adapters.b.n.class, java.lang.ref.WeakReference.class, boolean.class);
        make.setAccessible(true);
        // The listener stays strongly held by the local variable, so the weak reference can't be
        // cleared during the test.
        android.webkit.WebViewClient client = (android.webkit.WebViewClient) make.newInstance(null, new java.lang.ref.WeakReference<>(listener), true);
        // An error and then a finished page arrive in that order; only the error may reach the
        // listener, with no "loaded" after it.
        client.onReceivedError(null, null, null);
        client.onPageFinished(null, "");
        assertEquals(Collections.<Object>singletonList(com.facebook.ads.AdError.CACHE_ERROR), results);
    }

    @Test
    public void destroyedRewardedSessionIsNoLongerLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.facebook.ads.internal.c.e session = new com.facebook.ads.internal.c.e(new com.facebook.ads.internal.c.j(activity, "rewarded"),
                new com.facebook.ads.internal.c.a.c() {
                    @Override
                    public void a(int what, String sessionId, android.os.Bundle data) {
                    }
                }, "session");
        // The field names below are private to the SDK, so reflection reaches the request and then
        // its listener.
        session.a("", false);
        // The request's load callback, as the ad server's answer would fire it.
        java.lang.reflect.Field request = com.facebook.ads.internal.c.e.class.getDeclaredField("c");
        java.lang.reflect.Field listener = com.facebook.ads.internal.b.c.class.getDeclaredField("c_3");
        request.setAccessible(true);
        listener.setAccessible(true);
        ((com.facebook.ads.internal.adapters.a_2) listener.get(request.get(session))).a((com.facebook.ads.internal.adapters.AdAdapter) null);
        // After the load callback, d() reports true.
        assertTrue(session.d());

        session.a();
        // After the no-argument a(), d() reports false.
        assertFalse(session.d());
        // The reward call on the finished session must return without throwing, since any
        // exception fails the test.
        session.a(new com.facebook.ads.RewardData("user", "coins"));
    }

    @Test
    public void eventStoreIsFreeAgainAfterADeleteThatFailed() throws Exception {
        final com.facebook.ads.internal.j.d store = new com.facebook.ads.internal.j.d(RuntimeEnvironment.getApplication());
        try {
            // The first call is made on the main thread, where the store throws
            // IllegalStateException.
            store.a("event");
        } catch (IllegalStateException mainThread) {
            // the store is not opened on the main thread
        }
        // the uploader's worker deletes an event next
        final boolean[] done = new boolean[1];
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    store.a("event");
                } finally {
                    // Set in finally, so the flag turns true even if the worker's call throws. The
                    // assertion then fails only if the call is still running after the 5 s join.
                    done[0] = true;
                }
            }
        });
        // As a daemon, a worker stuck in the call can't keep the test JVM alive.
        worker.setDaemon(true);
        worker.start();
        worker.join(5000);
        assertTrue(done[0]);
    }

    @Test
    public void firstTapOnTheAdLabelShowsItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.facebook.ads.internal.view.i.c.a label = new com.facebook.ads.internal.view.i.c.a(activity, "http://127.0.0.1/", "",
                new float[4]);
        activity.setContentView(label);
        shadowOf(Looper.getMainLooper()).idle();
        // The label's first child holds the text as its second child, with zero width before any
        // tap.
        ViewGroup container = (ViewGroup) label.getChildAt(0);
        TextView text = (TextView) container.getChildAt(1);
        assertEquals(0, text.getWidth());

        // A single ACTION_DOWN at (1, 1) is the first tap.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Moving the main looper's clock by a second lets delayed steps run, after which the text
        // has a width.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text.getWidth() > 0);
    }
}
