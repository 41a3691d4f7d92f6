/*
 * Runs InMobi ad code under Robolectric, both the app's banner, native and rewarded adapters and
 * parts of the InMobi SDK. The shared load helper sends a fixed request through an adapter and
 * returns the presenter it gets, failing the test on an error callback. SdkContext keeps static
 * state, so several tests clear it before use. The first adapter load fills it from the
 * application's meta-data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.inmobi.ads.AdLayout;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.VideoAd;
import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.utilities.b.g;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** InMobi banner and native ads load and show through the app's adapters on the stand-in SDK. */
@RunWith(RobolectricTestRunner.class)
public class InMobiAdsTest {

    /**
     * Both the placement id and the JSON payload are fixed, with a 10 s timeout and a 60 s ttl. An
     * error fails the test at once. After one idle of the main looper, a missing presenter fails
     * it too.
     */
    private static BasePresenter load(MediationAdapter adapter, Application app) throws Exception {
        Request request = new Request();
        request.url = "{\"\":\"1\"}";
        request.placementId = "1500000000001";
        request.timeoutMillis = 10000;
        request.ttl = 60000L;
        final BasePresenter[] presenter = new BasePresenter[1];
        adapter.load(app, request, new PresenterListener() {
            @Override
            public void onError(AdError2 error) {
                fail(error.message);
            }

            @Override
            public void onLoaded(BasePresenter loaded) {
                presenter[0] = loaded;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(presenter[0]);
        return presenter[0];
    }

    /**
     * Zero layout sizes, empty strings, all flags false and empty collections, so the copy test
     * depends only on extras2.
     */
    private static VideoAd videoAd() {
        return new VideoAd("", "", new AdLayout(0, 0, 0, 0, 0, 0, 0, 0, "", "", "", "", null), null,
                false, false, false, false, false, new ArrayList<>(), new JSONObject(), false);
    }

    @Test
    public void videoAdCopiesStateFromItsBlueprint() {
        VideoAd blueprint = videoAd();
        blueprint.extras2.put("seen", true);
        VideoAd ad = videoAd();
        // The blueprint's extras2 entry must be present on the copy.
        ad.copyStateFrom(blueprint);
        assertEquals(true, ad.extras2.get("seen"));
    }

    @Test
    public void sdkStartsWithoutItsContextWhereNoWebViewCanBeMade() {
        Application app = RuntimeEnvironment.getApplication();
        SdkContext.clearContext();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is lowered to 16 only for the initialize call and restored in finally, so later
        // tests see the real value even if initialize throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 16);
        try {
            SdkContext.initialize(new ContextWrapper(app) {
                @Override
                public Context getApplicationContext() {
                    return app;
                }

                @Override
                public Resources getResources() {
                    throw new IllegalStateException("no WebView");
                }
            }, "account");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The failed start leaves no context behind.
        assertFalse(SdkContext.isContextSet());
    }

    @Test
    public void userInfoSetAgainAfterTheFlushIsTheOneReported() {
        SdkContext.clearContext();
        // set before the context is ready: each is held until b() stores it
        g.a(20);
        g.b(30);
        g.j("old");
        SdkContext.initialize(RuntimeEnvironment.getApplication(), "account");
        // The held values are stored here; "new" is set after this flush.
        g.b();
        g.j("new");
        assertTrue(g.d().containsValue("new"));
        assertFalse(g.d().containsValue("old"));
        // Cleared again so later tests don't start with this one's context.
        SdkContext.clearContext();
    }

    @Test
    public void bannerAndNativeLoadAndShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AppContext's static context is set before any adapter runs.
        AppContext.context = app;
        SdkContext.clearContext();
        // the account id the adapters read from the application's meta-data
        Bundle metaData = new Bundle();
        metaData.putString(AdManager3.getProviderName(), "account");
        // The meta-data goes straight into the shadowed package info, keyed by the provider name,
        // so the adapters read "account" from it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;

        // native: the adapter starts the SDK (its context and account go to the SDK's SdkContext), loads and binds
        BasePresenter nativeAd = load(new InMobiNativeAdapter(), app);
        assertTrue(SdkContext.isInitialized());
        assertSame(app, SdkContext.getContext());
        assertEquals("account", SdkContext.getSdkKey());
        // A native ad arrives completed and not cacheable.
        assertTrue(nativeAd.completed);
        assertFalse(nativeAd.cacheable);

        FrameLayout card = new FrameLayout(app);
        TextView title = new TextView(app);
        title.setId(View.generateViewId());
        FrameLayout media = new FrameLayout(app);
        media.setId(View.generateViewId());
        card.addView(title);
        card.addView(media);
        NativeViewHolder.Builder holder = new NativeViewHolder.Builder(card);
        holder.titleId = title.getId();
        holder.mediaViewId = media.getId();
        new DownloadTaskImpl(app, nativeAd).bindView(holder.build());
        assertEquals(1, media.getChildCount());
        assertTrue(nativeAd.isAttached);
        // performClick returns true only if binding set a click listener on the title.
        assertTrue(title.performClick());

        // banner: loaded, then put into the app's banner container
        BasePresenter banner = load(new InMobiBannerAdapter(), app);
        // Unlike the native ad, the banner is not completed on load.
        assertFalse(banner.completed);
        FrameLayout bannerCard = new FrameLayout(app);
        FrameLayout container = new FrameLayout(app);
        container.setId(View.generateViewId());
        bannerCard.addView(container);
        NativeViewHolder.Builder bannerHolder = new NativeViewHolder.Builder(bannerCard);
        // The banner goes into the view given as the ad-choices layout.
        bannerHolder.adChoicesLayoutId = container.getId();
        new DownloadTaskImpl(app, banner).bindView(bannerHolder.build());
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof InMobiBanner);
    }

    @Test
    public void aLocationPermissionTheUserDeniedIsNotHeld() {
        Application app = RuntimeEnvironment.getApplication();
        // the manifest asks for it; the user answers no, then yes
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertFalse(SdkContext.hasPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(SdkContext.hasPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    @Test
    public void rewardedVideoIsShownAndDismissed() throws Exception {
        // A rewarded video is loaded for a fixed placement with default request params.
        AbstractAdLoader video = AdShows.load(new AnalyticsModule(), RuntimeEnvironment.getApplication(), "1500000000002",
                new AdRequestParams());
        assertTrue(video.canRun());
        int[] events = AdShows.show(video);
        // Only indices 0 and 2 of the show's event counts are checked, each for exactly 1.
        assertEquals(1, events[0]);
        assertEquals(1, events[2]);
    }
}
