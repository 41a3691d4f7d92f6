/*
 * Turns a JSON ad payload into a tree of typed asset nodes and indexes every accepted node by id
 * and by group name. The constructor stores its inputs and calls parseConfig. parseConfig reads
 * top-level flags, then recursively builds the tree with parseNode, which picks a node class from
 * the group name and records each node in the index maps as it is built. After the tree exists,
 * resolveUrls and resolveFallbacks rewrite nodes that point at other nodes by id, and relative
 * start offsets are converted into seconds of a target video. A list may have a parent list, which
 * id lookups fall back to; most parse errors are reported to a diagnostics manager and swallowed,
 * leaving defaults in place.
 */
package com.inmobi.ads;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.inmobi.ads.NativeTracker.TrackerEventType;
import com.inmobi.commons.core.events.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import com.inmobi.commons.core.utilities.device.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Parses a native ad payload into a tree of assets, indexed by id and by group.
 */
public class AdItemList {

    /**
     * Default content, alt text and url when the payload leaves them out, so nodes get an empty
     * string rather than null.
     */
    private static final String EMPTY_STRING = "";

    /**
     * Enclosing list consulted by getNodeById and findTargetNode when an id is not found here; it
     * is null for a top-level list and for the no-argument constructor.
     */
    final AdItemList parent;

    /**
     * Set by parseNode for a click-through node whose payload flag is true and marked pending;
     * when several such nodes exist, the last one parsed is kept.
     */
    AdRequestTask interactiveNode;

	/**
	 * Mode 0, 1 or 2, mapped by parseConfig from a lower-cased, trimmed string; a null or
	 * unrecognised value gives 0.
	 */
	public int placementMode;

    /**
     * Read by parseConfig with a default of false when the key is absent.
     */
    public boolean hasEndCard;

    /**
     * Read by parseConfig with a default of true when the key is absent.
     */
    boolean autoPlay;

    /**
     * Root ad node.
     */
    public AdGroup rootNode;

    /**
     * Extra key/value pairs specified in the response.
     */
    Map<String,String> extras;

    /**
     * Ad payload.
     */
    private JSONObject json;

    /**
     * Shared style definitions, looked up by reference.
     */
    private JSONObject styles;

    /**
     * Array read at the very end of parseConfig; it is an empty array when the key is null, and
     * getFirstJsonObject reads its first entry.
     */
    JSONArray jsonItems;

    /**
     * Decides in parseNode which defaults a video node gets: inline placements take the
     * target-dependent branches, every other value reads flags straight from the node JSON.
     */
    private final AdContainer.RenderingProperties.PlacementType placementType;
    /**
     * Never null after either constructor; parseNode reads its video enablement flag and
     * buildRenderer its resource settings.
     */
    private final AdConfig config;

    /**
     * When non-null, every video node uses this renderer and buildRenderer is skipped entirely.
     */
    private CacheAdContainer renderer;

    /**
     * Indexed map of all nodes.
     */
    private Map<String,NativeAsset> nodesById;

    /**
     * Maps a node id to the reference id found in its style; filled by parseNode and consumed
     * after parsing to attach offset nodes to their target video.
     */
    private Map<String,String> idToTarget;

    /**
     * Cleared to false by parseConfig once the root and state have been read.
     */
    public boolean renderFailed;

    /**
     * Nodes indexed by group name.
     */
    Map<String, List<NativeAsset>> nodesByGroup;

    /**
     * Holds the raw state object, the parsed detail fields and a synthetic root view built from
     * the top-level image object.
     */
    AdState adState;

    /**
     * When true, inline video nodes linked to a target read their flags from JSON even if the
     * target's property says otherwise.
     */
    private boolean forceVisible;

    /**
     * Creates an empty list with no parent, no placement type and a default config; no payload is
     * parsed, and the index maps and state are left unset.
     */
    AdItemList() {
        this.parent = null;
        this.placementType = null;
        this.config = new AdConfig();
    }

    /**
     * Top-level form: no parent list and forceVisible false.
     */
    public AdItemList(final AdContainer.RenderingProperties.PlacementType placementType, final JSONObject json, final AdConfig config,
                      final CacheAdContainer renderer) {
        this(placementType, json, null, false, config, renderer);
    }

    /**
     * Full form, used for nested lists that need a parent for id lookups and may force inline
     * videos to read their own flags.
     */
    public AdItemList(final AdContainer.RenderingProperties.PlacementType placementType, final JSONObject json, final AdItemList parent,
                      boolean forceVisible, final AdConfig config, final CacheAdContainer renderer) {
        this.placementType = placementType;
        this.parent = parent;
        // A null config is replaced so later reads of config.videoConfig and config.resourceConfig
        // have an object to read.
        this.config = (null == config) ? new AdConfig() : config;
        this.json = json;
        this.placementMode = 0;
        this.hasEndCard = false;
        this.renderer = renderer;
        // The maps are created before parseConfig because parseNode writes into them while it
        // recurses, and the resolution passes read them afterwards.
        this.nodesById = new HashMap<>();
        this.idToTarget = new HashMap<>();
        this.nodesByGroup = new HashMap<>();
        this.adState = new AdState();
        this.forceVisible = forceVisible;
        // Must stay last: parsing reads every field assigned above, including styles,
        // placementType, renderer and the index maps.
        parseConfig();
    }

    /**
     *
     * @return first object from the node list
     */
    final JSONObject getFirstJsonObject() {
        // Returns the first payload item; an empty array makes getJSONObject throw, which is
        // reported and turned into null.
        try {
            return this.jsonItems.getJSONObject(0);
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
            return null;
        }
    }

    /**
     * Walks the root's direct children and returns the childCount of the first one whose logName
     * matches the name case-insensitively; with no root or no match the count is 0.
     */
    final int getChildCount() {
        final AdGroup rootNode = this.rootNode;
        if (null == rootNode) return 0;
        for (final NativeAsset node : rootNode) {
            if (node.logName.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                return ((AdGroup) node).childCount;
            }
        }
        return 0;
    }

    /**
     * Same search as getChildCount, then returns the child at index cast to AdGroup when index is
     * below childCount, otherwise null.
     */
    final AdGroup getChild(final int index) {
        for (final NativeAsset node : rootNode) {
            if (node.logName.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                final AdGroup group = (AdGroup) node;
                if (index < group.childCount) {
                    return (AdGroup) group.getChild(index);
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Finds the nearest video container among the node itself and its ancestors.
     *
     * @param node
     *        the node whose parent media node is being computed.
     * @return
     *        the media node, or null if there is none.
     */
    static AdGroup findMediaNode(NativeAsset node) {
        // The node itself counts first, so a video group passed in is returned as is; otherwise
        // the loop climbs parent links until a video group is found or the root's null parent ends
        // the search.
        if (node instanceof AdGroup && isVideoNode((AdGroup)node)) {
            return (AdGroup) node;
        }
        // Parents are cast to AdGroup because parseNode only assigns a parent link from inside the
        // group branch, where the parent is the group being built.
        AdGroup group = (AdGroup) node.parent;
        while (null != group) {
            if (isVideoNode(group)) {
                return group;
            }
            group = (AdGroup) group.parent;
        }
        return null;
    }

    /**
     * A group is treated as video purely by a case-insensitive match of its logName against one
     * fixed name.
     */
    private static boolean isVideoNode(AdGroup group) {
        return StringDecoder.decryptString("").equalsIgnoreCase(group.logName);
    }

    /**
     * Sets count to 8 and fires the video's error trackers with a single macro entry, so the
     * failure is reported through the node's own trackers.
     */
    private static void markError(VideoAd videoAd) {
        videoAd.count = 8;
        final Map<String,String> macros = new HashMap<>();
        macros.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        videoAd.fireTrackers(TrackerEventType.TRACKER_EVENT_TYPE_ERROR, macros);
    }

    /**
     * Visits nodes of one group whose value is not a valid URL, treating the value as a reference
     * of the form id or id plus mode. A target with the same url field has its value copied; a
     * video target whose mode resolved to 2 supplies the URL from the first type-1 action with a
     * valid URL in an event set built from the video and this node. That action's value becomes
     * the node's value, and the set's creative-view trackers plus the video's error trackers are
     * added to the node.
     */
    private void resolveUrls() {
        final List<NativeAsset> nodes = getNodesByGroup(StringDecoder.decryptString(""));
        for (final NativeAsset node : nodes) {
            if (!URLUtil.isValidUrl((String) node.value)) {
                final NativeAsset target = findTargetNode(this, node);
                if (null == target) {
                    String errMsg = new StringBuilder(StringDecoder.decryptString("")).append(node.logName).append(StringDecoder.decryptString("")).toString();
                } else if (target.url.equals(node.url)) {
                    node.value = target.value;
                } else if (StringDecoder.decryptString("").equals(target.url)) {
                    // findTargetNode has just written maxLength from the reference's mode suffix,
                    // so mode 1, a missing suffix, does nothing here and only mode 2 is handled.
                    if (1 != target.maxLength) {
                        if (2 == target.maxLength) {
                            final VideoAd videoNode = (VideoAd) target;
                            final AdRenderingConfig config = videoNode.getRenderParams();
                            final NativeEventSet eventSet = EventSetFactory.create(videoNode, node);
                            // A null event set leaves actions null, and the search below then
                            // finds no play action.
                            final List<NativeEventSet.EventAction> actions = (null == eventSet) ? null : eventSet.getActionsByType(1);
                            NativeEventSet.EventAction playAction = null;
                            if (null != actions) {
                                for (final NativeEventSet.EventAction action : actions) {
                                    if (URLUtil.isValidUrl(action.value)) {
                                        playAction = action;
                                        break;
                                    }
                                }
                            }
                            // With no event set or no valid action, the error is only marked and
                            // reported when the renderer still has pending events; the node's
                            // value is left unchanged either way.
                            if (null == eventSet || null == playAction) {
                                if (config.getPendingEvents().size() > 0) {
                                    markError(videoNode);
                                    reportEvent(StringDecoder.decryptString((null == eventSet) ? "" : ""),
                                            StringDecoder.decryptString(""), StringDecoder.decryptString(""), null, null);
                                }
                            } else {
                                // The event set is registered on the renderer before the node
                                // takes the URL, so the renderer knows about every set whose
                                // action a node now points to.
                                config.addEventSet(eventSet);
                                String msg = new StringBuilder(StringDecoder.decryptString("")).append(playAction.value).toString();
                                node.value = playAction.value;
                                node.addTrackers(eventSet.getTrackersByType(TrackerEventType.TRACKER_EVENT_TYPE_CREATIVE_VIEW));
                                node.addTrackers(videoNode.trackers, TrackerEventType.TRACKER_EVENT_TYPE_ERROR);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs one event whose map holds the failure reason, status and error plus two keys mapped to
     * null; any exception while building or logging is caught so reporting never interrupts
     * parsing.
     */
    private static void reportEvent(final String failureReason, final String status, final String error, final String typeName, final String mediation_Type) {
        try {
            final Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decryptString(""), failureReason);
            map.put(StringDecoder.decryptString(""), status);
            map.put(StringDecoder.decryptString(""), error);
            map.put(StringDecoder.decryptString(""), null);
            map.put(StringDecoder.decryptString(""), null);
            EventManager.getInstance().logEvent(
                    StringDecoder.decryptString(""), StringDecoder.decryptString(""), map);
        } catch (Exception ex) {
            new StringBuilder(StringDecoder.decryptString("")).append(ex.getMessage()).append(StringDecoder.decryptString(""));
        }
    }

    /**
     * Picks the URL for a click-through node from an event set, ordered by its current adType.
     * With the first type, the first type-2 action wins even when its value is not a valid URL;
     * failing that, a valid type-3 action is used and adType is switched. With the second type, a
     * valid type-3 action wins and adType is switched; failing that, the first type-2 action is
     * used and adType is switched. An invalid type-3 value is reported and gives null, as does any
     * other adType.
     */
    private static String pickUrl(final NativeEventSet eventSet, final AdRequestTask node) {
        if (StringDecoder.decryptString("").equals(node.adType)) {
            final List<NativeEventSet.EventAction> clickActions = eventSet.getActionsByType(2);
            if (clickActions.size() > 0) {
                return clickActions.get(0).value;
            } else {
                final List<NativeEventSet.EventAction> jsUrlActions = eventSet.getActionsByType(3);
                if (jsUrlActions.size() > 0) {
                    final String jsurl = jsUrlActions.get(0).value;
                    if (URLUtil.isValidUrl(jsurl)) {
                        // adType is rewritten here so resolveFallbacks, which reads it again right
                        // after this call, judges the chosen URL against the new type.
                        node.adType = StringDecoder.decryptString("");
                        return jsurl;
                    } else {
                        reportEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), null, null);
                    }
                }
            }
        } else if (StringDecoder.decryptString("").equals(node.adType)) {
            final List<NativeEventSet.EventAction> jsUrlActions = eventSet.getActionsByType(3);
            if (jsUrlActions.size() > 0) {
                final String jsurl = jsUrlActions.get(0).value;
                if (URLUtil.isValidUrl(jsurl)) {
                    node.adType = StringDecoder.decryptString("");
                    return jsurl;
                } else {
                    reportEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), null, null);
                }
            } else {
                final List<NativeEventSet.EventAction> clickActions = eventSet.getActionsByType(2);
                if (clickActions.size() > 0) {
                    node.adType = StringDecoder.decryptString("");
                    return clickActions.get(0).value;
                }
            }
        }
        return null;
    }

    /**
     * Resolves click-through nodes of one group whose adType is neither of two excluded types. A
     * target with the same url field has its value copied. A video target in mode 2 supplies a URL
     * through pickUrl; when that fails, the node's adType falls back to a fixed type, otherwise
     * the node takes the URL and the event set's creative-view trackers.
     */
    private void resolveFallbacks() {
        final List<NativeAsset> nodes = getNodesByGroup(StringDecoder.decryptString(""));
        for (NativeAsset node : nodes) {
            AdRequestTask interactiveNode = (AdRequestTask) node;
            if (!StringDecoder.decryptString("").equals(interactiveNode.adType) && !StringDecoder.decryptString("").equals(interactiveNode.adType)) {
                final NativeAsset target = findTargetNode(this, interactiveNode);
                if (null == target) {
                    String errMsg = new StringBuilder(StringDecoder.decryptString("")).append(interactiveNode.logName).append(StringDecoder.decryptString("")).toString();
                } else if (target.url.equals(interactiveNode.url)) {
                    interactiveNode.value = target.value;
                } else if (StringDecoder.decryptString("").equals(target.url)) {
                    if (2 == target.maxLength) {
                        final VideoAd videoNode = (VideoAd) target;
                        final AdRenderingConfig config = videoNode.getRenderParams();
                        final NativeEventSet eventSet = EventSetFactory.create(videoNode, interactiveNode);
                        final String url = (null == eventSet) ? null : pickUrl(eventSet, interactiveNode);
                        // Both flags are computed after pickUrl, so they see any adType it
                        // switched.
                        final boolean clickUrlRequired = StringDecoder.decryptString("").equals(interactiveNode.adType);
                        final boolean jsUrlRequired = StringDecoder.decryptString("").equals(interactiveNode.adType);
                        // A retry is needed when there is no event set, when the click type is
                        // required but the URL is not a valid URL, or when the script type is
                        // required but no URL was found.
                        final boolean needRetry = (null == eventSet) || (clickUrlRequired && !URLUtil.isValidUrl(url)) || (jsUrlRequired && null == url);
                        if (needRetry) {
                            if (config.getPendingEvents().size() > 0) {
                                markError(videoNode);
                                reportEvent(StringDecoder.decryptString((null == eventSet) ? "" : ""),
                                        StringDecoder.decryptString(""), interactiveNode.adType, null, null);
                            }
                            // adType is replaced whether or not an error was reported, so a later
                            // pass treats the node under the fallback type.
                            interactiveNode.adType = StringDecoder.decryptString("");
                        } else {
                            config.addEventSet(eventSet);
                            interactiveNode.value = url;
                            interactiveNode.addTrackers(eventSet.getTrackersByType(TrackerEventType.TRACKER_EVENT_TYPE_CREATIVE_VIEW));
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the payload in a fixed order: shared styles first, because parseNode resolves style
     * references against them; then placement mode and flags; then the root tree; then state and
     * details inside their own try, so a failure there still lets extras and resolution run; then
     * extras, URL resolution, offset conversion and finally the item array. A JSONException
     * outside the inner try stops every later step.
     */
    private void parseConfig() {
        try {
            // optJSONObject gives null when the key is absent or not an object, and getStyleObject
            // treats null styles as having no shared definitions.
            this.styles = this.json.optJSONObject(StringDecoder.decryptString(""));
            int mode;
            if (this.json.isNull(StringDecoder.decryptString(""))) {
                mode = 0;
            } else {
                // getString would throw if the value were not a string; the outer catch would then
                // skip everything below.
                final String mode_str = this.json.getString(StringDecoder.decryptString("")).toLowerCase(Locale.US).trim();
                if (StringDecoder.decryptString("").equals(mode_str)) {
                    mode = 0;
                } else if (StringDecoder.decryptString("").equals(mode_str)) {
                    mode = 1;
                } else if (StringDecoder.decryptString("").equals(mode_str)) {
                    mode = 2;
                } else {
                    mode = 0;
                }
            }
            this.placementMode = mode;
            this.autoPlay = this.json.optBoolean(StringDecoder.decryptString(""), true);
            this.hasEndCard = this.json.optBoolean(StringDecoder.decryptString(""), false);
            // The root object is required; getJSONObject throws when it is missing, leaving
            // rootNode null, which getChildCount and isReady handle by returning 0 and false.
            this.rootNode = (AdGroup) parseNode(this.json.getJSONObject(StringDecoder.decryptString("")), StringDecoder.decryptString(""), StringDecoder.decryptString(""), null);
            try {
                if (!this.json.isNull(StringDecoder.decryptString(""))) {
                    this.adState.json = this.json.getJSONObject(StringDecoder.decryptString(""));
                }
                if (!this.json.isNull(StringDecoder.decryptString(""))) {
                    final JSONObject details = this.json.getJSONObject(StringDecoder.decryptString(""));
                    if (null != details) {
                        // Replaces the default details object created with AdState, so fields
                        // absent from this object come back as null strings, duration 0 and
                        // autoClose false.
                        adState.details = adState.new AdDetails();
                        adState.details.title = details.optString(StringDecoder.decryptString(""), null);
                        adState.details.description = details.optString(StringDecoder.decryptString(""), null);
                        adState.details.landingUrl = details.optString(StringDecoder.decryptString(""), null);
                        adState.details.ctaText = details.optString(StringDecoder.decryptString(""), null);
                        adState.details.duration = details.optLong(StringDecoder.decryptString(""), 0);
                        adState.details.skipText = details.optString(StringDecoder.decryptString(""), null);
                        adState.details.autoClose = details.optBoolean(StringDecoder.decryptString(""));
                    }
                }
                // Synthetic node that is never indexed or placed in the tree; it only carries
                // top-level image content, fit mode and trackers for adState.rootView.
                NativeAsset emptyNode = new NativeAsset();

                if (!this.json.isNull(StringDecoder.decryptString(""))) {
                    final JSONObject image = this.json.getJSONObject(StringDecoder.decryptString(""));
                    // Inner try so a failure reading image url or alt text leaves the node half
                    // filled but still lets fit mode and trackers be read.
                    try {
                        String imageUrl = EMPTY_STRING;
                        String altText = EMPTY_STRING;
                        boolean required = false;
                        if (!image.isNull(StringDecoder.decryptString(""))) {
                            imageUrl = image.getString(StringDecoder.decryptString(""));
                            // Required becomes true as soon as either the url or the alt text is
                            // present.
                            required = true;
                        }
                        if (!image.isNull(StringDecoder.decryptString(""))) {
                            altText = image.getString(StringDecoder.decryptString(""));
                            required = true;
                        }
                        emptyNode.setContent(imageUrl);
                        emptyNode.setTitle(image.optString(StringDecoder.decryptString("")));
                        emptyNode.label = altText;
                        emptyNode.isRequired = required;
                        emptyNode.extraValue = image.optString(StringDecoder.decryptString(""));
                    } catch (JSONException e) {}
                    // Read outside the inner try: a failure here jumps to the outer state catch
                    // and skips the rootView assignment below.
                    if (!image.isNull(StringDecoder.decryptString(""))) {
                        emptyNode.fitMode = parseFitMode(image.getString(StringDecoder.decryptString("")));
                        emptyNode.setTitle(image.optString(StringDecoder.decryptString("")));
                    }
                }

                if (!this.json.isNull(StringDecoder.decryptString(""))) {
                    // Top-level trackers are attached to the synthetic root view, not to any tree
                    // node.
                    emptyNode.addTrackers(parseTrackers(this.json));
                }

                this.adState.rootView = emptyNode;
            } catch (JSONException e2) {
                com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e2));
            }
            this.renderFailed = false;
            // The extras map is created only when the key exists; a key present with a JSON null
            // still creates an empty map and the loop below is then skipped by its isNull check.
            if (this.json.has(StringDecoder.decryptString(""))) {
                this.extras = new HashMap<>();
            }
            if (!this.json.isNull(StringDecoder.decryptString(""))) {
                final JSONObject kvMap = this.json.getJSONObject(StringDecoder.decryptString(""));
                if (kvMap != null) {
                    Iterator<String> iter = kvMap.keys();
                    while (iter.hasNext()) {
                        final String key = iter.next();
                        final String value = kvMap.getString(key);
                        this.extras.put(key, value);
                    }
                }
            }
            // Both resolution passes run only after the whole tree is parsed, because a reference
            // may point to a node that appears later in the payload; URL resolution runs before
            // fallback resolution.
            resolveUrls();
            resolveFallbacks();

            // Attaches offset nodes to target videos. For a node whose offsetType is 4 and whose
            // reference names a video-type node, the renderer data is split and the second and
            // third fields are read as minutes and seconds; for example fields 00, 01 and 30 give
            // 90. The quartile stored by getOffset is turned into seconds: 50 gives 45, 75 gives
            // 67, 100 gives 90 and anything else gives a quarter, 22. The node is then added to
            // the video's subAds.
            for (final Map.Entry<String,String> entry : this.idToTarget.entrySet()) {
                final String targetId = entry.getValue();
                // The lookup goes by id, so when ids repeat it returns the first node stored under
                // that id.
                final NativeAsset updatedNode = this.nodesById.get(entry.getKey());
                if (4 == updatedNode.offsetType) {
                    final NativeAsset targetNode = this.nodesById.get(targetId);
                    if (null != targetNode && StringDecoder.decryptString("").equals(targetNode.url)) {
                        final AdRenderingConfig videoItem = ((VideoAd) targetNode).getRenderParams();
                        final String videoData = ((CacheAdContainer) videoItem).data;
                        final String[] videoDuration = videoData.split(StringDecoder.decryptString(""));
                        int duration = 0;
                        try {
                            // Fewer than three fields or non-numeric parts are reported and leave
                            // duration at 0.
                            duration = (Integer.parseInt(videoDuration[1]) * 60) + Integer.parseInt(videoDuration[2]);
                        } catch (final ArrayIndexOutOfBoundsException | NumberFormatException e) {
                            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                        }
                        // A zero duration, including one that failed to parse, makes every start
                        // offset 0.
                        if (0 == duration) {
                            updatedNode.startOffset = duration / 4;
                        } else {
                            switch (updatedNode.startOffset) {
                                case 50:
                                    updatedNode.startOffset = duration / 2;
                                    break;
                                case 75:
                                    updatedNode.startOffset = (duration * 3) / 4;
                                    break;
                                case 100:
                                    updatedNode.startOffset = duration;
                                    break;
                                default:
                                    updatedNode.startOffset = duration / 4;
                                    break;
                            }
                        }
                        ((VideoAd) targetNode).subAds.add(updatedNode);
                    }
                }
            }
            // Read last, so a JSONException in any earlier step leaves jsonItems unset.
            this.jsonItems = this.json.isNull(StringDecoder.decryptString("")) ? new JSONArray() : this.json.getJSONArray(StringDecoder.decryptString(""));
        } catch (final JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }
    }

    /**
     * Resolves a node's value, split into an id and an optional mode, by searching this list and
     * then each ancestor list in turn. It returns null for a null or empty value, an id found
     * nowhere, or a reference to the node itself. As a side effect it writes the mode into the
     * target's maxLength, 1 when there is no suffix, which resolveUrls and resolveFallbacks read
     * immediately afterwards.
     */
    private static NativeAsset findTargetNode(AdItemList list, final NativeAsset node) {
        AdItemList fieldOfInterest = list;
        String value;
        String[] targetDef;
        NativeAsset targetNode;
        do {
            value = (String) node.value;
            if (null == value || 0 == value.length()) {
                return null;
            }
            targetDef = value.split(StringDecoder.decryptString(""));
            // getNodeById already consults the direct parent, and the loop then climbs further up
            // the parent chain.
            targetNode = fieldOfInterest.getNodeById(targetDef[0]);
            if (null != targetNode) {
                break;
            } else {
                fieldOfInterest = fieldOfInterest.parent;
                if (null == fieldOfInterest) {
                    return null;
                }
            }
        } while (true);

        if (targetNode.equals(node)) {
            return null;
        } else {
            if (1 == targetDef.length) {
                targetNode.maxLength = 1;
            } else {
                // parseMode returns 0 for an unknown suffix, and neither resolution pass acts on
                // 0.
                targetNode.maxLength = parseMode(targetDef[1]);
                new StringBuilder(StringDecoder.decryptString("")).append(targetNode.logName).append(StringDecoder.decryptString(""));
            }
            return targetNode;
        }
    }

    /**
     * Lower-cases and trims the suffix: one value gives 2, a blank string or a second value gives
     * 1, and everything else gives 0.
     */
    static int parseMode(final String mode) {
        final String value = mode.toLowerCase(Locale.US).trim();
        if (StringDecoder.decryptString("").equals(value)) {
            return 2;
        }
        if ("".equals(value) || StringDecoder.decryptString("").equals(value)) {
            return 1;
        }
        return 0;
    }

    /**
     * False without a root. When the root has a child with the host name, that host must hold at
     * least one child, counted through getChildCount, before the video checks are run; without
     * such a host, only the video checks decide.
     */
    final boolean isReady() {
        AdGroup videoHost = null;
        final AdGroup rootNode = this.rootNode;
        if (null == rootNode) return false;
        for (final NativeAsset node : rootNode) {
            if (node.logName.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                videoHost = (AdGroup) node;
                break;
            }
        }
        if (null == videoHost) return allNodesReady();
        if (getChildCount() <= 0) return false;
        return allNodesReady();
    }

    /**
     * True when the video group is missing or empty. Otherwise every video node needs render
     * params with at least one resource and a non-empty fallback URL. A missing fallback fires
     * that video's error trackers, and the method returns at the first failure, so later videos
     * are not checked or tracked.
     */
    private boolean allNodesReady() {
        final List<NativeAsset> nodes = getNodesByGroup(StringDecoder.decryptString(""));
        if (null == nodes || 0 >= nodes.size()) return true;
        for (final NativeAsset node : nodes) {
            node.assetName.length();
            final VideoAd videoNode = (VideoAd) node;
            if (null == videoNode.getRenderParams()) return false;

            List<NativeResource> resources = videoNode.getRenderParams().getResources();
            if (null == resources || 0 == resources.size()) {
                return false;
            }
            final String downloadUrl = videoNode.getRenderParams().getFallbackUrl();
            if (null == downloadUrl || 0 == downloadUrl.length()) {
                final HashMap<String,String> macros = new HashMap<>();
                macros.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                videoNode.fireTrackers(TrackerEventType.TRACKER_EVENT_TYPE_ERROR, macros);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one node and, for containers, its subtree. Id, type and style are read first, and a
     * node whose style fails isValidNode is dropped. Positions, sizes, trackers, offsets and the
     * reference id are then gathered, and a branch chosen by groupName constructs the node.
     * Finally the node is indexed by reference, id and group. Children are parsed and indexed
     * inside the parent's branch, so a group's list in nodesByGroup holds children before their
     * parents; a null return makes the caller skip the node.
     */
    @TargetApi(15)
    private NativeAsset parseNode(final JSONObject json, String groupName, String parentKey, final AdLayout parentLayout) {
        final String key = getNodeId(json);
        final String type = getNodeType(json);
        final JSONObject style = getStyleObject(json);
        // Validity is judged on the resolved style object, not the raw node JSON, so a style
        // reference that cannot be resolved yields an empty style and drops the node.
        if (!isValidNode(style, groupName)) {
            new StringBuilder(StringDecoder.decryptString("")).append(style);
            return null;
        }
        // Position and size come from one frame array in dp and are converted to pixels; the
        // resolved pair reads a second array and falls back to the first pair when that array is
        // absent or malformed.
        final Point position = getPosition(json);
        final Point finalPosition = resolvePosition(json, position);
        final Point size = getSize(json);
        final Point finalSize = resolveSize(json, size);
        String targetId = null;
        NativeAsset targetNode = null;
        final List<NativeTracker> trackers = parseTrackers(json);
        // The fill type from getFillType ends up as the node's offsetType; 3 and 4 decide how
        // getOffset reads the start and end values.
        final int fitType = getFillType(json);
        final int start = getOffset(json, true);
        final int end = getOffset(json, false);
        // This style string is a reference id rather than display text: it becomes offsetReference
        // and, when non-empty, an idToTarget entry.
        final String altText = getAltText(json);
        final String subType = getSubType(json).trim();
        final boolean isDownloader = StringDecoder.decryptString("").equals(subType);
        final JSONArray children = getChildArray(json);
        NativeAsset node = null;
        if (null != children && 0 != children.length()) {
            try {
                // Only the first entry is read as the target id; an empty first entry drops the
                // whole node.
                targetId = children.getString(0);
                if (TextUtils.isEmpty(targetId)) {
                    return null;
                } else if (isDownloader) {
                    if (null == (targetNode = getNodeById(targetId))) {
                        if (null != parent) {
                            targetNode = parent.getNodeById(targetId);
                        }
                    }
                }
            } catch (JSONException e) {
                com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
            }
        }
        try {
            if (StringDecoder.decryptString("").equals(groupName)) {
                final AdLayout layout = buildLayout(position, size, finalPosition, finalSize, style);
                // A child that extends past its parent's right or bottom edge is only logged as an
                // event; the node is still built.
                if (null != parentLayout && !contains(parentLayout, layout)) {
                    EventManager.getInstance().logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""), new HashMap());
                }
                final AdGroup videoMedia;
                final String altTextUrl;
                final int contentFitMode;
                // Content fit mode is 0 without a content object, 2 when content exists without a
                // fit value, and otherwise what parseFitMode returns.
                if (hasContent(json)) {
                    int fillType2 = 2;
                    if (!json.getJSONObject(StringDecoder.decryptString("")).isNull(StringDecoder.decryptString(""))) {
                        fillType2 = parseFitMode(json.getJSONObject(StringDecoder.decryptString("")).getString(StringDecoder.decryptString("")));
                    }
                    altTextUrl = json.getJSONObject(StringDecoder.decryptString("")).optString(StringDecoder.decryptString(""));
                    contentFitMode = fillType2;
                } else {
                    contentFitMode = 0;
                    altTextUrl = null;
                }
                int fillType1 = 0;
                // Fill type 1 only when the style value matches one string; any other value or a
                // missing key gives 0.
                if (style.has(StringDecoder.decryptString(""))) {
                    final String fillValue = style.getString(StringDecoder.decryptString("")).trim();
                    if (StringDecoder.decryptString("").equals(fillValue)) {
                        fillType1 = 1;
                    }
                }

                // The tracker-taking constructor is used only for a non-empty list, so an empty or
                // null tracker list picks the other constructor.
                if (null != trackers && 0 != trackers.size()) {
                    node = videoMedia = new AdGroup(key, type, layout, trackers, contentFitMode, json, fillType1);
                } else {
                    node = videoMedia = new AdGroup(key, type, layout, contentFitMode, json, fillType1);
                }
                videoMedia.keyPath = parentKey;
                if (null != altTextUrl) {
                    videoMedia.setTitle(altTextUrl);
                }

                /* Parse Common Fields */
                parseCommon(node, json);

                /* Parse Children */
                final JSONArray jsonArray1 = json.getJSONArray(StringDecoder.decryptString(""));

                // Each child gets a key path built from the parent's path, a separator, the index
                // and a closing separator, and a group name chosen from its lower-cased, trimmed
                // element type; unknown types get a default group. The current layout is passed
                // down so the child's containment can be checked.
                for (int index = 0; index < jsonArray1.length(); index++) {
                    final String childKey = parentKey + StringDecoder.decryptString("") + index + StringDecoder.decryptString("");
                    final JSONObject childJson = jsonArray1.getJSONObject(index);
                    final String elementType = getElementType(childJson).toLowerCase(Locale.US).trim();
                    final String childGroup;
                    if (StringDecoder.decryptString("").equals(elementType)) {
                        childGroup = StringDecoder.decryptString("");
                    } else if (StringDecoder.decryptString("").equals(elementType)) {
                        childGroup = StringDecoder.decryptString("");
                    } else if (StringDecoder.decryptString("").equals(elementType)) {
                        childGroup = StringDecoder.decryptString("");
                    } else if (StringDecoder.decryptString("").equals(elementType)) {
                        childGroup = StringDecoder.decryptString("");
                    } else if (StringDecoder.decryptString("").equals(elementType)) {
                        childGroup = StringDecoder.decryptString("");
                    } else if (StringDecoder.decryptString("").equals(elementType)) {
                        childGroup = StringDecoder.decryptString("");
                    } else if (StringDecoder.decryptString("").equals(elementType)) {
                        childGroup = StringDecoder.decryptString("");
                    } else if (StringDecoder.decryptString("").equals(elementType)) {
                        childGroup = StringDecoder.decryptString("");
                    } else if (StringDecoder.decryptString("").equals(elementType)) {
                        childGroup = StringDecoder.decryptString("");
                    } else {
                        childGroup = StringDecoder.decryptString("");
                    }

                    // Recursion happens before the cap below, so a child beyond the limit is still
                    // parsed and indexed even though it is not attached.
                    final NativeAsset nodeAsset = parseNode(childJson, childGroup, childKey, layout);
                    if (null == nodeAsset) {
                        new StringBuilder(StringDecoder.decryptString("")).append(childJson);
                    } else {
                        nodeAsset.keyPath = childKey;
                        nodeAsset.parent = node;
                        // At most 16 children are stored. The array doubles when full, for example
                        // from 4 slots to 8, copying the first childCount entries; children past
                        // the cap still get their key path and parent link.
                        if (videoMedia.childCount < 16) {
                            if (videoMedia.childCount == videoMedia.children.length) {
                                final NativeAsset[] temp = new NativeAsset[videoMedia.children.length * 2];
                                System.arraycopy(videoMedia.children, 0, temp, 0, videoMedia.childCount);
                                videoMedia.children = temp;
                            }
                            videoMedia.children[videoMedia.childCount++] = nodeAsset;
                        }
                    }
                }
            } else if (StringDecoder.decryptString("").equals(groupName)) {
                // buildVideoLayout throws a JSONException when the media settings are missing or
                // their duration does not parse, which the catch below turns into a null node.
                final ExtendedAd.ExtendedAdParams adParams = buildVideoLayout(position, size, finalPosition, finalSize, style);
                node = new ExtendedAd(key, type, adParams, targetId);
                node.keyPath = parentKey;
            } else if (StringDecoder.decryptString("").equals(groupName)) {
                final AdLayout layout = buildLayout(position, size, finalPosition, finalSize, style);
                final String url = getUrl(json);
                // The url comes from getUrl, which gives an empty string for other element types
                // or an empty first entry.
                node = new BasicAd(key, type, layout, url);
                node.keyPath = parentKey;
            } else if (StringDecoder.decryptString("").equals(groupName)) {
                final AdLayout fullscreenLayout = buildLayout(position, size, finalPosition, finalSize, style);
                AdFormat.FormatParams landscapeParams = null;
                AdFormat.FormatParams portraitParams = null;
                // Both metric objects are optional; a missing one leaves null params in the
                // AdFormat.
                if (json.has(StringDecoder.decryptString(""))) {
                    landscapeParams = parseMetrics(json.getJSONObject(StringDecoder.decryptString("")));
                }
                if (json.has(StringDecoder.decryptString(""))) {
                    portraitParams = parseMetrics(json.getJSONObject(StringDecoder.decryptString("")));
                }
                // paused takes this flag with a default of true.
                final boolean stayAlive1 = json.optBoolean(StringDecoder.decryptString(""), true);
                final AdFormat endcard = new AdFormat(landscapeParams, portraitParams);
                final FullscreenAd fullscreen = new FullscreenAd(key, type, fullscreenLayout, endcard);
                fullscreen.paused = stayAlive1;
                if (json.has(StringDecoder.decryptString(""))) {
                    final JSONObject docConfig = (JSONObject) json.get(StringDecoder.decryptString(""));
                    if (docConfig.has(StringDecoder.decryptString(""))) {
                        final String orientation = docConfig.getString(StringDecoder.decryptString("")).toUpperCase(Locale.US).trim();
                        // height becomes 1 only when the upper-cased, trimmed orientation string
                        // matches one value; any other string gives 0, and a missing config or key
                        // leaves the field as constructed.
                        fullscreen.height = StringDecoder.decryptString("").equals(orientation) ? 1 : 0;
                    }
                }
                fullscreen.keyPath = parentKey;
                node = fullscreen;
            } else if (StringDecoder.decryptString("").equals(groupName) || StringDecoder.decryptString("").equals(groupName)) {
                final AdLayout layout = buildLayout(position, size, finalPosition, finalSize, style);
                final int contentFitMode;
                final String text;
                if (hasContent(json)) {
                    if (!json.getJSONObject(StringDecoder.decryptString("")).isNull(StringDecoder.decryptString(""))) {
                        contentFitMode = parseFitMode(json.getJSONObject(StringDecoder.decryptString("")).getString(StringDecoder.decryptString("")));
                    } else {
                        contentFitMode = 2;
                    }
                    text = json.getJSONObject(StringDecoder.decryptString("")).optString(StringDecoder.decryptString(""));
                } else {
                    text = null;
                    contentFitMode = 0;
                }
                if (null != trackers && 0 != trackers.size()) {
                    if (StringDecoder.decryptString("").equals(groupName)) {
                        node = new CachedAd2(key, type, layout, getUrl(json), trackers, contentFitMode, json);
                    } else {
                        node = new TrackedAd(key, type, layout, getUrl(json), trackers, contentFitMode, json);
                    }
                } else {
                    if (StringDecoder.decryptString("").equals(groupName)) {
                        node = new CachedAd2(key, type, layout, getUrl(json), contentFitMode, json);
                    } else {
                        node = new TrackedAd(key, type, layout, getUrl(json), contentFitMode, json);
                    }
                }
                node.keyPath = parentKey;
                parseCommon(node, json);
                if (null != text) {
                    node.setTitle(text);
                }
            } else if (StringDecoder.decryptString("").equals(groupName)) {
                // A click-through node without a target id is dropped; for one normalised type the
                // target id must also be a valid URL, or the node is dropped.
                if (null == targetId) return null;
                final String adType = AdRequestTask.normalize(getValue(json));
                if (StringDecoder.decryptString("").equals(adType) && !URLUtil.isValidUrl(targetId)) return null;
                final AdLayout layout = buildLayout(position, size, finalPosition, finalSize, style);
                final boolean clickRequired = json.optBoolean(StringDecoder.decryptString(""));
                final AdRequestTask requestTask = new AdRequestTask(key, type, layout, targetId, clickRequired);
                requestTask.adType = adType;
                requestTask.keyPath = parentKey;
                // A true flag marks the task pending and stores it in interactiveNode, replacing
                // any earlier one.
                if (json.optBoolean(StringDecoder.decryptString(""), false)) {
                    requestTask.isPending = true;
                    this.interactiveNode = requestTask;
                }
                node = requestTask;
            } else if (StringDecoder.decryptString("").equals(groupName)) {
                this.nodesByGroup.get(StringDecoder.decryptString(""));
                // Video layout keeps raw and resolved coordinates together with the style timings,
                // and is checked for containment like container layouts.
                final AdFormat timings = parseTimings(style);
                final VideoAd.VideoAdParams videoLayout = new VideoAd.VideoAdParams(position.x, position.y, size.x, size.y,
                        finalPosition.x, finalPosition.y, finalSize.x, finalSize.y, timings);
                if (null != parentLayout && !contains(parentLayout, videoLayout)) {
                    EventManager.getInstance().logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""), new HashMap());
                }
                // The shared renderer wins when set; otherwise buildRenderer may reuse a linked
                // video's renderer or parse a new one from the target id.
                final AdRenderingConfig videoItem = (null != this.renderer) ? this.renderer : buildRenderer(json, targetId, targetNode);
                boolean videoClkReq;
                boolean landingPage;
                boolean jsurl;
                boolean stayAlive;
                boolean autoPlay1;
                int fillType;
                int skipButtonOffset;
                // Non-inline placements read every flag from JSON, with defaults false, true,
                // true, true, true, no limit for the fill type and 0 for the skip offset.
                if (AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE != this.placementType) {
                    videoClkReq = json.optBoolean(StringDecoder.decryptString(""), false);
                    landingPage = json.optBoolean(StringDecoder.decryptString(""), true);
                    jsurl = json.optBoolean(StringDecoder.decryptString(""), true);
                    stayAlive = json.optBoolean(StringDecoder.decryptString(""), true);
                    autoPlay1 = json.optBoolean(StringDecoder.decryptString(""), true);
                    fillType = json.optInt(StringDecoder.decryptString(""), Integer.MAX_VALUE);
                    skipButtonOffset = (int) json.optDouble(StringDecoder.decryptString(""), 0.0);
                } else if (null != targetNode) {
                    // Inline with a target whose property is false and forceVisible off: fixed
                    // values are used and the node JSON is ignored.
                    if (!(Boolean) targetNode.properties.get(StringDecoder.decryptString("")) && !this.forceVisible) {
                        videoClkReq = false;
                        skipButtonOffset = 0;
                        fillType = Integer.MAX_VALUE;
                        jsurl = true;
                        stayAlive = true;
                        landingPage = true;
                        autoPlay1 = true;
                    } else {
                        // Inline with a target otherwise: flags come from JSON, but the fill type
                        // copies the target video's viewportIndex.
                        videoClkReq = json.optBoolean(StringDecoder.decryptString(""), false);
                        landingPage = json.optBoolean(StringDecoder.decryptString(""), true);
                        jsurl = json.optBoolean(StringDecoder.decryptString(""), true);
                        stayAlive = json.optBoolean(StringDecoder.decryptString(""), true);
                        autoPlay1 = json.optBoolean(StringDecoder.decryptString(""), true);
                        fillType = ((VideoAd) targetNode).viewportIndex;
                        skipButtonOffset = (int) json.optDouble(StringDecoder.decryptString(""), 0.0);
                    }
                } else {
                    // Inline without a target: defaults differ from the other branches, with the
                    // click flag defaulting to true and landing page, script URL and stay-alive
                    // defaulting to false.
                    videoClkReq = json.optBoolean(StringDecoder.decryptString(""), true);
                    landingPage = json.optBoolean(StringDecoder.decryptString(""), false);
                    jsurl = json.optBoolean(StringDecoder.decryptString(""), false);
                    stayAlive = json.optBoolean(StringDecoder.decryptString(""), false);
                    autoPlay1 = json.optBoolean(StringDecoder.decryptString(""), true);
                    fillType = json.optInt(StringDecoder.decryptString(""), Integer.MAX_VALUE);
                    skipButtonOffset = (int) json.optDouble(StringDecoder.decryptString(""), 0.0);
                }
                // Every extra value is copied as the raw JSON value, so nested objects and arrays
                // are kept as JSON types.
                final Map<String,Object> extras1 = new HashMap<>();
                if (!json.isNull(StringDecoder.decryptString(""))) {
                    final JSONObject extraJson = json.getJSONObject(StringDecoder.decryptString(""));
                    final Iterator<String> iter = extraJson.keys();
                    while (iter.hasNext()) {
                        final String extraKey = iter.next();
                        extras1.put(extraKey, extraJson.get(extraKey));
                    }
                }
                final boolean videoEnabled = this.config.videoConfig.enabled;
                node = new VideoAd(key, type, videoLayout, videoItem, jsurl, stayAlive, videoClkReq,
                        landingPage, autoPlay1, trackers, json, videoEnabled);
                ((VideoAd) node).extras2 = new HashMap<>(extras1);
                ((VideoAd) node).viewportIndex = ( fillType > 0 ) ? fillType : (Integer.MAX_VALUE);
                // A fill type of 0 or below is stored as viewportIndex Integer.MAX_VALUE, for
                // example 0 becomes MAX_VALUE, so only positive values act as a limit.
                node.keyPath = parentKey;
                // The link is two-way: the target points back to this video, so later lookups
                // reach either side.
                node.linkedAsset = targetNode;
                if (null != targetNode) {
                    targetNode.linkedAsset = node;
                }
                // The skip offset is truncated from a double, for example 5.9 becomes 5, and is
                // applied only when non-zero, leaving lastIndex as constructed otherwise.
                if (skipButtonOffset != 0) {
                    ((VideoAd) node).lastIndex = skipButtonOffset;
                }
            } else if (StringDecoder.decryptString("").equals(groupName)) {
                // Nodes of this group are deliberately dropped, so they are never indexed.
                node = null;
            } else if (StringDecoder.decryptString("").equals(groupName)) {
                // Content is required here; buildImageLayout then needs the media settings, and
                // fit mode defaults to 2 when the content has no fit value.
                if (!hasContent(json)) return null;
                final ExtendedAd.ExtendedAdParams contentParams = buildImageLayout(position, size, finalPosition, finalSize, style);
                final int src = json.getJSONObject(StringDecoder.decryptString(""))
                        .isNull(StringDecoder.decryptString("")) ? 2 : parseFitMode(json.getJSONObject(StringDecoder.decryptString(""))
                        .getString(StringDecoder.decryptString("")));
                final String text = json.getJSONObject(StringDecoder.decryptString("")).optString(StringDecoder.decryptString(""));
                if (null != trackers && 0 != trackers.size()) {
                    node = new NativeContent(key, type, contentParams, targetId, trackers, src, json);
                } else {
                    node = new NativeContent(key, type, contentParams, targetId, src, json);
                }

                node.keyPath = parentKey;
                parseCommon(node, json);
                if (null != text) {
                    node.setTitle(text);
                }
            }
        } catch (JSONException e) {
            // Any JSON failure in a branch drops this node; children that a container had already
            // parsed stay indexed even though their parent is not.
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
            node = null;
        }

        if (null != node) {
            /* Positioning Fields */
            node.offsetType = fitType;
            // Offset fields are applied after construction to every node kind; start and end are
            // -1 when absent or out of range.
            node.startOffset = start;
            node.endOffset = end;
            node.offsetReference = altText;

            /* Index Fields */
            if (null != altText && 0 != altText.length()) {
                // Only nodes with a non-empty reference are queued for offset resolution in
                // parseConfig.
                this.idToTarget.put(key, altText);
            }
            // The first node registered under an id wins; later duplicates stay in the group index
            // but cannot be found by id.
            if (0 != key.length() && !this.nodesById.containsKey(key)) {
                this.nodesById.put(key, node);
            }

            /* Index by Group */
            if (this.nodesByGroup.containsKey(groupName)) {
                // Nodes are appended in completion order, so a group's list is ordered by when
                // parsing of each node finished.
                this.nodesByGroup.get(groupName).add(node);
            } else {
                final List<NativeAsset> newNodeList = new ArrayList<>();
                newNodeList.add(node);
                this.nodesByGroup.put(groupName, newNodeList);
            }
        }
        return node;
    }

    /**
     * Only the right and bottom edges are compared: for an outer box at 0,0 sized 100 by 100, an
     * inner box at 50,50 sized 60 by 10 fails because 110 exceeds 100, while an inner box starting
     * left of or above the outer one passes if its far edges fit.
     */
    private static boolean contains(final AdLayout outer, final AdLayout inner) {
        if (outer.topLeft.x + outer.size.x < inner.topLeft.x + inner.size.x) return false;
        if (outer.topLeft.y + outer.size.y < inner.topLeft.y + inner.size.y) return false;
        return true;
    }

    /**
     * Fills content, alt text and required flag from the content object; required becomes true
     * when either value is present, and without a content object the node gets empty strings and
     * required false.
     */
    private static void parseCommon(final NativeAsset node, final JSONObject data) throws JSONException {
        String content = EMPTY_STRING;
        String altText = EMPTY_STRING;
        boolean required = false;
        if (hasContent(data)) {
            if (data.getJSONObject(StringDecoder.decryptString("")).isNull(StringDecoder.decryptString(""))) {
                new StringBuilder(StringDecoder.decryptString("")).append(data.toString());
            } else {
                content = data.getJSONObject(StringDecoder.decryptString("")).getString(StringDecoder.decryptString(""));
                required = true;
            }
            if (!data.getJSONObject(StringDecoder.decryptString("")).isNull(StringDecoder.decryptString(""))) {
                altText = data.getJSONObject(StringDecoder.decryptString("")).getString(StringDecoder.decryptString(""));
                required = true;
            }
        }
        node.setContent(content);
        node.label = altText;
        node.isRequired = required;
    }

    /**
     * Looks in this list, then only in the direct parent's map, not in the parent's own ancestors;
     * findTargetNode climbs the wider chain itself. A null or empty id gives null.
     */
    final NativeAsset getNodeById(final String id) {
        if (null == id || 0 == id.length()) return null;
        else if (null != this.nodesById.get(id)) return this.nodesById.get(id);
        else if (null != this.parent) return this.parent.nodesById.get(id);
        else return null;
    }

    /**
     * Returns the live index list, so callers see and share later additions, or an immutable empty
     * list for an unknown group.
     */
    public final List<NativeAsset> getNodesByGroup(final String groupName) {
        return (this.nodesByGroup.containsKey(groupName)) ? this.nodesByGroup.get(groupName) : Collections.<NativeAsset>emptyList();
    }

    /**
     * The style must contain a frame array with positive width and height. Seven groups need
     * nothing more; two others also need a font object whose size string parses to a number with a
     * positive integer part, so 12 passes and 0.5 fails. Any other group, a missing key or a parse
     * failure is invalid.
     */
    private static boolean isValidNode(final JSONObject json, final String groupName) {
        if (json.isNull(StringDecoder.decryptString(""))) return false;
        try {
            if (!hasValidSize(json.getJSONArray(StringDecoder.decryptString("")))) return false;
            if (StringDecoder.decryptString("").equals(groupName)
                    || StringDecoder.decryptString("").equals(groupName)
                    || StringDecoder.decryptString("").equals(groupName)
                    || StringDecoder.decryptString("").equals(groupName)
                    || StringDecoder.decryptString("").equals(groupName)
                    || StringDecoder.decryptString("").equals(groupName)
                    || StringDecoder.decryptString("").equals(groupName)) {
                return true;
            }
            if (StringDecoder.decryptString("").equals(groupName)
                    || StringDecoder.decryptString("").equals(groupName)) {
                if (json.isNull(StringDecoder.decryptString(""))) return false;
                final JSONObject fontJson = json.getJSONObject(StringDecoder.decryptString(""));
                double fontSize = 0.0;
                try {
                    fontSize = Double.parseDouble(fontJson.getString(StringDecoder.decryptString("")));
                } catch (final NumberFormatException e) {
                    com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                    return false;
                }
                return ((int) fontSize > 0);
            }
            return false;
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
            return false;
        }
    }

    /**
     * Width and height are entries 2 and 3 of the frame; an array shorter than four throws and
     * counts as invalid, and a frame of 0, 0, 320, 0 fails because height is 0.
     */
    private static boolean hasValidSize(final JSONArray dims) {
        final int width;
        final int height;
        try {
            width = dims.getInt(2);
            height = dims.getInt(3);
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
            return false;
        }

        return (width > 0) && (height > 0);
    }

    /**
     * Builds one tracker from its JSON entry, trimming the url. Video-render trackers accept a url
     * only when it is non-empty, starts with one prefix and is a valid URL; otherwise they survive
     * only if an event list is present, and that list keeps just creative-view, play and render
     * types. Every other type needs a non-empty valid URL or null is returned. Macros are copied
     * as strings, and a failure there is reported while the tracker is still built.
     */
    private static NativeTracker parseTracker(int index, final TrackerEventType type, final JSONObject json)
            throws JSONException {

        String url;
        if (json.isNull(StringDecoder.decryptString(""))) {
            url = EMPTY_STRING;
        } else {
            url = json.getString(StringDecoder.decryptString("")).trim();
        }

        final Map<String,Object> events = new HashMap<>();
        if (TrackerEventType.TRACKER_EVENT_TYPE_VIDEO_RENDER == type) {
            final JSONArray values = json.optJSONArray(StringDecoder.decryptString(""));
            if ((0 == url.length()) || (url.startsWith(StringDecoder.decryptString("")) && !URLUtil.isValidUrl(url)) ||
                    (!url.startsWith(StringDecoder.decryptString("")))) {
                if (null == values) return null;
            }
            final List<TrackerEventType> eventTypes = new ArrayList<>();
            if (null != values) {
                for (int i = 0; i < values.length(); ++i) {
                    final TrackerEventType eventType = NativeTracker.parseEventType(
                            values.getString(i));
                    if (TrackerEventType.TRACKER_EVENT_TYPE_CREATIVE_VIEW == eventType
                            || TrackerEventType.TRACKER_EVENT_TYPE_PLAY == eventType
                            || TrackerEventType.TRACKER_EVENT_TYPE_RENDER == eventType) {
                        eventTypes.add(eventType);
                    }
                }
            }
            // The filtered event types are stored under one key in eventParams, even when the list
            // ends up empty.
            events.put(StringDecoder.decryptString(""), eventTypes);
        } else if (0 == url.length() || !URLUtil.isValidUrl(url)) {
            return null;
        }

        final Map<String,String> macros = new HashMap<>();
        try {
            if (!json.isNull(StringDecoder.decryptString(""))) {
                final JSONObject jsonMacros = json.getJSONObject(StringDecoder.decryptString(""));
                final Iterator<String> iter = jsonMacros.keys();
                while (iter.hasNext()) {
                    final String key = (String) iter.next();
                    macros.put(key, String.valueOf(jsonMacros.getString(key)));
                }
            }
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }

        final NativeTracker tracker = new NativeTracker(url, index, type, macros);
        // eventParams gets its own copy of the map built above.
        tracker.eventParams = new HashMap<>(events);

        return tracker;
    }

    /**
     * Builds one tracker per listed URL, all sharing the same macro map and ordinal 0. When no URL
     * is listed, a single tracker with an empty url keeps the type represented. A missing slot
     * object, or any other exception, is reported and whatever was collected so far is returned,
     * possibly an empty list.
     */
    private static List<NativeTracker> parseIasTrackers(final JSONObject json) {
        final List<NativeTracker> trackers = new LinkedList<>();

        try {
            final JSONObject slotParams = json.getJSONObject(StringDecoder.decryptString(""));
            final Map<String,String> params = new HashMap<>();
            if (!slotParams.isNull(StringDecoder.decryptString(""))) {
                final JSONObject jsonMacros = slotParams.getJSONObject(StringDecoder.decryptString(""));
                final Iterator<String> iter = jsonMacros.keys();
                while (iter.hasNext()) {
                    final String key = (String) iter.next();
                    params.put(key, String.valueOf(jsonMacros.getString(key)));
                }
            }
            // The url array is optional; its absence leads to the placeholder tracker below.
            if (!slotParams.isNull(StringDecoder.decryptString(""))) {
                final JSONArray urls = slotParams.getJSONArray(StringDecoder.decryptString(""));
                for (int idx = 0, end = urls.length(); idx < end; ++idx) {
                    final String url = urls.getString(idx);
                    trackers.add(new NativeTracker(url, 0, TrackerEventType.TRACKER_EVENT_TYPE_IAS, params));
                }
            } if (trackers.isEmpty()) {
                // Placeholder tracker when no URLs are configured.
                trackers.add(new NativeTracker(EMPTY_STRING, 0, TrackerEventType.TRACKER_EVENT_TYPE_IAS, params));
            }
        } catch (Exception e) {
            // Exceptions are caught broadly here, so a failure on a later URL still keeps the
            // trackers added before it.
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }

        return trackers;
    }

    /**
     * Returns null when the tracker key is null, which callers treat differently from an empty
     * list. Each entry's label maps to an action and only one action is processed; its event name
     * maps to a tracker type, unknown types are skipped, one type expands into several trackers
     * and the rest go through parseTracker, whose null results are dropped. A JSONException stops
     * the loop but keeps trackers already added.
     */
    private static List<NativeTracker> parseTrackers(final JSONObject source) {
        if (source.isNull(StringDecoder.decryptString(""))) {
            return null;
        }

        final List<NativeTracker> trackers = new LinkedList<>();

        try {
            final JSONArray actions = source.getJSONArray(StringDecoder.decryptString(""));
            final int count = actions.length();

            // An empty array returns an empty list right away rather than null.
            if (count == 0) return trackers;

            for (int idx = 0; idx < count; ++idx) {
                final JSONObject json = actions.getJSONObject(idx);
                if (!json.isNull(StringDecoder.decryptString(""))) {
                    final String label = json.getString(StringDecoder.decryptString("")).toUpperCase(Locale.US).trim();
                    final String action;
                    if (StringDecoder.decryptString("").equals(label)) {
                        action = StringDecoder.decryptString("");
                    } else if (StringDecoder.decryptString("").equals(label)) {
                        action = StringDecoder.decryptString("");
                    } else if (StringDecoder.decryptString("").equals(label)) {
                        action = StringDecoder.decryptString("");
                    } else {
                        action = StringDecoder.decryptString("");
                    }

                    if (StringDecoder.decryptString("").equals(action)) {

                        // The ordinal defaults to 0 and is handed to parseTracker as the tracker
                        // index.
                        final int ordinal = json.optInt(StringDecoder.decryptString(""), 0);

                        if (!json.isNull(StringDecoder.decryptString(""))) {
                            final String event = json.getString(StringDecoder.decryptString(""));
                            final String eventName = event.toUpperCase(Locale.US).trim();
                            final TrackerEventType type;
                            if (StringDecoder.decryptString("").equals(eventName)) {
                                type = TrackerEventType.TRACKER_EVENT_TYPE_LOAD;
                            } else if (StringDecoder.decryptString("").equals(eventName)) {
                                type = TrackerEventType.TRACKER_EVENT_TYPE_CLIENT_FILL;
                            } else if (StringDecoder.decryptString("").equals(eventName)) {
                                type = TrackerEventType.TRACKER_EVENT_TYPE_RENDER;
                            } else if (StringDecoder.decryptString("").equals(eventName)) {
                                type = TrackerEventType.TRACKER_EVENT_TYPE_PAGE_VIEW;
                            } else if (StringDecoder.decryptString("").equals(eventName)) {
                                type = TrackerEventType.TRACKER_EVENT_TYPE_CLICK;
                            } else if (StringDecoder.decryptString("").equals(eventName)) {
                                type = TrackerEventType.TRACKER_EVENT_TYPE_VIDEO_RENDER;
                            } else if (StringDecoder.decryptString("").equals(eventName)) {
                                type = TrackerEventType.TRACKER_EVENT_TYPE_IAS;
                            } else if (StringDecoder.decryptString("").equals(eventName)) {
                                type = TrackerEventType.TRACKER_EVENT_TYPE_FALLBACK_URL;
                            } else {
                                // Downloader event names are checked only after every general name
                                // fails to match; the string is the same upper-cased, trimmed
                                // event name.
                                final String app = event.toUpperCase(Locale.US).trim();
                                if (StringDecoder.decryptString("").equals(app)) {
                                    type = TrackerEventType.TRACKER_EVENT_TYPE_DOWNLOADER_INIT;
                                } else if (StringDecoder.decryptString("").equals(app)) {
                                    type = TrackerEventType.TRACKER_EVENT_TYPE_DOWNLOADER_DOWNLOADING;
                                } else if (StringDecoder.decryptString("").equals(app)) {
                                    type = TrackerEventType.TRACKER_EVENT_TYPE_DOWNLOADER_DOWNLOADED;
                                } else if (StringDecoder.decryptString("").equals(app)) {
                                    type = TrackerEventType.TRACKER_EVENT_TYPE_DOWNLOADER_ERROR;
                                } else {
                                    type = TrackerEventType.TRACKER_EVENT_TYPE_UNKNOWN;
                                }
                            }

                            if (TrackerEventType.TRACKER_EVENT_TYPE_UNKNOWN != type) {
                                if (TrackerEventType.TRACKER_EVENT_TYPE_IAS != type) {
                                    final NativeTracker tracker = parseTracker(ordinal, type, json);
                                    if (null != tracker) trackers.add(tracker);
                                } else {
                                    trackers.addAll(parseIasTrackers(json));
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }

        return trackers;
    }

    /**
     * Only one element type gets a renderer. An empty payload array gives null; a linked VideoAd
     * dependency lends its own rendering config, so both videos share it; otherwise a new config
     * is parsed from the url using the resource settings. A JSON failure is reported and gives
     * null.
     */
    private AdRenderingConfig buildRenderer(final JSONObject json, final String url, final NativeAsset dependency) {
        if (getElementType(json).equalsIgnoreCase(StringDecoder.decryptString(""))) {
            try {
                final JSONArray payload = json.getJSONArray(StringDecoder.decryptString(""));

                if (payload == null || payload.length() == 0) {
                    return null;
                } else if (dependency instanceof VideoAd) {
                    return (AdRenderingConfig) dependency.value;
                } else {
                    return (new NativeResponseParser(config.resourceConfig)).parseResponse(url);
                }

            } catch (JSONException e) {
                com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                return null;
            }
        }

        return null;
    }

    /**
     * For three element types, returns the first entry of an array when it is non-empty; any other
     * type, an empty entry or a failure gives an empty string.
     */
    private static String getUrl(final JSONObject node) {
    	try {
            if ((getElementType(node).equalsIgnoreCase(StringDecoder.decryptString(""))
                    || getElementType(node).equalsIgnoreCase(StringDecoder.decryptString(""))
                    || getElementType(node).equalsIgnoreCase(StringDecoder.decryptString("")))
                    && node.getJSONArray(StringDecoder.decryptString("")).getString(0).length() != 0) {
                return node.getJSONArray(StringDecoder.decryptString("")).getString(0);
            }
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
    	}

    	return EMPTY_STRING;
    }

    /**
     * A node without an id falls back to the decimal hashCode of its JSON object, so it still gets
     * a non-empty key for indexing.
     */
    private static String getNodeId(final JSONObject node) {
        try {
            return node.getString(StringDecoder.decryptString(""));
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }

        return Integer.toString(node.hashCode());
    }

    /**
     * A missing type is reported and gives an empty string.
     */
    private static String getNodeType(final JSONObject node) {
        try {
            return node.getString(StringDecoder.decryptString(""));
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }

        return EMPTY_STRING;
    }

    /**
     * Element type drives child group selection, renderer building and url reading; a missing
     * value is reported and gives an empty string, which falls into the default group.
     */
    private static String getElementType(final JSONObject node) {
        try {
            return node.getString(StringDecoder.decryptString(""));
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }

        return EMPTY_STRING;
    }

    /**
     * A missing subtype gives an empty string, so the node is not treated as a downloader.
     */
    private static String getSubType(final JSONObject node) {
        try {
            return node.getString(StringDecoder.decryptString(""));
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }

        return "";
    }

    /**
     * Raw value used as the click-through type before normalising; a missing value gives an empty
     * string.
     */
    private static String getValue(final JSONObject node) {
        try {
            return node.getString(StringDecoder.decryptString(""));
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }
        return "";
    }

    /**
     * Uses the node's inline style object when present; otherwise a style reference is looked up
     * in the shared styles. A missing reference or missing shared styles yields a new empty
     * object, and an unknown reference throws, is reported and also yields an empty object, which
     * isValidNode then rejects.
     */
    private JSONObject getStyleObject(final JSONObject json) {
        try {
            final JSONObject firstNode = json.isNull(StringDecoder.decryptString(""))
                    ? null : json.getJSONObject(StringDecoder.decryptString(""));

            return (null != firstNode) ? firstNode : json.isNull(StringDecoder.decryptString(""))
                        ? new JSONObject() : (null == this.styles) ? new JSONObject() : this.styles.getJSONObject(json.getString(StringDecoder.decryptString("")));
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }

        return new JSONObject();
    }

    /**
     * Reads entries 0 and 1 of the frame array in dp and converts them to pixels; a missing frame
     * gives 0,0 and a malformed one is reported and leaves whatever was set.
     */
    private Point getPosition(final JSONObject json) {
        final Point self = new Point();
        try {
            final JSONObject style = getStyleObject(json);
            if (style.isNull(StringDecoder.decryptString(""))) {
                return self;
            }
            final JSONArray array = style.getJSONArray(StringDecoder.decryptString(""));
            self.x = DisplayUtils.dpToPx(array.getInt(0));
            self.y = DisplayUtils.dpToPx(array.getInt(1));
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }

        return self;
    }

    /**
     * Reads a second frame from the style; when it is absent or malformed the given position is
     * returned unchanged, without reporting.
     */
    private Point resolvePosition(final JSONObject json, final Point position) {
        Point updated = null;
        try {
            final JSONObject style = getStyleObject(json);
            if (style.isNull(StringDecoder.decryptString(""))) {
                return position;
            }
            updated = new Point();
            final JSONArray array = style.getJSONArray(StringDecoder.decryptString(""));
            updated.x = DisplayUtils.dpToPx(array.getInt(0));
            updated.y = DisplayUtils.dpToPx(array.getInt(1));
        } catch (JSONException e) {
            return position;
        }

        return updated;
    }

    /**
     * Reads entries 2 and 3 of the frame array, in dp converted to pixels; a missing frame gives
     * 0,0.
     */
    private Point getSize(final JSONObject json) {
        final Point self = new Point();
        try {
            final JSONObject style = getStyleObject(json);
            if (style.isNull(StringDecoder.decryptString(""))) {
                return self;
            }
            final JSONArray frame = style.getJSONArray(StringDecoder.decryptString(""));
            self.x = DisplayUtils.dpToPx(frame.getInt(2));
            self.y = DisplayUtils.dpToPx(frame.getInt(3));
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }
        return self;
    }

    /**
     * Like resolvePosition, but for entries 2 and 3; absence or a failure returns the given size
     * unchanged.
     */
    private Point resolveSize(final JSONObject json, final Point size) {
        Point updated = null;
        try {
            final JSONObject style = getStyleObject(json);
            if (style.isNull(StringDecoder.decryptString(""))) {
                return size;
            }
            updated = new Point();
            final JSONArray frame = style.getJSONArray(StringDecoder.decryptString(""));
            updated.x = DisplayUtils.dpToPx(frame.getInt(2));
            updated.y = DisplayUtils.dpToPx(frame.getInt(3));
        } catch (JSONException e) {
            return size;
        }

        return updated;
    }

    /**
     * Returns 2 when the key is missing or unreadable, 4 or 3 for two known values, and 1 for any
     * other value.
     */
    private static int getFillType(final JSONObject json) {
        try {
            final JSONObject slotParams = getStyleJson(json);
            if (slotParams.isNull(StringDecoder.decryptString(""))) {
                return 2;
            }
            final String fillType = slotParams.getString(StringDecoder.decryptString("")).trim().toLowerCase(Locale.US);
            if (StringDecoder.decryptString("").equals(fillType)) {
                return 4;
            }
            if (StringDecoder.decryptString("").equals(fillType)) {
                return 3;
            }
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
            return 2;
        }

        return 1;
    }

    /**
     * Returns -1 when the start or end key is absent. With fill type 3 the raw value is returned.
     * With fill type 4 a value from 1 to 100 snaps to the nearest quartile by squared distance: 60
     * is 10 from 50 and 15 from 75, so it gives 50. Ties keep the earlier choice, values outside 1
     * to 100 or other fill types give -1, and getFillType is re-evaluated for each check.
     */
    private static int getOffset(final JSONObject json, final boolean start) {
        try {
            final JSONObject slotParams = getStyleJson(json);
            if (slotParams.isNull(start ? StringDecoder.decryptString("") : StringDecoder.decryptString(""))) return -1;
            final int offset = slotParams.getInt(start ? StringDecoder.decryptString("") : StringDecoder.decryptString(""));
            if (3 == getFillType(json)) {
                return offset;
            } else if (4 == getFillType(json)) {
                // Snap a percentage to the nearest quartile.
                if ((0 < offset) && (offset <= 100)) {
                    final int[] choices = new int[] { 25, 50, 75, 100 };
                    int closest = -1;
                    double distance = Double.MAX_VALUE;
                    for (int idx = 0, end = choices.length; idx < end; ++idx) {
                        final int delta = offset - choices[idx];
                        if ((delta * delta) < distance) {
                            distance = delta * delta;
                            closest = idx;
                        }
                    }
                    return choices[closest];
                }
            }
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }

        return -1;
    }

    /**
     * Returns the reference id from the nested settings, or an empty string when it is absent or
     * unreadable.
     */
    private static String getAltText(final JSONObject json) {
        try {
            final JSONObject slotParams = getStyleJson(json);
            if (slotParams.isNull(StringDecoder.decryptString(""))) {
                return "";
            } else {
                return slotParams.getString(StringDecoder.decryptString(""));
            }
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }

        return "";
    }

    /**
     * Returns the nested settings object, or a new empty object when the key is null or the value
     * is not an object.
     */
    private static JSONObject getStyleJson(final JSONObject json) {
    	if (json.isNull(StringDecoder.decryptString(""))) {
            return new JSONObject();
        } else {
            try {
                return json.getJSONObject(StringDecoder.decryptString(""));
            } catch (JSONException e) {
                com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
            }
        }

        return new JSONObject();
    }

    /**
     * A missing or non-array value is reported and gives an empty array, so parseNode sees no
     * target id.
     */
    private static JSONArray getChildArray(final JSONObject json) {
        try {
            return json.getJSONArray(StringDecoder.decryptString(""));
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }
        return new JSONArray();
    }

    /**
     * Only checks that the content key is present and not JSON null; the content object's own
     * fields are checked by the callers.
     */
    private static boolean hasContent(final JSONObject json) {
        return !json.isNull(StringDecoder.decryptString(""));
    }

    /**
     * Upper-cases and trims the value; three known values give 1, 3 and 4, and anything else gives
     * 2, the same default used when no fit value is present.
     */
    private static int parseFitMode(final String arg) {
        final String mode = arg.toUpperCase(Locale.US).trim();
        if (StringDecoder.decryptString("").equals(mode)) {
            return 1;
        }
        if (StringDecoder.decryptString("").equals(mode)) {
            return 3;
        }
        if (StringDecoder.decryptString("").equals(mode)) {
            return 4;
        }

        return 2;
    }

    /**
     * Lower-cases and trims the value; one match gives one mode and every other value gives the
     * second mode.
     */
    private static String getPositionMode(String s) {
        final String mode = s.toLowerCase(Locale.US).trim();
        if (StringDecoder.decryptString("").equals(mode)) {
            return StringDecoder.decryptString("");
        }
        return StringDecoder.decryptString("");
    }

    /**
     * Lower-cases and trims the value; one match maps to one alignment and every other value maps
     * to the default.
     */
    private static String mapAlignment(String alignment) {
        final String value = alignment.toLowerCase(Locale.US).trim();
        if (StringDecoder.decryptString("").equals(value)) {
            return StringDecoder.decryptString("");
        }
        return StringDecoder.decryptString("");
    }

    /**
     * Lower-cases and trims the value; four known formats map to their names and anything else
     * maps to a default.
     */
    private static String mapFormat(String types) {
        final String format = types.toLowerCase(Locale.US).trim();
        if (StringDecoder.decryptString("").equals(format)) {
            return StringDecoder.decryptString("");
        } else if (StringDecoder.decryptString("").equals(format)) {
            return StringDecoder.decryptString("");
        } else if (StringDecoder.decryptString("").equals(format)) {
            return StringDecoder.decryptString("");
        } else if (StringDecoder.decryptString("").equals(format)) {
            return StringDecoder.decryptString("");
        }
        return StringDecoder.decryptString("");
    }

    /**
     * Two long values default to 0 and the string defaults to empty when absent; the list itself
     * is passed to the params.
     */
    private AdFormat.FormatParams parseMetrics(final JSONObject metrics) {
        final long dismissButton = metrics.optLong(StringDecoder.decryptString(""));
        final long dismissOn = metrics.optLong(StringDecoder.decryptString(""));
        final String endcardPoster = metrics.optString(StringDecoder.decryptString(""));

        return new AdFormat.FormatParams(dismissButton, dismissOn, endcardPoster, this);
    }

    /**
     * Same as parseMetrics but accepts null, which parseTimings receives when a key holds
     * something other than an object.
     */
    private AdFormat.FormatParams parseNullableMetrics(final JSONObject metrics) {
        if (metrics == null) return null;

        final long dismissButton = metrics.optLong(StringDecoder.decryptString(""));
        final long dismissOn = metrics.optLong(StringDecoder.decryptString(""));
        final String endcardPoster = metrics.optString(StringDecoder.decryptString(""));

        return new AdFormat.FormatParams(dismissButton, dismissOn, endcardPoster, this);
    }

    /**
     * Builds a layout from raw and resolved coordinates plus style settings. The placement object
     * is optional, but when its first key is present the position mode must be a string or a
     * JSONException reaches parseNode; alignment and z position each fall back to defaults.
     * Duration mode and container mode come from the style, and timings from parseTimings.
     */
    private AdLayout buildLayout(final Point pos, final Point dims, final Point initPos, final Point initDims,
                                 final JSONObject style) throws JSONException {
        String alignment;
        String position;
        String zPosition;
        if (style.isNull(StringDecoder.decryptString(""))) {
            alignment = StringDecoder.decryptString("");
            position = StringDecoder.decryptString("");
            zPosition = StringDecoder.decryptString("");
        } else {
            final JSONObject advPlacement = style.getJSONObject(StringDecoder.decryptString(""));
            if (advPlacement.isNull(StringDecoder.decryptString(""))) {
                alignment = StringDecoder.decryptString("");
                position = StringDecoder.decryptString("");
                zPosition = StringDecoder.decryptString("");
            } else {
                position = getPositionMode(advPlacement.getString(StringDecoder.decryptString("")));
                if (advPlacement.isNull(StringDecoder.decryptString(""))) {
                    alignment = StringDecoder.decryptString("");
                } else {
                    alignment = mapAlignment(advPlacement.getString(StringDecoder.decryptString("")));
                }

                if (advPlacement.isNull(StringDecoder.decryptString(""))) {
                    zPosition = StringDecoder.decryptString("");
                } else {
                    zPosition = advPlacement.getString(StringDecoder.decryptString("")).trim();
                }
            }
        }
        final String durationMode = (style.isNull(StringDecoder.decryptString("")))
                ? StringDecoder.decryptString("") : style.getString(StringDecoder.decryptString("")).trim();
        String containerMode = StringDecoder.decryptString("");
        // The container mode stays at its default when the key is absent; three known values map
        // to specific modes and any other string maps to a fourth.
        if (!style.isNull(StringDecoder.decryptString(""))) {
            final String windowMode = style.getString(StringDecoder.decryptString("")).trim();
            if (StringDecoder.decryptString("").equals(windowMode)) {
                containerMode = StringDecoder.decryptString("");
            } else if (StringDecoder.decryptString("").equals(windowMode)) {
                containerMode = StringDecoder.decryptString("");
            } else if (StringDecoder.decryptString("").equals(windowMode)) {
                containerMode = StringDecoder.decryptString("");
            } else {
                containerMode = StringDecoder.decryptString("");
            }
        }

        final AdFormat exposure = parseTimings(style);
        return new AdLayout(pos.x, pos.y, dims.x, dims.y, initPos.x, initPos.y, initDims.x, initDims.y, containerMode, position, alignment, zPosition, durationMode, exposure);
    }

	/**
	 * Both timing objects are optional; each is null when its key is absent or holds a non-object
	 * value.
	 */
	private AdFormat parseTimings(final JSONObject style) throws JSONException {
        AdFormat.FormatParams beginOptions = null;
	    AdFormat.FormatParams finishOptions = null;

        if (!style.isNull(StringDecoder.decryptString(""))) {
            beginOptions = parseNullableMetrics(style.optJSONObject(StringDecoder.decryptString("")));
        }
        if (!style.isNull(StringDecoder.decryptString(""))) {
            finishOptions = parseNullableMetrics(style.optJSONObject(StringDecoder.decryptString("")));
        }

	    return new AdFormat(beginOptions, finishOptions);
	}

    /**
     * Same placement and duration handling as buildLayout, plus required media settings: a missing
     * media object throws, and the minimum play duration is parsed as a double and truncated, for
     * example 5.7 becomes 5. An unparsable duration is reported and rethrown as a JSONException
     * carrying the cause, so parseNode drops the node.
     */
    private ExtendedAd.ExtendedAdParams buildVideoLayout(final Point pos, final Point dims, final Point initPos,
                                                         final Point initDims, final JSONObject style) throws JSONException {
        String alignment;
        String position;
        String zPosition;
        if (style.isNull(StringDecoder.decryptString(""))) {
            alignment = StringDecoder.decryptString("");
            position = StringDecoder.decryptString("");
            zPosition = StringDecoder.decryptString("");
        } else {
            JSONObject advPlacement = style.getJSONObject(StringDecoder.decryptString(""));
            if (advPlacement.isNull(StringDecoder.decryptString(""))) {
                alignment = StringDecoder.decryptString("");
                position = StringDecoder.decryptString("");
                zPosition = StringDecoder.decryptString("");
            } else {
                position = getPositionMode(advPlacement.getString(StringDecoder.decryptString("")));
                if (advPlacement.isNull(StringDecoder.decryptString(""))) {
                    alignment = StringDecoder.decryptString("");
                } else {
                    alignment = mapAlignment(advPlacement.getString(StringDecoder.decryptString("")));
                }

                if (advPlacement.isNull(StringDecoder.decryptString(""))) {
                    zPosition = StringDecoder.decryptString("");
                } else {
                    zPosition = advPlacement.getString(StringDecoder.decryptString("")).trim();
                }
            }
        }
        final String durationMode = (style.isNull(StringDecoder.decryptString(""))) ? StringDecoder.decryptString("") : style.getString(StringDecoder.decryptString("")).trim();

        final JSONObject media = style.getJSONObject(StringDecoder.decryptString(""));
        final int minimumPlayDuration;
        try {
            minimumPlayDuration = (int) Double.parseDouble(media.getString(StringDecoder.decryptString("")));
        } catch (NumberFormatException e) {
            final JSONException jsonException = new JSONException(e.getMessage());
            jsonException.initCause(e);
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
            throw jsonException;
        }
        final int buttonExpirationTime;
        // A missing expiration means no expiry and is stored as Integer.MAX_VALUE.
        if (media.isNull(StringDecoder.decryptString(""))) {
            buttonExpirationTime = Integer.MAX_VALUE;
        } else {
            buttonExpirationTime = (int) Double.parseDouble(media.getString(StringDecoder.decryptString("")));
        }
        String timerLabel = media.isNull(StringDecoder.decryptString("")) ? StringDecoder.decryptString("") : media.getString(StringDecoder.decryptString("")).trim();
        final String[] allowedFormat;

        // A missing or empty format list becomes a one-entry default array, so the params always
        // carry at least one format.
        if (media.isNull(StringDecoder.decryptString(""))) {
            allowedFormat = new String[] { StringDecoder.decryptString("") };
        } else {
            final int count = media.getJSONArray(StringDecoder.decryptString("")).length();
            if (count == 0) {
                allowedFormat = new String[] { StringDecoder.decryptString("") };
            } else {
                allowedFormat = new String[count];
                for (int idx = 0; idx < count; ++idx) {
                    allowedFormat[idx] = mapFormat(media.getJSONArray(StringDecoder.decryptString("")).getString(idx));
                }
            }
        }
        int autoCollapseBehavior;
 	    // Collapse behaviour is 0 unless one of two known values gives 2 or 1.
 	    if (!media.isNull(StringDecoder.decryptString(""))) {

 	        final String autoCollapse = media.getString(StringDecoder.decryptString("")).trim();

 	        if (StringDecoder.decryptString("").equals(autoCollapse)) {
 	            autoCollapseBehavior = 2;
 	        } else if (StringDecoder.decryptString("").equals(autoCollapse)) {
 	            autoCollapseBehavior = 1;
 	        } else {
 	            autoCollapseBehavior = 0;
 	        }
 	    } else {

 	        autoCollapseBehavior = 0;
 	    }

         final AdFormat exposure = parseTimings(style);
         return new ExtendedAd.ExtendedAdParams(pos.x, pos.y, dims.x, dims.y, initPos.x, initPos.y, initDims.x, initDims.y, position, alignment, zPosition, durationMode, minimumPlayDuration, autoCollapseBehavior,
                 buttonExpirationTime, timerLabel, allowedFormat, exposure);
    }

    /**
     * Same layout and media rules as buildVideoLayout, without expiration or collapse settings,
     * and the result is a NativeContent.ContentConfig built from the minimum display duration.
     */
    private ExtendedAd.ExtendedAdParams buildImageLayout(final Point pos, final Point dims, final Point initPos,
                                                         final Point initDims, final JSONObject style) throws JSONException {
        String alignment;
        String position;
        String zPosition;
        if (style.isNull(StringDecoder.decryptString(""))) {
            alignment = StringDecoder.decryptString("");
            position = StringDecoder.decryptString("");
            zPosition = StringDecoder.decryptString("");
        } else {
            JSONObject advPlacement = style.getJSONObject(StringDecoder.decryptString(""));
            if (advPlacement.isNull(StringDecoder.decryptString(""))) {
                alignment = StringDecoder.decryptString("");
                position = StringDecoder.decryptString("");
                zPosition = StringDecoder.decryptString("");
            } else {
                position = getPositionMode(advPlacement.getString(StringDecoder.decryptString("")));
                if (advPlacement.isNull(StringDecoder.decryptString(""))) {
                    alignment = StringDecoder.decryptString("");
                } else {
                    alignment = mapAlignment(advPlacement.getString(StringDecoder.decryptString("")));
                }

                if (advPlacement.isNull(StringDecoder.decryptString(""))) {
                    zPosition = StringDecoder.decryptString("");
                } else {
                    zPosition = advPlacement.getString(StringDecoder.decryptString("")).trim();
                }
            }
        }

        final String durationMode = (style.isNull(StringDecoder.decryptString(""))) ? StringDecoder.decryptString("") : style.getString(StringDecoder.decryptString("")).trim();
        final JSONObject media = style.getJSONObject(StringDecoder.decryptString(""));
        final int minimumDisplayDuration;
        try {
            minimumDisplayDuration = (int) Double.parseDouble(media.getString(StringDecoder.decryptString("")));
        } catch (NumberFormatException e) {
            final JSONException jsonException = new JSONException(e.getMessage());
            jsonException.initCause(e);
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
            throw jsonException;
        }
        String timerLabel = media.isNull(StringDecoder.decryptString("")) ? StringDecoder.decryptString("") : media.getString(StringDecoder.decryptString("")).trim();
        final String[] allowedFormat;

        if (media.isNull(StringDecoder.decryptString(""))) {
            allowedFormat = new String[] { StringDecoder.decryptString("") };
        } else {
            final int count = media.getJSONArray(StringDecoder.decryptString("")).length();
            if (count == 0) {
                allowedFormat = new String[]{StringDecoder.decryptString("")};
            } else {
                allowedFormat = new String[count];
                for (int idx = 0; idx < count; ++idx) {
                    allowedFormat[idx] = mapFormat(media.getJSONArray(StringDecoder.decryptString("")).getString(idx));
                }
            }
        }

         final AdFormat exposure = parseTimings(style);
         return new NativeContent.ContentConfig(pos.x, pos.y, dims.x, dims.y, initPos.x, initPos.y, initDims.x, initDims.y, position, alignment, zPosition, durationMode, minimumDisplayDuration, timerLabel, allowedFormat, exposure);
    }

    /**
     * Filled by parseConfig alongside the tree: the raw state object, a synthetic root view built
     * from the top-level image and trackers, and the ad details.
     */
    final class AdState {
        JSONObject json;
        NativeAsset rootView;

        final class AdDetails {
            public String title;
            public String description;
            public String landingUrl;
            public String ctaText;
            /**
             * Declared as float, though parseConfig reads it as a long defaulting to 0.
             */
            public float duration;
            public String skipText;
            public boolean autoClose;
        }

        /**
         * A default instance exists even when the payload has no details, so readers see null
         * fields rather than a null details object.
         */
        AdDetails details = new AdDetails();
    }
}
