package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import defPackage.AdJobService;
import defPackage.InterstitialActivity;
import defPackage.JobReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The app's loaders asked for a slot: the slot's pool is filled through the registered ad modules, the ad is cached
 * in the pool, taken from there and shown; a slot that no module fills reports a no-fill. A full-screen slot also
 * takes the interstitial and rewarded modules, each asked for its own kind, and the app's interstitial shows each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AdLoadersTest.PresentMoPubNative.class, AdLoadersTest.PresentAdMobNative.class,
        AdLoadersTest.PresentFacebookInterstitial.class, AdLoadersTest.PresentFacebookRewarded.class,
        AdLoadersTest.PresentAdMobBanner.class})
public class AdLoadersTest {
    /**
     * The host where the MoPub SDK is present (the module's own check names a class the build doesn't have); gone
     * again after the test, as the registry outlives it.
     */
    @Implements(MoPubNativeAdapter.class)
    public static final class PresentMoPubNative {
        static boolean present;

        @Implementation
        protected boolean isAvailable() {
            return present;
        }
    }

    /** The host where the AdMob and Facebook SDKs are present, for the native, banner, interstitial and rewarded modules. */
    static boolean fullScreenPresent;

    @Implements(AdMobNativeAdapter.class)
    public static final class PresentAdMobNative {
        @Implementation
        protected boolean isAvailable() {
            return fullScreenPresent;
        }
    }

    @Implements(AdMobBannerAdapter.class)
    public static final class PresentAdMobBanner {
        @Implementation
        protected boolean isAvailable() {
            return fullScreenPresent;
        }
    }

    @Implements(FacebookInterstitialProvider.class)
    public static final class PresentFacebookInterstitial {
        @Implementation
        protected boolean isAvailable() {
            return fullScreenPresent;
        }
    }

    @Implements(FacebookRewardedVideoAdapter.class)
    public static final class PresentFacebookRewarded {
        @Implementation
        protected boolean isAvailable() {
            return fullScreenPresent;
        }
    }

    private static void allowAds() {
        AppContext.context = RuntimeEnvironment.getApplication();
        PermissionChecker.register(new AvailabilityCheck() {
            @Override
            public boolean isReady() {
                return true;
            }
        });
        assertTrue(AdManager3.isInitialized());
    }

    @Test
    public void slotIsFilledThroughTheModulesCachedAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        allowAds();

        // No module gives an ad yet: the slot reports a no-fill.
        AdBootstrap.registerConfigs(new CachePoolParameter.Builder(AdSlotType.NATIVE, "empty", "unit").setAutoRefresh(false).build());
        assertEquals(0, load(app, "empty").size());

        // A module that answers: registering a pool that refreshes itself fills it, and the slot is served from it.
        MoPubSdkInitializer.getInstance().initialize(app, "unit");
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        PresentMoPubNative.present = true;
        ModuleRegistry.register("mopub", MoPubNativeAdapter.class);
        new MoPubNativeAdapter().init(app);
        try {
            fillAndShow(app);
        } finally {
            PresentMoPubNative.present = false;
        }
    }

    @Test
    public void fullScreenSlotShowsANativeARewardedVideoAndAnInterstitial() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        allowAds();
        ModuleRegistry.register("facebook-rewarded", FacebookRewardedVideoAdapter.class);
        ModuleRegistry.register("admob-native", AdMobNativeAdapter.class);
        ModuleRegistry.register("admob-banner", AdMobBannerAdapter.class);
        ModuleRegistry.register("facebook-interstitial", FacebookInterstitialProvider.class);
        fullScreenPresent = true;
        try {
            // a native slot is filled by the native and banner modules; the full-screen slot by all four, and it
            // keeps what the full-screen screens show: not the banner
            AdBootstrap.registerConfigs(
                    new CachePoolParameter.Builder(AdSlotType.NATIVE, "feed", "1").setAutoRefresh(false).setPoolSize(4).build(),
                    new CachePoolParameter.Builder(AdSlotType.INTERSTITIAL_NATIVE, "full", "1").setAutoRefresh(false).setPoolSize(4).build());
            assertEquals(2, fill(app, "feed"));
            assertEquals(4, fill(app, "full"));
            assertEquals(3, Registry.getInstance().find("full").size());

            // the app's interstitial takes them oldest first: the video, the native (in the interstitial screen), the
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
            assertEquals(1, events[0]);
            assertEquals(1, events[2]);

            show(app, counter);
            Intent screen = shadowOf(app).getNextStartedActivity();
            assertEquals(InterstitialActivity.class.getName(), screen.getComponent().getClassName());
            ActivityController<InterstitialActivity> interstitial =
                    Robolectric.buildActivity(InterstitialActivity.class, screen).setup();
            assertFalse(interstitial.get().isFinishing());
            assertEquals(2, events[0]);
            interstitial.get().findViewById(R.id.native_root_view).performClick();
            assertEquals(1, events[1]);
            interstitial.get().findViewById(R.id.button_close).performClick();
            interstitial.pause().stop().destroy();
            assertEquals(2, events[2]);

            show(app, counter);
            assertEquals(3, events[0]);
            assertEquals(3, events[2]);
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

    private static int fill(Context context, String pool) throws InterruptedException {
        final int[] loaded = {-1};
        Registry.getInstance().fill(context, pool, new LoadResultListener() {
            @Override
            public void onLoaded(int count) {
                loaded[0] = count;
            }

            @Override
            public void onFailed(AdError2 error) {
                loaded[0] = 0;
            }
        }, null);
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
        FrameLayout root = new FrameLayout(app);
        FrameLayout container = new FrameLayout(app);
        container.setId(View.generateViewId());
        root.addView(container);
        NativeViewHolder.Builder holder = new NativeViewHolder.Builder(root);
        holder.adChoicesLayoutId = container.getId();
        ad.bindViews(holder.build(), null);
        assertEquals(1, container.getChildCount());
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
