/*
 * A video asset that holds playback flags, a rendering config as its value, and named state in the
 * properties map. The constructor merges the caller's trackers into the config's tracker list and
 * gives every IAS tracker one shared parameter set. It then seeds properties with a fixed set of
 * defaults that the video listeners read and update. isAllowed decides whether autoplay may run,
 * and copyStateFrom carries properties, extras and trackers over from another instance.
 */
package com.inmobi.ads;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.inmobi.commons.android.SdkContext;
import unnamed.StringDecoder;

public final class VideoAd
        extends NativeAsset {
    boolean autoPlay;
    boolean muted;
    boolean looping;
    boolean skippable;

    int lastIndex;

    List<NativeAsset> subAds;

    int viewportIndex;

    public Map<String, Object> extras2;

    private boolean requiresConsent;

    /**
     * Layout params whose four string fields are filled with decoded constants, so only position,
     * size and format vary.
     */
    static final class VideoAdParams
            extends AdLayout {
        public VideoAdParams(final int top, final int left, final int right,
                             final int bottom, final int width, final int height,
                             final int width2, final int height2,
                             @NonNull final AdFormat attr) {
            super(top, left, right, bottom, width, height, width2, height2,
                    StringDecoder.decryptString(""), StringDecoder.decryptString(""),
                    StringDecoder.decryptString(""), StringDecoder.decryptString(""),
                    attr);
        }
    }

    public VideoAd(@NonNull final String contentType,
                   @NonNull final String value,
                   @NonNull final AdLayout params,
                   @NonNull final AdRenderingConfig renderParams,
                   final boolean autoPlay,
                   final boolean muted,
                   final boolean looping,
                   final boolean skippable,
                   final boolean endScreen,
                   @NonNull final List<NativeTracker> tracker,
                   @NonNull final JSONObject data,
                   final boolean requiresConsent) {

        super(contentType, value,
                StringDecoder.decryptString(""), params);

        this.value = renderParams;
        // The index is fixed at 2 for every video asset, whatever is passed in.
        this.index = 2;
        this.autoPlay = autoPlay;
        this.muted = muted;
        this.looping = looping;
        this.skippable = skippable;
        this.subAds = new ArrayList<>();
        this.extras2 = new HashMap<>();

        this.requiresConsent = requiresConsent;

        // A null config skips content and trackers entirely, so the asset gets no trackers at all.
        if (renderParams != null) {
            this.content = renderParams.getContent();

            final List<NativeTracker> trackers =
                    renderParams.getTrackers();

            // Merge in remote trackers, overwrite
            // local configuration if any
            Map<String, String> iasParams = null;

            if (tracker != null) {
                // Every IAS tracker supplies its params, but it is added only when its URL is
                // non-empty; any other tracker is added as given.
                for (final NativeTracker item : tracker) {
                    if (NativeTracker.TrackerEventType.TRACKER_EVENT_TYPE_IAS == item.eventType) {
                        iasParams = item.params;

                        if (!TextUtils.isEmpty(item.url)) {
                            trackers.add(item);
                        }
                    } else {
                        trackers.add(item);
                    }
                }
            }

            // All IAS trackers share the params of the last remote IAS tracker
            for (final NativeTracker item : trackers) {
                // If no remote IAS tracker came in, iasParams is still null and every IAS tracker
                // from the config loses its params.
                if (NativeTracker.TrackerEventType.TRACKER_EVENT_TYPE_IAS == item.eventType) {
                    item.params = iasParams;
                }
            }

            if (!trackers.isEmpty()) {
                this.addTrackers(trackers);
            }
        }

        if (data != null) {
            this.extras = data;
        }

        // Seeds the defaults: an inline placement, one integer at Integer.MIN_VALUE, the other
        // integers at 0, one empty map, and false for the remaining flags.
        this.properties.put(StringDecoder.decryptString(""), AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE);

        this.properties.put(StringDecoder.decryptString(""), Integer.MIN_VALUE);

        this.properties.put(StringDecoder.decryptString(""), false);

        this.properties.put(StringDecoder.decryptString(""), 0);

        this.properties.put(StringDecoder.decryptString(""), false);

        this.properties.put(StringDecoder.decryptString(""), false);

        this.properties.put(StringDecoder.decryptString(""), false);

        this.properties.put(StringDecoder.decryptString(""), false);

        this.properties.put(StringDecoder.decryptString(""), false);

        this.properties.put(StringDecoder.decryptString(""), false);

        this.properties.put(StringDecoder.decryptString(""), false);

        this.properties.put(StringDecoder.decryptString(""), false);

        this.properties.put(StringDecoder.decryptString(""), false);

        this.properties.put(StringDecoder.decryptString(""), new HashMap<String, Object>());

        this.properties.put(StringDecoder.decryptString(""), false);

        // endScreen is the only property whose default comes from a constructor argument.
        this.properties.put(StringDecoder.decryptString(""), endScreen);

        this.properties.put(StringDecoder.decryptString(""), 0);

        this.properties.put(StringDecoder.decryptString(""), 0);

        this.properties.put(StringDecoder.decryptString(""), false);
    }

    /**
     * With consent required, autoplay is refused in test mode; without it, autoPlay alone decides.
     * Example: autoPlay true, consent required and test mode on gives false.
     */
    final boolean isAllowed() {
        if (this.requiresConsent) {
            return this.autoPlay &&
                    !SdkContext.isTestMode();
        } else {
            return this.autoPlay;
        }
    }

    @Nullable
    public final AdRenderingConfig getRenderParams() {
        AdRenderingConfig renderConfig = null;

        // A null value gives null; any other value is cast, so the value must be an
        // AdRenderingConfig.
        if (this.value != null) {
            renderConfig =
                    (AdRenderingConfig) this.value;
        }

        return renderConfig;
    }

    public final void copyStateFrom(@NonNull final VideoAd blueprint) {
        // putAll overwrites matching keys and keeps the keys that only this asset has.
        this.properties.putAll(blueprint.properties);
        this.extras2.putAll(blueprint.extras2);

        // The tracker list is shared with the blueprint rather than copied, so a later change to
        // it shows in both assets.
        this.trackers = blueprint.trackers;
    }

}
