/*
 * Builds the ad-server network request and gathers its query parameters in two stages. The
 * constructor fills params with data known at creation: the timestamp, user, display and installer
 * info, location, the Wi-Fi BSSID, cell and operator info, a fresh random request id, the SDK
 * version and tracker values. buildParams runs the parent's parameter building first. It then adds
 * the ad-specific fields that callers set on the public fields after construction, such as ad
 * type, page count, page URL, referrer and monetization context, and finally merges extraParams
 * and extras.
 */
package com.inmobi.ads;

import android.net.Uri;

import com.inmobi.commons.core.network.NetworkRequest;
import com.inmobi.commons.core.utilities.device.AppInfo;
import com.inmobi.commons.core.utilities.device.DisplayUtils;
import com.inmobi.commons.core.utilities.device.UserInfoStore;
import com.inmobi.commons.core.utilities.uid.IdentityTracker;
import com.inmobi.location.LocationUpdater;
import com.inmobi.cellinfo.CellInfoCollector;
import com.inmobi.wifi.WifiConnectionInfo;
import com.inmobi.wifi.WifiInfoData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.StringDecoder;

public final class AdServerRequest extends NetworkRequest {

    private static final String TAG = "";

    /**
     * A random UUID made once per instance and also sent as a request parameter, so each new
     * request carries its own id.
     */
    public final String requestId;

    String adType = StringDecoder.decryptString("");

    int pageCount = 1;
    public String contentId;
    public String pageUrl;
    public String referrer;
    public InMobiAdRequest.MonetizationContext monetizationContext;
    public Map<String, String> extraParams;
    Map<String, String> extras;
    /**
     * isFinished reports true when either this flag or the parent's own check is true.
     */
    boolean isFinished = false;

    public final RequestIdGenerator requestIdGenerator;

    private static boolean isValidUrl(final String url) {
        if (url == null) {
            return true;
        }
        Uri uri = Uri.parse(url);
        return StringDecoder.decryptString("").equals(uri.getScheme()) ||
                !StringDecoder.decryptString("").equals(uri.getScheme());
    }

    public long timestamp;

    public AdServerRequest(
            String url,
            long requestTimestamp,
            final IdentityTracker identityTracker,
            String sdkVersion
    ) {
        super(
                StringDecoder.decryptString(""),
                url,
                isValidUrl(url),
                identityTracker,
                isValidUrl(url),
                0
        );
        timestamp = requestTimestamp;

        final Map<String, String> v = this.params;
        v.put(StringDecoder.decryptString(""), String.valueOf(timestamp));
        v.putAll(UserInfoStore.toMap());
        v.putAll(DisplayUtils.getDisplayInfo());
        v.put(StringDecoder.decryptString(""), AppInfo.getInstance().installerPackage);
        v.putAll(LocationUpdater.getInstance().getLocationParams());
        v.putAll(LocationUpdater.getInstance().getLocationStatusParams());
        WifiInfoData w = WifiConnectionInfo.currentWifiInfo();
        // Wi-Fi data goes through its own map so nothing is added when currentWifiInfo returns
        // null.
        Map<String, String> wi = new HashMap<>();
        if (w != null) {
            wi.put(StringDecoder.decryptString(""), String.valueOf(w.bssid));
        }
        v.putAll(wi);
        v.putAll(CellInfoCollector.getCurrentCellInfo());
        v.putAll(CellInfoCollector.getNeighbourCells());
        v.putAll(CellInfoCollector.getOperatorInfo());

        requestId = UUID.randomUUID().toString();
        v.put(StringDecoder.decryptString(""), requestId);
        // A null sdkVersion leaves its key out of params entirely rather than sending an empty
        // value.
        if (sdkVersion != null) {
            v.put(StringDecoder.decryptString(""), sdkVersion);
        }

        v.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));

        requestIdGenerator = new RequestIdGenerator();

        v.put(StringDecoder.decryptString(""), MoatTrackerFactory.trackerVersion);
        // The value is generated from the static logging flag and config read at construction, so
        // later changes to those statics do not reach a request that already exists.
        v.put(StringDecoder.decryptString(""),
                requestIdGenerator.generate(MoatTrackerFactory.loggingEnabled, MoatTrackerFactory.trackerConfig));

    }

    @Override
    public final void buildParams() {
        // The parent's parameters are built first, so the puts below overwrite any keys of the
        // same name that the parent set.
        super.buildParams();

        final Map<String, String> v = this.params;
        v.put(StringDecoder.decryptString(""), adType);
        v.put(StringDecoder.decryptString(""), String.valueOf(pageCount));
        v.put(StringDecoder.decryptString(""), pageUrl);

        if (referrer != null) {
            v.put(StringDecoder.decryptString(""), referrer);
        }

        String mctx;
        // Three cases each pick their own string: MONETIZATION_CONTEXT_OTHER, any other context,
        // and null. Because null has a value too, this key is written on every build.
        if (monetizationContext != null) {
            if (monetizationContext == InMobiAdRequest.MonetizationContext.MONETIZATION_CONTEXT_OTHER) {
                mctx = StringDecoder.decryptString("");
            } else {
                mctx = StringDecoder.decryptString("");
            }
        } else {
            mctx = StringDecoder.decryptString("");
        }
        v.put(StringDecoder.decryptString(""), mctx);

        // extraParams only fill keys that are not already present, so they never override built-in
        // parameters, while extras below use putAll and do override any key of the same name.
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                if (!v.containsKey(entry.getKey())) {
                    this.params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (extras != null) {
            v.putAll(extras);
        }
    }

    @Override
    public final boolean isFinished() {
        return isFinished || super.isFinished();
    }

    /**
     * Reads one fixed key from extras and falls back to a fixed default when it is absent; extras
     * must be non-null here, since containsKey is called on it directly.
     */
    public final String getExtra() {
        if (this.extras.containsKey(StringDecoder.decryptString(""))) {
            return this.extras.get(StringDecoder.decryptString(""));
        } else {
            return StringDecoder.decryptString("");
        }
    }
}
