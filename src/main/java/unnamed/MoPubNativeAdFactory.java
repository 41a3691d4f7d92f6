/*
 * Turns a MoPub NativeAd into an AdInfo record. It reads a set of URL strings from a field of the
 * ad by reflection and takes the first non-empty one that starts with a prefix from StringDecoder.
 * It splits that URL's parameter part into key/value pairs and picks out the click, image and
 * video values. The headline comes from the static native ad's title. Each stage is wrapped so
 * that a failure keeps whatever values were set before it instead of aborting.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.StaticNativeAd;

import java.util.HashMap;
import java.util.HashSet;

public class MoPubNativeAdFactory extends AdInfoParser {

    @Override
    public final AdInfo parse(Bundle bundle, Object adObj) {
        // Throws ClassCastException if adObj is not a NativeAd; a null adObj passes the cast and
        // yields null.
        return parseAd((NativeAd) adObj);
    }

    private static AdInfo parseAd(NativeAd adObj) {

        if (adObj == null) {
            return null;
        }

        String clickUrl ="";
        String imageUrl ="";
        String videoUrl="";
        String headline="";

        // Any exception here, such as a missing field, a wrong type, or a pair without a separator
        // that indexes past the array, is swallowed and the scan stops.
        try {
            // The first URL with the expected prefix carries key/value parameters
            HashSet<String> urls = (HashSet<String>) getField(adObj, StringDecoder.decryptString(""));
            for (String url : urls) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }

                String args = StringDecoder.decryptString("");

                if (url.startsWith(args)) {
                    // Keeps only the part after the first separator; with no separator, index 1 is
                    // out of range and the outer catch ends the scan.
                    url = url.split(StringDecoder.decryptString(""))[1];
                    String[] params = url.split(StringDecoder.decryptString(""));

                    HashMap<String, String> extras = new HashMap<String, String>(20);
                    for (String pair : params) {
                        String[] keyValue = pair.split(StringDecoder.decryptString(""));
                        // A later duplicate key overwrites the earlier value.
                        extras.put(keyValue[0], keyValue[1]);
                    }

                    // HashMap.get returns null for an absent key, so clickUrl can end up null
                    // rather than keeping its initial value.
                    clickUrl = extras.get(StringDecoder.decryptString(""));

                    try {
                        imageUrl = extras.get(StringDecoder.decryptString(""));
                        videoUrl = extras.get(StringDecoder.decryptString(""));
                    }
                    catch (Throwable ignored) {
                    }

                    // Only the first matching URL is parsed.
                    break;
                }
            }

        } catch (Throwable ignored) {
        }

        try {
            BaseNativeAd baseAd = adObj.getBaseNativeAd();
            if (baseAd != null) {
                // The cast throws for base ads that are not a StaticNativeAd, which leaves the
                // headline at its initial value.
                headline = ((StaticNativeAd) baseAd).getTitle();
            }
        } catch (Throwable ignored) {

        }

        AdInfo createSingleAd = new AdInfo();
        createSingleAd.title = headline;
        createSingleAd.clickUrl = clickUrl;
        // The image and video values go into AdInfo's impression and tracking fields.
        createSingleAd.impressionUrl = imageUrl;
        createSingleAd.trackingUrl = videoUrl;
        return createSingleAd;
    }
}
