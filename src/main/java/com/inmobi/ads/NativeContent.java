/*
 * Builds a content asset on ExtendedAd with trackers appended after construction, plus
 * ContentConfig, whose layout keeps at most one content tag.
 */
package com.inmobi.ads;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeContent extends ExtendedAd {


    public NativeContent(String type, String name, AdLayout layout, String content, int index, JSONObject extras) {
        this(type, name, layout, content, new LinkedList<NativeTracker>(), index, extras);
    }

    public NativeContent(String type, String name, AdLayout layout,
                         String content, List<NativeTracker> trackers, int index, JSONObject extras) {

        super(type, name, StringDecoder.decode(""), layout, content);
        addTrackers(trackers);

        // index and extras are applied only together; with null extras the asset keeps whatever
        // index and extras the superclass constructors set.
        if (extras != null) {
            this.index = index;
            this.extras = extras;
        }
    }


    final static class ContentConfig extends ExtendedAdParams {

        public ContentConfig(int width, int height, int left, int top, int xOffset, int yOffset, int right, int bottom, String type, String name, String payload,
                             String subType, int flags, String format, String[] content, AdFormat eFormat) {
            super(width, height, left, top, xOffset, yOffset, right, bottom, type, name, payload, subType, eFormat);
            type2 = flags;
            maxCount = Integer.MAX_VALUE;
            label = format.length() == 0 ? StringDecoder.decode("") : format;
            // Copies at most the first entry: three strings give a one-element tags array, an
            // empty array gives an empty one.
            String[] list = new String[Math.min(content.length, 1)];
            System.arraycopy(content, 0, list, 0, list.length);
            tags = list;
        }

    }
}
