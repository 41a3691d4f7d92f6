/*
 * A native asset with a fixed decoded type that keeps a data string as its value and can carry
 * trackers, an index and extra JSON. The shorter constructor passes an empty tracker list to the
 * full one.
 */
package com.inmobi.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TrackedAd
        extends NativeAsset {

    TrackedAd(@NonNull final String contentType,
              @NonNull final String value,
              @NonNull final AdLayout params,
              @NonNull final String data,
              final int tracker,
              @Nullable final JSONObject extras) {

        this(contentType, value, params,
                data, new LinkedList<NativeTracker>(),
                tracker, extras);
    }

    TrackedAd(@NonNull final String contentType,
              @NonNull final String value,
              @NonNull final AdLayout params,
              @NonNull final String data,
              @NonNull final List<NativeTracker> trackers,
              final int tracker,
              @Nullable final JSONObject extras) {

        super(contentType, value,
                StringDecoder.decryptString(""),
                params, trackers);

        this.value = data;

        // Index and extras are set only when extras are given; with null extras the tracker
        // argument is ignored and the parent's index stays.
        if (extras != null) {
            this.index = tracker;
            this.extras = extras;
        }
    }
}
