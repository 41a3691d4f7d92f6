/*
 * A native asset built from a content type, a value, a fixed decoded type string and layout
 * params, whose value field is then replaced by the data string.
 */
package com.inmobi.ads;

import androidx.annotation.NonNull;

import unnamed.StringDecoder;

public final class BasicAd extends NativeAsset {
    public BasicAd(@NonNull final String contentType,
                   @NonNull final String value, @NonNull final AdLayout params,
                   @NonNull final String data) {
        super(contentType, value,
                StringDecoder.decryptString(""), params);

        this.value = data;
    }
}
