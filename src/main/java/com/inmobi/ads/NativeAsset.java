/*
 * Base model for one native ad asset: type, name, url, an AdLayout, display fields, a JSON extras
 * object, a property map and a list of NativeTracker beacons. Trackers are collected through the
 * constructors and addTrackers, then fireTrackers sends those of one event type through
 * RenderManager after substituting macros.
 */
package com.inmobi.ads;

import com.inmobi.commons.core.utilities.NetworkAvailability;
import com.inmobi.rendering.store.RenderManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class NativeAsset {
    private static final String emptyString = "";

    public Map<String, Object> properties;
    public NativeAsset nextAsset;

    public AdLayout layout;

    String type, logName, url;
    String title, text, label, hint, content;
    Object value, tag;
    boolean isRequired;
    int index, lengthLimit, height, width, maxLength, state, count, priority;

    List<NativeTracker> trackers;

    NativeAsset parent;
    NativeAsset linkedAsset;

    String keyPath, offsetReference, extraValue, assetName = "";
    int offsetType, startOffset, endOffset, fitMode;

    JSONObject extras;

    /**
     * The no-argument chain ends with a fresh default AdLayout and an empty tracker list.
     */
    public NativeAsset() {
        this("", StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private NativeAsset(String type, String name, String url) {
        this(type, name, url, new AdLayout());
    }

    public NativeAsset(String type, String name, String url, AdLayout layout) {
        this(type, name, url, layout, new LinkedList<NativeTracker>());
    }

    /**
     * The given trackers are copied into a new LinkedList owned by this asset, so later changes to
     * the caller's list do not show up here; priority starts at -1 and state at 2.
     */
    public NativeAsset(String type, String name, String url, AdLayout layout,
                       List<NativeTracker> trackers) {
        this.type = type;
        logName = name;
        this.url = url;
        this.layout = layout;

        value = null;
        text = "";
        isRequired = false;
        index = 0;
        label = "";
        lengthLimit = 0;
        height = 0;
        width = 0;
        state = 2;
        count = 0;
        priority = -1;
        hint = "";
        content = "";
        extras = new JSONObject();

        this.trackers = new LinkedList<NativeTracker>();
        this.trackers.addAll(trackers);

        properties = new HashMap<String, Object>();
    }

    /**
     * Appends only the trackers whose eventType equals the given one, keeping their order; the
     * overload below appends all.
     */
    final void addTrackers(List<NativeTracker> trackers, NativeTracker.TrackerEventType eventType) {
        for (NativeTracker tracker : trackers) {
            if (eventType == tracker.eventType) {
                this.trackers.add(tracker);
            }
        }
    }

    /**
     * Macros in the beacon url are replaced from beaconsMap before RenderManager fires it with the
     * beacon's params.
     */
    static void fireTracker(NativeTracker beacon, Map<String, String> beaconsMap) {
        RenderManager.getInstance().fire(NetworkAvailability.replaceMacros(beacon.url, beaconsMap), beacon.params);
    }

    /**
     * Fires each stored tracker of the given type in list order; with none stored, nothing is
     * fired.
     */
    public final void fireTrackers(NativeTracker.TrackerEventType eventType, Map<String, String> beaconsMap) {
        if (trackers.size() == 0) {
            return;
        }

        for (NativeTracker tracker : trackers) {
            if (eventType == tracker.eventType) {
                fireTracker(tracker, beaconsMap);
            }
        }
    }

    final void addTrackers(List<NativeTracker> trackers) {
        this.trackers.addAll(trackers);
    }

    /**
     * content must be non-null, because trim is called on it.
     */
    final void setContent(String content) {
        this.content = content.trim();
    }

    final void setTitle(String title) {
        this.title = title.trim();
    }

    /**
     * Creates an asset with the given content, optional title and tag.
     */
    public static NativeAsset create(String content, String title, String tag) {
        // content is required, while a null title leaves title unset; for example create("  a ",
        // null, "t") gives content "a", title null and tag "t".
        NativeAsset nativeAsset = new NativeAsset();
        nativeAsset.setContent(content);
        if (title != null) {
            nativeAsset.setTitle(title);
        }
        nativeAsset.tag = tag;
        return nativeAsset;
    }

}
