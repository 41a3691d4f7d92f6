/*
 * A native asset with a fixed decoded type that carries a rendering format and a paused flag
 * alongside the parent's fields.
 */
package com.inmobi.ads;

import androidx.annotation.NonNull;

import unnamed.StringDecoder;

public final class FullscreenAd
        extends NativeAsset {
    AdFormat renderConfig;
    /**
     * Starts false and isn't changed anywhere in this class.
     */
    boolean paused;

    public FullscreenAd(@NonNull String contentType,
                        @NonNull String adElement, @NonNull AdLayout params,
                        @NonNull AdFormat data) {
        super(contentType, adElement,
                StringDecoder.decryptString(""), params);

        this.renderConfig = data;
    }

}
