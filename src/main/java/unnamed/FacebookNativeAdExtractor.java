/*
 * Turns a Audience Network NativeAd into an AdInfo record for AdInfoParser. parse casts the object
 * and builds the record. Reflection walks the ad's internal fields to a raw string, and its prefix
 * picks a source label, a URL segment and a description. Any failure during that walk is swallowed
 * and leaves the default values in place. Headline and advertiser always come from the public
 * getters, and a null ad yields null instead of a record.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.ads.NativeAd;

import java.util.HashSet;

public class FacebookNativeAdExtractor extends AdInfoParser {
    @Override
    public final AdInfo parse(Bundle bundle, Object obj) {
        return buildAdInfo((NativeAd) obj);
    }

    private static AdInfo buildAdInfo(NativeAd ad) {
        if (ad == null) {
            return null;
        }

        // These defaults are what the record carries when reflection fails or the raw value
        // matches neither prefix.
        String segment = "";
        String description = "";
        String source = StringDecoder.decryptString("");
        try {
            Object adObject = getField(ad, StringDecoder.decryptString(""));

            // A chain of three field reads from the internal object; a missing field throws and is
            // caught below, keeping the defaults.
            String rawValue =
                    (String) getField(getField(getField(adObject,
                            StringDecoder.decryptString("")),
                            StringDecoder.decryptString("")),
                            StringDecoder.decryptString(""));

            if (!TextUtils.isEmpty(rawValue)) {
                // The two prefixes pick different parsers and descriptions: the first reads a
                // string field, and the second uses a field's text form only when it is a HashSet.
                if (rawValue.startsWith(StringDecoder.decryptString(""))) {
                    source = StringDecoder.decryptString("");
                    segment = extractFirstSegment(rawValue);
                    description = (String) getField(adObject, StringDecoder.decryptString(""));
                } else if (rawValue.startsWith(StringDecoder.decryptString(""))) {
                    source = StringDecoder.decryptString("");
                    segment = extractSecondSegment(rawValue);

                    Object fieldValue = getField(adObject, StringDecoder.decryptString(""));

                    if (fieldValue != null && fieldValue instanceof HashSet) {
                        description = fieldValue.toString();
                    }
                }

                // When the chosen parser finds nothing, the whole raw value is used as the target
                // URL.
                segment = TextUtils.isEmpty(segment) ? rawValue : segment;
            }
        } catch (Throwable e) {
        }

        AdInfo adInfo = new AdInfo();
        adInfo.title = ad.getAdHeadline();
        adInfo.advertiser = ad.getAdvertiserName();
        adInfo.description = description;
        adInfo.source = source;
        adInfo.targetUrl = segment;

        return adInfo;
    }

    /**
     * Splits on one pattern and takes the second piece, then splits that piece on another pattern
     * and returns its first part. With outer pieces A, B and C, the result is the first inner part
     * of B. It returns an empty result when there are fewer than two outer pieces or on an
     * exception.
     */
    private static String extractFirstSegment(String text) {
        String source = "";

        if (!TextUtils.isEmpty(text)) {
            try {
                String[] segments = text.split(StringDecoder.decryptString(""));

                if (segments != null && segments.length > 1) {
                    text = segments[1];

                    if (!TextUtils.isEmpty(text)) {
                        String[] innerSegments = text.split(StringDecoder.decryptString(""));

                        if (innerSegments != null && innerSegments.length > 0) {
                            source = innerSegments[0];
                        }
                    }
                }

            } catch (Exception e) {
            }
        }

        return source;
    }

    /**
     * Mirror of extractFirstSegment: takes the first outer piece and returns its second inner
     * part, or an empty result when that piece has fewer than two inner parts.
     */
    private static String extractSecondSegment(String text) {
        String source = "";

        if (!TextUtils.isEmpty(text)) {
            try {
                String[] segments = text.split(StringDecoder.decryptString(""));

                if (segments != null && segments.length > 0) {
                    text = segments[0];

                    if (!TextUtils.isEmpty(text)) {
                        String[] innerSegments = text.split(StringDecoder.decryptString(""));

                        if (innerSegments != null && innerSegments.length > 1) {
                            source = innerSegments[1];
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        return source;
    }
}
