package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's loaders asked for a slot: the slot's pool is filled through the registered ad modules, the ad is cached
 * in the pool, taken from there and shown; a slot that no module fills reports a no-fill.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {
    /**
     * The app's MoPub module where the MoPub SDK is present (its own check names a class the build doesn't have);
     * gone again after the test, as the registry outlives it.
     */
    public static final class PresentMoPubNative extends MoPubNativeAdapter {
        static boolean present;

        @Override
        public boolean isAvailable() {
            return present;
        }
    }

    @Test
    public void slotIsFilledThroughTheModulesCachedAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PermissionChecker.register(new AvailabilityCheck() {
            @Override
            public boolean isReady() {
                return true;
            }
        });
        assertTrue(AdManager3.isInitialized());

        // No module gives an ad yet: the slot reports a no-fill.
        AdBootstrap.registerConfigs(new CachePoolParameter.Builder(AdSlotType.NATIVE, "empty", "unit").setAutoRefresh(false).build());
        assertEquals(0, load(app, "empty").size());

        // A module that answers: registering a pool that refreshes itself fills it, and the slot is served from it.
        MoPubSdkInitializer.getInstance().initialize(app, "unit");
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        PresentMoPubNative.present = true;
        ModuleRegistry.register("mopub", PresentMoPubNative.class);
        new PresentMoPubNative().init(app);
        try {
            fillAndShow(app);
        } finally {
            PresentMoPubNative.present = false;
        }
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
