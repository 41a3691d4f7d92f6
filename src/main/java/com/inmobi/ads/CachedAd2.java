/*
 * A native asset whose content comes from the ad cache. The constructor looks up a cache entry by
 * sequence, keeps its data as the value, and wraps that data in a renderer chosen by Android
 * version. A renderer that fails to build is reported and left null, so the asset is still created
 * without one. The shorter constructor passes an empty tracker list to the full one.
 */
package com.inmobi.ads;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.inmobi.ads.cache.AdCacheManager;
import com.inmobi.ads.cache.CacheEntry;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import unnamed.StringDecoder;

class CachedAd2 extends NativeAsset {
    private static final String EMPTY_STRING = "";

    @Nullable
    NativeRenderer nativeRenderer;

    CachedAd2(@NonNull final String contentType,
              @NonNull final String value, @NonNull final AdLayout params,
              @NonNull final String sequence, final int tracker,
              @Nullable final JSONObject data) {
        this(contentType, value, params, sequence, new LinkedList<NativeTracker>(), tracker, data);
    }

    CachedAd2(@NonNull final String contentType,
              @NonNull final String value, @NonNull final AdLayout params,
              @NonNull final String sequence, @NonNull final List<NativeTracker> trackers,
              final int tracker, @Nullable final JSONObject data) {
        super(contentType, value, StringDecoder.decryptString(""), params, trackers);

        AdCacheManager.initialize();

        CacheEntry entry =
                AdCacheManager.getEntry(sequence);
        // With no cache entry, both value and nativeRenderer stay null.
        this.value = (entry == null) ? null : entry.data;

        if (entry != null) {
            try {
                final String html = entry.data;

                // API level 28 is Android 9; older versions get the legacy renderer, and 28 or
                // higher gets the modern one.
                if (Build.VERSION.SDK_INT < 28) {
                    this.nativeRenderer = new LegacyNativeRenderer(html);
                } else {
                    this.nativeRenderer = new ModernNativeRenderer(html);
                }
            } catch (final Exception e) {
                new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
                this.nativeRenderer = null;
                EventManager.getInstance()
                        .storeAndFlush(new ExceptionReport(e));
            }
        }

        // Index and extras are set only together, and only when data is present; with null data
        // the tracker argument is ignored and the parent's values stay.
        if (data != null) {
            this.index = tracker;
            this.extras = data;
        }
    }
}
