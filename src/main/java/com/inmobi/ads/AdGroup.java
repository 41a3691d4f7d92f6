/*
 * Models a group asset: a NativeAsset that holds child assets in the children array, of which only
 * the first childCount slots count as filled. Iteration and getChild both read through childCount,
 * so slots at or past it are never exposed.
 */
package com.inmobi.ads;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdGroup extends NativeAsset implements Iterable<NativeAsset> {

    long timestamp = 0;
    int flags, childCount;
    NativeAsset[] children;

    public AdGroup(String type, String name, AdLayout layout, int index, JSONObject extras, int flags) {
        this(type, name, layout, new LinkedList<NativeTracker>(), index, extras, flags);
    }

    /**
     * Starts with one array slot and a count of zero, so a new group iterates as empty and
     * getChild returns null for any index.
     */
    public AdGroup(String type, String name, AdLayout layout, List<NativeTracker> trackers, int index, JSONObject extras, int flags) {
        super(type, name, StringDecoder.decode(""), layout, trackers);
        this.extras = extras;
        this.children = new NativeAsset[1];
        this.index = index;
        this.childCount = 0;
        this.flags = flags;
    }

    @Override
    public final Iterator<NativeAsset> iterator() {
        return new AdGroupIterator();
    }

    /**
     * Walks children from slot 0 up to childCount; remove is not supported.
     */
    final class AdGroupIterator implements Iterator {

        private int position = 0;

        public AdGroupIterator() {
        }

        @Override
        public final boolean hasNext() {
            return position < childCount;
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final Object next() {
            return children[position++];
        }

    }

    public final NativeAsset getChild(int index) {
        if (index >= 0 && index < childCount) {
            return children[index];
        } else {
            return null;
        }
    }

}
