/*
 * Starts the Audience Network SDK behind a static flag. The flag is set before the SDK call, so
 * later calls skip the start.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public final class FacebookAdsInitializer {
    public static final String SDK_NAME = StringDecoder.decryptString("");

    public static boolean initialized;

    public static void initialize(Context context) {
        if (!initialized) {
            initialized = true;

            AudienceNetworkAds.initialize(context);
        }
    }

}
