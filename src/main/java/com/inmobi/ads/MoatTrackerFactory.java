/*
 * Starts MoatAnalytics once and creates web, native display and reactive video trackers through
 * MoatFactory. initMoat builds the options from the location tracker's session state and the
 * limit-ad-tracking setting, and sets initialized only after start returns, so a failed start is
 * tried again by the next create call. Each create method calls initMoat first when needed, but
 * creates its tracker even if that start failed.
 */
package com.inmobi.ads;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import com.inmobi.commons.core.events.ExceptionReport;
import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.utilities.uid.AdvertisingIdHelper;
import com.inmobi.location.LocationTracker;
import com.moat.analytics.mobile.inm.MoatAnalytics;
import com.moat.analytics.mobile.inm.MoatFactory;
import com.moat.analytics.mobile.inm.MoatOptions;
import com.moat.analytics.mobile.inm.NativeDisplayTracker;
import com.moat.analytics.mobile.inm.ReactiveVideoTracker;
import com.moat.analytics.mobile.inm.ReactiveVideoTrackerPlugin;
import com.moat.analytics.mobile.inm.WebAdTracker;

import java.util.Map;

import unnamed.StringDecoder;

class MoatTrackerFactory {

    private static final String EMPTY_STRING = "";
    /**
     * Fixed to false in the static block and copied into the options on each start.
     */
    static final boolean loggingEnabled;
    /** the version of the Moat tracker in stubs/, a stand-in */
    static final String trackerVersion = "stand-in";
    static String trackerConfig;

    /**
     * Becomes true only once start returns without throwing.
     */
    private static boolean initialized;

    static {
        StringDecoder.decode("").contains(StringDecoder.decode(""));
        loggingEnabled = false;
        initialized = false;
    }

    static void initMoat(Application context) {
        if(initialized) {
            return;
        }

        try {
            MoatOptions options = new MoatOptions();
            options.loggingEnabled = loggingEnabled;
            // Location services are off whenever the location tracker's session settings are
            // inactive.
            options.disableLocationServices = ! LocationTracker.getInstance().config.sessionSettings.isActive();

            // Refreshed before reading; a null result, meaning unknown, counts as limited, so ad
            // id collection stays on only when the setting reads false.
            AdvertisingIdHelper.refresh();
            Boolean isLAT = AdvertisingIdHelper.isLimitAdTrackingEnabled();
            if (isLAT == null || isLAT.booleanValue()) {
                options.disableAdIdCollection = true;
            }

            MoatAnalytics.getInstance().start(options, context);
            initialized = true;
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }
    }

    static WebAdTracker createWebTracker(Application context, WebView webView) {
        if(! initialized) {
            initMoat(context);
        }
        return MoatFactory.create().createWebAdTracker(webView);
    }

    static NativeDisplayTracker createNativeDisplayTracker2(final Application context,
                                                            final String adVerificationName,
                                                            View containerView,
                                                            final Map<String, String> metadataMap) {
        if(! initialized) {
            initMoat(context);
        }
        // The named verification is prepared before its tracker is created for containerView with
        // the metadata map.
        MoatAnalytics.getInstance().prepareNativeDisplayTracking(adVerificationName);
        return MoatFactory.create().createNativeDisplayTracker(containerView, metadataMap);
    }

    static ReactiveVideoTracker createVideoTracker(Application context, String adPartnerName) {
        if(! initialized) {
            initMoat(context);
        }
        // The partner name is used as the plugin's partner code unchanged.
        String partnerCode = adPartnerName;

        return MoatFactory.create().createCustomTracker(new ReactiveVideoTrackerPlugin(partnerCode));
    }
}
