package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import defPackage.AdJobService;
import defPackage.InterstitialActivity;
import defPackage.JobReceiver;
import defPackage.SplashActivity2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The app's loaders asked for a slot: the slot's pool is filled through the ad module the application registers
 * (StartApp native, which finds its SDK), the ad is cached in the pool, taken from there and shown; a slot with no ad
 * unit reports a no-fill. A full-screen slot also takes the interstitial module, asked for its own kind, and the app's
 * interstitial shows each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdLoadersTest.PresentFacebookInterstitial.class)
public class AdLoadersTest {
    /**
     * The host where the Facebook SDK is present, for the interstitial module (its own check names a removed class);
     * gone again after the test, as the registry outlives it.
     */
    static boolean fullScreenPresent;

    @Implements(FacebookInterstitialProvider.class)
    public static final class PresentFacebookInterstitial {
        @Implementation
        protected boolean isAvailable() {
            return fullScreenPresent;
        }
    }

    @Test
    public void slotIsFilledThroughTheModulesCachedAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AdManager3.isInitialized());

        // A slot with no ad unit: the module has none to ask for, and the slot reports a no-fill.
        AdBootstrap.registerConfigs(new CachePoolParameter.Builder(AdSlotType.NATIVE, "empty", "").setAutoRefresh(false).build());
        assertEquals(0, load(app, "empty").size());

        // Registering a pool that refreshes itself fills it, and the slot is served from it.
        fillAndShow(app);
    }

    @Test
    public void fullScreenSlotShowsANativeAndAnInterstitial() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the application the ad framework opens its screens from: it keeps the one of the first test that started it
        AppContext.context = app;
        ModuleRegistry.register("facebook-interstitial", FacebookInterstitialProvider.class);
        fullScreenPresent = true;
        try {
            // a native slot is filled by the application's native module alone; the full-screen slot also by the
            // interstitial module
            AdBootstrap.registerConfigs(
                    new CachePoolParameter.Builder(AdSlotType.NATIVE, "feed", "1").setAutoRefresh(false).setPoolSize(3).build(),
                    new CachePoolParameter.Builder(AdSlotType.INTERSTITIAL_NATIVE, "full", "1").setAutoRefresh(false).setPoolSize(3).build());
            assertEquals(1, fill(app, "feed"));
            assertEquals(2, fill(app, "full"));

            // the app's interstitial takes them oldest first: the native (in the interstitial screen), the
            // interstitial; each reports shown and closed, the native also its click
            final int[] events = new int[3];
            AdStateListener counter = new AdStateListener() {
                @Override
                public void onAdShown() {
                    events[0]++;
                }

                @Override
                public void onAdClicked() {
                    events[1]++;
                }

                @Override
                public void onAdClosed() {
                    events[2]++;
                }
            };
            show(app, counter);
            Intent screen = shadowOf(app).getNextStartedActivity();
            assertEquals(InterstitialActivity.class.getName(), screen.getComponent().getClassName());
            ActivityController<InterstitialActivity> interstitial =
                    Robolectric.buildActivity(InterstitialActivity.class, screen).setup();
            assertFalse(interstitial.get().isFinishing());
            assertEquals(1, events[0]);
            interstitial.get().findViewById(R.id.native_root_view).performClick();
            assertEquals(1, events[1]);
            interstitial.get().findViewById(R.id.button_close).performClick();
            interstitial.pause().stop().destroy();
            assertEquals(1, events[2]);

            show(app, counter);
            assertEquals(2, events[0]);
            assertEquals(2, events[2]);
            assertEquals(0, Registry.getInstance().find("full").size());
        } finally {
            fullScreenPresent = false;
        }
    }

    @Test
    public void splashModuleSchedulesTheJobThatRefillsTheAdPools() {
        Application app = RuntimeEnvironment.getApplication();
        AdLoader2.init(new AdRequestConfig(new AdRequestConfig.Builder()), app, "", "", "", "");
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(AdJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());

        // the job wakes the receiver that refills the pools
        Robolectric.setupService(AdJobService.class).onStartJob(null);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(JobReceiver.class.getName(), sent.get(sent.size() - 1).getComponent().getClassName());
    }

    @Test
    public void theFirstSplashRefillRunsSoonAfterThePhoneStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        splashAdsOn();
        AdLoader2.init(new AdRequestConfig(new AdRequestConfig.Builder()), app, "", "", "", "");
        try {
            // the phone started minutes ago; the refresh job runs and the system hands its broadcast to the receiver
            ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
            Robolectric.setupService(AdJobService.class).onStartJob(null);
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            new JobReceiver().onReceive(app, sent.get(sent.size() - 1));
            // the refill ran: it kept its time (under the removed file name and key, AdLoader2.java:66)
            assertTrue(RemotePrefs.getLong3(app, "", "", 0L) > 0L);
        } finally {
            // the splash module's manager is one a process: the next test's start makes it anew, with its modules
            java.lang.reflect.Field single = AdManager2.class.getDeclaredField("instance");
            single.setAccessible(true);
            single.set(null, null);
        }
    }

    @Test
    public void afterARebootTheSplashPrefetchesItsPoolAgain() throws Exception {
        splashAdsOn();
        // the phone has been on for an hour when the splash screen prefetches its native pool and keeps the time
        // (under the removed file name and key, AdPrefetcher.java:36)
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        Robolectric.buildActivity(SplashActivity2.class).setup().pause().stop().destroy();
        long before = RemotePrefs.getLong3(RuntimeEnvironment.getApplication(), "", "", 0L);
        // the phone restarts: its clock since boot starts again
        ShadowPausedSystemClock.reset();
        Thread.sleep(5);
        Robolectric.buildActivity(SplashActivity2.class).setup().pause().stop().destroy();
        assertTrue(RemotePrefs.getLong3(RuntimeEnvironment.getApplication(), "", "", 0L) > before);
    }

    /** An ad module that answers only when the test says: it keeps the callback of each load. */
    public static final class HeldModule extends MediationAdapter {
        static final List<AdCallback2> loads = new ArrayList<>();

        @Override
        public void load(Context context, AdConfig2 config, AdCallback2 callback) {
            loads.add(callback);
        }

        @Override
        public String getSdkName() {
            return "";
        }

        @Override
        public String getSdkVersion() {
            return "";
        }

        @Override
        public boolean isAvailable() {
            return true;
        }
    }

    @Test
    public void aParallelFillAsksNoFurtherWhenALoadFailsAfterThePoolIsFull() throws Exception {
        // a pool of one, filled two sources at a time (the app fills its pools one source at a time, Registry.java:116-122)
        AdBootstrap.registerConfigs(new CachePoolParameter.Builder(AdSlotType.NATIVE, "pair", "1").setAutoRefresh(false).build());
        Sink<AdLoadWrapper> sink = Registry.getInstance().find("pair");
        SessionInfo session = new SessionInfo();
        session.placementId = session.sourceName = "pair";
        session.loadMode = session.concurrency = 2;
        session.maxCount = 1;
        PoolLoader loader = new PoolLoader(RuntimeEnvironment.getApplication(), sink.param, session, sink);
        final int[] loaded = {-1};
        loader.listener = countInto(loaded);
        AdData2 source = new AdData2(HeldModule.class.getName(), "1", Priority.NATIVE);
        loader.loadAds(Arrays.asList(source, source, source));
        for (int i = 0; i < 500 && HeldModule.loads.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // the first source fills the pool, then the second fails: the fill ends with its one ad
        ((PresenterListener) HeldModule.loads.get(0)).onLoaded(null);
        HeldModule.loads.get(1).onError(AdError2.NO_FILL);
        for (int i = 0; i < 100 && loaded[0] < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, loaded[0]);
        assertEquals(2, HeldModule.loads.size());
    }

    /** The config server turns the splash ads and their native pool on. */
    private static void splashAdsOn() throws Exception {
        CloudConfigTest.syncServed(address -> "{\"g_trade_splash_v2\":{\"enabled\":\"1\",\"native_enabled\":\"1\"}}",
                "native_enabled");
        assertTrue(AdLoader2.isEnabled(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void anAdImageCutOffMidwayIsFetchedAgain() throws Exception {
        // the first answer breaks off inside its body, the second is whole
        final ServerSocket server = new ServerSocket(0, 2, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            String[] answers = {"Transfer-Encoding: chunked\r\n\r\na\r\n01234", "Content-Length: 10\r\n\r\n0123456789"};
            for (String answer : answers) {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    while (!request.readLine().isEmpty()) {
                    }
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nConnection: close\r\n" + answer).getBytes());
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://127.0.0.1:" + server.getLocalPort() + "/cover.png");
        assertNull(loadExtras(urls));
        ArrayList<Extra> extras = loadExtras(urls);
        server.close();
        assertEquals("0123456789", new String(Files.readAllBytes(extras.get(0).file.toPath())));
    }

    private static ArrayList<Extra> loadExtras(ArrayList<String> urls) throws InterruptedException {
        final List<ArrayList<Extra>> result = new ArrayList<>();
        ExtrasLoader.load(RuntimeEnvironment.getApplication(), urls, new ExtrasFetcher.Callback() {
            @Override
            public void onExtrasLoaded(ArrayList<Extra> extras) {
                result.add(extras);
            }

            @Override
            public void onExtrasFailed() {
                result.add(null);
            }
        });
        for (int i = 0; i < 500 && result.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, result.size());
        return result.get(0);
    }

    /** A fill's listener that keeps the count of ads it reports, 0 for a failure. */
    private static LoadResultListener countInto(final int[] loaded) {
        return new LoadResultListener() {
            @Override
            public void onLoaded(int count) {
                loaded[0] = count;
            }

            @Override
            public void onFailed(AdError2 error) {
                loaded[0] = 0;
            }
        };
    }

    private static int fill(Context context, String pool) throws InterruptedException {
        final int[] loaded = {-1};
        Registry.getInstance().fill(context, pool, countInto(loaded), null);
        for (int i = 0; i < 500 && loaded[0] < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return loaded[0];
    }

    private static void show(Context context, AdStateListener listener) {
        final BannerAdRequest[] request = new BannerAdRequest[1];
        BannerAdRequest interstitial = new BannerAdRequest.Builder(context, "1", "full").build();
        interstitial.setLoadListener(new BannerAdListener() {
            @Override
            public void onAdLoaded(AdObject ad) {
                request[0] = (BannerAdRequest) ad;
            }
        });
        interstitial.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(request[0] == interstitial);
        interstitial.setShowListener(listener);
        interstitial.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fillAndShow(Application app) throws Exception {
        AdBootstrap.registerConfigs(new CachePoolParameter.Builder(AdSlotType.NATIVE, "slot", "unit").setPoolSize(1).build());
        for (int i = 0; i < 500 && !AdBootstrap.hasAdsFor("slot"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(AdBootstrap.hasAdsFor("slot"));

        List<AdData> ads = load(app, "slot");
        assertEquals(1, ads.size());
        assertEquals(0, Registry.getInstance().find("slot").size());

        final int[] impressions = new int[1];
        NativeAdBinder ad = (NativeAdBinder) ads.get(0);
        ad.listener = new AdStatusListener() {
            @Override
            public void onImpression() {
                impressions[0]++;
            }

            @Override
            public void onClicked() {
            }
        };
        ad.bindViews(new NativeViewHolder.Builder(new FrameLayout(app)).build(), null);
        assertEquals(1, impressions[0]);
    }

    private static List<AdData> load(Context context, String slot) throws InterruptedException {
        final List<AdData> ads = new ArrayList<>();
        final boolean[] ready = new boolean[1];
        NativeAdLoader loader = new NativeAdLoader(context, "unit", slot);
        loader.setListener(new InterstitialAdListener2() {
            @Override
            public void onAdLoaded(AdData ad) {
                ads.add(ad);
            }

            @Override
            public void onReady() {
                ready[0] = true;
            }
        });
        loader.load();
        for (int i = 0; i < 500 && !ready[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ready[0]);
        return ads;
    }
}
