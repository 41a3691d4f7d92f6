/*
 * A native asset that keeps a data string as its value. One constructor uses a fixed decoded type
 * and the other takes the type from the caller. The nested params class adds a type, a priority, a
 * maximum count, a label and up to four tags to the layout params. Its short constructor fills
 * these with defaults: type 12, priority 0, a count of Integer.MAX_VALUE, a decoded label and a
 * single decoded tag. Its getters return the label and the lower text lowercased in the US locale.
 */
package com.inmobi.ads;

import androidx.annotation.NonNull;

import java.util.Locale;

import unnamed.StringDecoder;

public class ExtendedAd extends NativeAsset {
    public ExtendedAd(@NonNull final String contentType,
                      @NonNull final String value, @NonNull final AdLayout params,
                      @NonNull final String data) {
        super(contentType, value,
                StringDecoder.decryptString(""), params);

        this.value = data;
    }

    public ExtendedAd(@NonNull final String contentType,
                      @NonNull final String value,
                      @NonNull final String adType,
                      @NonNull final AdLayout params,
                      @NonNull final String contentCache) {
        super(contentType, value, adType, params);

        this.value = contentCache;
    }

    static class ExtendedAdParams extends AdLayout {
        protected String[] tags;

        protected String label;

        int priority;

        protected int type2;

        protected int maxCount;

        public ExtendedAdParams(final int top, final int left, final int right, final int bottom,
                                final int width, final int height,
                                final int width2, final int height2,
                                @NonNull final String label, @NonNull final String condition,
                                @NonNull final String subLabel,
                                @NonNull final String subCondition,
                                @NonNull final AdFormat renderConfig) {
            this(top, left, right, bottom, width, height, width2, height2, label, condition, subLabel, subCondition,
                    12, 0, Integer.MAX_VALUE,
                    StringDecoder.decryptString(""),
                    new String[]{StringDecoder.decryptString("")}, renderConfig);
        }

        public ExtendedAdParams(final int top, final int left, final int right, final int bottom,
                                final int width, final int height,
                                final int width2, final int height2,
                                @NonNull final String label, @NonNull final String condition,
                                @NonNull final String subLabel,
                                @NonNull final String subCondition,
                                final int type,
                                final int priority, final int maxCount, @NonNull final String lowerText,
                                @NonNull final String[] tags, @NonNull final AdFormat renderConfig) {
            super(top, left, right, bottom, width, height, width2, height2,
                    label, condition, subLabel, subCondition, renderConfig);

            this.type2 = type;

            // The field is filled from lowerText, not from the label parameter; an empty lowerText
            // falls back to a decoded default, and any other text is kept as given.
            this.label = lowerText.length() == 0 ? StringDecoder.decryptString("") : lowerText;

            this.maxCount = maxCount;

            // Keep at most four tags
            final int arraySize = Math.min(tags.length, 4);
            this.tags = new String[arraySize];

            this.priority = priority;

            // Example: six tags keep only the first four, and two tags are copied as they are,
            // with no padding.
            System.arraycopy(tags, 0, this.tags, 0, arraySize);
        }

        public final int getType2() {
            return this.type2;
        }

        @NonNull
        public final String getLabel() {
            return this.label.toLowerCase(Locale.US);
        }

        @NonNull
        public final String[] getTags() {
            return this.tags;
        }

        @NonNull
        @Override
        public final String getLowerText() {
            // lowerText is the parent's field, lowercased the same locale-independent way.
            return this.lowerText.toLowerCase(Locale.US);
        }
    }
}
