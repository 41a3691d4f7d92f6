/*
 * Holds the ad settings, with defaults built in the constructor, loading from JSON in fromJson,
 * writing back in toJson and range checks in isPersistent. Slots, placements and request policies
 * each keep one default entry plus named overrides. Fields an override leaves out inherit the
 * default's value, and getSlot, getPlacement and getPolicy return the default when a name has no
 * entry. The constructor builds its slot and placement defaults as JSON and feeds them through the
 * same parseSlots and parsePlacements used for loaded input, so both paths fill the same maps.
 * Nested static classes hold the grouped settings; fromJson overwrites their fields in place
 * rather than replacing them.
 */
package com.inmobi.ads;

import android.graphics.Color;

import com.inmobi.commons.core.configs.BaseConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Overrides BaseConfig's key, JSON round-trip, validation and fallback hooks; every JSON key used
 * here comes from StringDecoder.decryptString.
 */
public final class AdConfig extends BaseConfig {
    // === Top-level Fields ===
    String primaryUrl;
    /**
     * Like primaryUrl, isPersistent requires this to start with one of two decoded prefixes;
     * fromJson keeps the current value when its key is absent.
     */
    public String secondaryUrl;
    /**
     * isPersistent requires 0 <= minBatch <= maxBatch and batchSize > 0; the defaults 20, 60 and
     * 60 pass, while minBatch 70 with maxBatch 60 fails.
     */
    public int minBatch;
    int maxBatch;
    int batchSize;
    boolean enabled;

    /**
     * These group objects are created once and then mutated field by field by fromJson, so
     * references handed out earlier see the new values.
     */
    public ConnectionConfig connectionConfig;
    public ThemeConfig themeConfig;
    public NetworkConfig networkConfig;
    /**
     * These four static flags supply the boolean put first into each of the four placement objects
     * the constructor builds.
     */
    private static boolean reportOnLaunch = true;
    private static boolean reportOnResume = false;
    private static boolean reportOnTimer = true;
    private static boolean reportOnFailure = true;
    public ImageConfig imageConfig;
    public ResourceConfig resourceConfig;
    public DiskConfig diskConfig;
    public VideoConfig videoConfig = new VideoConfig();

    /**
     * getPolicy returns this when no named policy matches; fromJson replaces it with a fresh
     * instance on every load.
     */
    private RequestPolicy defaultPolicy;
    /**
     * Named request policies keyed by their JSON key; fromJson puts entries into this map but does
     * not clear it first.
     */
    private Map<String, RequestPolicy> policies;
    /**
     * parsePlacements keeps a placement override only when its key is in this list, so any id not
     * listed here is dropped on load.
     */
    private List<String> placementIds;

    /**
     * Class-wide monitor shared by all instances; fromJson holds it while clearing and refilling
     * fontNames and allowedTypes.
     */
    private static final Object lock = new Object();
    private static final String EMPTY = "";
    /**
     * getSlot falls back to this; parseSlots replaces it and rebuilds the slots map on each call.
     */
    private SlotConfig defaultSlot;
    private Map<String, SlotConfig> slots;
    /**
     * getPlacement falls back to this; parsePlacements replaces it along with a new placements
     * map.
     */
    PlacementConfig defaultPlacement;
    Map<String, PlacementConfig> placements;

    /**
     * Free-form JSON passed through unchanged; toJson writes it only when non-null.
     */
    public JSONObject extras;

    // === Constructor ===
    public AdConfig() {
        // URLs start from decoded constants; isPersistent rejects them unless they match one of
        // its accepted prefixes.
        primaryUrl = StringDecoder.decryptString(EMPTY);
        secondaryUrl = StringDecoder.decryptString(EMPTY);

        // Defaults chosen so a freshly built instance satisfies the batch check in isPersistent.
        minBatch = 20;
        maxBatch = 60;
        batchSize = 60;
        enabled = false;

        // Each group constructor sets its own defaults, which fromJson later overwrites.
        connectionConfig = new ConnectionConfig();
        themeConfig = new ThemeConfig();
        networkConfig = new NetworkConfig();
        imageConfig = new ImageConfig();
        resourceConfig = new ResourceConfig();
        diskConfig = new DiskConfig();

        defaultPolicy = new RequestPolicy();
        policies = new HashMap<>();

        // placementIds must be filled before parsePlacements runs at the end of this constructor;
        // if it were still null there, the key filter would drop every override and leave only the
        // default placement.
        placementIds = new LinkedList<String>();
        placementIds.add(StringDecoder.decryptString(EMPTY));
        placementIds.add(StringDecoder.decryptString(EMPTY));
        placementIds.add(StringDecoder.decryptString(EMPTY));

        // Builds the default slot JSON in the same shape fromJson receives, so parseSlots is the
        // single place that turns JSON into SlotConfig objects.
        try {
            JSONObject slotsJson = new JSONObject();
            // The default slot carries five values whose types line up with parseSlots' int, int,
            // int, long and boolean reads; all five are required there.
            JSONObject defaultSlotJson = new JSONObject();
            defaultSlotJson.put(StringDecoder.decryptString(EMPTY), 1);
            defaultSlotJson.put(StringDecoder.decryptString(EMPTY), 1);
            defaultSlotJson.put(StringDecoder.decryptString(EMPTY), 0);
            defaultSlotJson.put(StringDecoder.decryptString(EMPTY), 3300);
            defaultSlotJson.put(StringDecoder.decryptString(EMPTY), false);
            slotsJson.put(StringDecoder.decryptString(EMPTY), defaultSlotJson);

            // Each specific slot carries only four values, so whatever field parseSlots reads that
            // is missing here falls back to the default slot's value through the opt calls.
            JSONObject specificOne = new JSONObject();
            specificOne.put(StringDecoder.decryptString(EMPTY), 1);
            specificOne.put(StringDecoder.decryptString(EMPTY), 1);
            specificOne.put(StringDecoder.decryptString(EMPTY), 1);
            specificOne.put(StringDecoder.decryptString(EMPTY), 3300);
            slotsJson.put(StringDecoder.decryptString(EMPTY), specificOne);

            JSONObject specificTwo = new JSONObject();
            specificTwo.put(StringDecoder.decryptString(EMPTY), 1);
            specificTwo.put(StringDecoder.decryptString(EMPTY), 1);
            specificTwo.put(StringDecoder.decryptString(EMPTY), 1);
            specificTwo.put(StringDecoder.decryptString(EMPTY), 3300);
            slotsJson.put(StringDecoder.decryptString(EMPTY), specificTwo);

            JSONObject specificThree = new JSONObject();
            // The third specific slot differs from the other two only in this first value, 100
            // instead of 1.
            specificThree.put(StringDecoder.decryptString(EMPTY), 100);
            specificThree.put(StringDecoder.decryptString(EMPTY), 1);
            specificThree.put(StringDecoder.decryptString(EMPTY), 1);
            specificThree.put(StringDecoder.decryptString(EMPTY), 3300);
            slotsJson.put(StringDecoder.decryptString(EMPTY), specificThree);

            // parseSlots removes the default entry from slotsJson and turns every remaining entry
            // into a named slot.
            parseSlots(slotsJson);

            // Constructor default for extras; a loaded config keeps this when its JSON has no
            // extras key.
            JSONObject extrasJson = new JSONObject();
            extrasJson.put(StringDecoder.decryptString(EMPTY), true);
            extrasJson.put(StringDecoder.decryptString(EMPTY), 0);
            extras = extrasJson;

            // Builds four placement objects of the same shape: a boolean flag, then int and long
            // scalars, then a limits object that parseWindows reads.
            JSONObject placementJson = new JSONObject();
            JSONObject launchPlacement = new JSONObject();
            launchPlacement.put(StringDecoder.decryptString(EMPTY), reportOnLaunch);
            launchPlacement.put(StringDecoder.decryptString(EMPTY), 0);
            launchPlacement.put(StringDecoder.decryptString(EMPTY), 86400l);
            launchPlacement.put(StringDecoder.decryptString(EMPTY), 1000);
            launchPlacement.put(StringDecoder.decryptString(EMPTY), 50l);
            launchPlacement.put(StringDecoder.decryptString(EMPTY), 20l);
            // Each placement gets its own limits object from a separate buildDefaultLimits call
            // rather than sharing one instance.
            final JSONObject launchWindows = buildDefaultLimits();
            launchPlacement.put(StringDecoder.decryptString(EMPTY), launchWindows);

            JSONObject resumePlacement = new JSONObject();
            resumePlacement.put(StringDecoder.decryptString(EMPTY), reportOnResume);
            resumePlacement.put(StringDecoder.decryptString(EMPTY), 0);
            resumePlacement.put(StringDecoder.decryptString(EMPTY), 86400l);
            resumePlacement.put(StringDecoder.decryptString(EMPTY), 1000);
            resumePlacement.put(StringDecoder.decryptString(EMPTY), 50l);
            resumePlacement.put(StringDecoder.decryptString(EMPTY), 20l);
            final JSONObject resumeWindows = buildDefaultLimits();
            resumePlacement.put(StringDecoder.decryptString(EMPTY), resumeWindows);

            JSONObject timerPlacement = new JSONObject();
            timerPlacement.put(StringDecoder.decryptString(EMPTY), reportOnTimer);
            timerPlacement.put(StringDecoder.decryptString(EMPTY), 0);
            timerPlacement.put(StringDecoder.decryptString(EMPTY), 86400l);
            timerPlacement.put(StringDecoder.decryptString(EMPTY), 1000);
            timerPlacement.put(StringDecoder.decryptString(EMPTY), 50l);
            timerPlacement.put(StringDecoder.decryptString(EMPTY), 20l);
            final JSONObject timerWindows = buildDefaultLimits();
            timerPlacement.put(StringDecoder.decryptString(EMPTY), timerWindows);

            JSONObject failurePlacement = new JSONObject();
            failurePlacement.put(StringDecoder.decryptString(EMPTY), reportOnFailure);
            failurePlacement.put(StringDecoder.decryptString(EMPTY), 0);
            failurePlacement.put(StringDecoder.decryptString(EMPTY), 86400l);
            failurePlacement.put(StringDecoder.decryptString(EMPTY), 1000);
            failurePlacement.put(StringDecoder.decryptString(EMPTY), 50l);
            failurePlacement.put(StringDecoder.decryptString(EMPTY), 20l);
            final JSONObject failureWindows = buildDefaultLimits();
            failurePlacement.put(StringDecoder.decryptString(EMPTY), failureWindows);

            // One of these four entries is taken as the default and removed by parsePlacements;
            // the others survive only if their keys appear in placementIds.
            placementJson.put(StringDecoder.decryptString(EMPTY), launchPlacement);
            placementJson.put(StringDecoder.decryptString(EMPTY), resumePlacement);
            placementJson.put(StringDecoder.decryptString(EMPTY), timerPlacement);
            placementJson.put(StringDecoder.decryptString(EMPTY), failurePlacement);

            // A JSONException here or in the slot parsing above stops the rest of the constructor,
            // and only the fields already assigned keep their values.
            parsePlacements(placementJson);
        } catch (JSONException e) {
        }
    }

    /**
     * Returns a limits object with two window entries, each holding a long and two ints, matching
     * the getLong and two getInt reads in parseWindows.
     */
    private static JSONObject buildDefaultLimits() throws JSONException {
        JSONObject windowsJson = new JSONObject();
        JSONObject clickWindow = new JSONObject();
        clickWindow.put(StringDecoder.decryptString(EMPTY), 3l);
        clickWindow.put(StringDecoder.decryptString(EMPTY), 2);
        clickWindow.put(StringDecoder.decryptString(EMPTY), 85);
        windowsJson.put(StringDecoder.decryptString(EMPTY), clickWindow);

        JSONObject impressionWindow = new JSONObject();
        impressionWindow.put(StringDecoder.decryptString(EMPTY), 3l);
        impressionWindow.put(StringDecoder.decryptString(EMPTY), 2);
        impressionWindow.put(StringDecoder.decryptString(EMPTY), 85);
        windowsJson.put(StringDecoder.decryptString(EMPTY), impressionWindow);
        return windowsJson;
    }

    @Override
    public final String getKey() {
        // Returns a fixed decoded string as this config's key.
        return StringDecoder.decryptString(EMPTY);
    }

    // === Serialization ===
    @Override
    public final void fromJson(JSONObject jsonObject) throws JSONException {
        // The base class reads its own fields first; after that, every getX call below throws
        // JSONException on a missing key and stops the load, so earlier fields stay overwritten
        // while later ones keep their old values.
        super.fromJson(jsonObject);

        // Both URLs are optional; when a key is absent the current value is kept.
        if (jsonObject.has(StringDecoder.decryptString(EMPTY))) {
            primaryUrl = jsonObject.getString(StringDecoder.decryptString(EMPTY));
        }

        if (jsonObject.has(StringDecoder.decryptString(EMPTY))) {
            secondaryUrl = jsonObject.getString(StringDecoder.decryptString(EMPTY));
        }

        // Batch fields and the enabled flag are required.
        minBatch = jsonObject.getInt(StringDecoder.decryptString(EMPTY));
        maxBatch = jsonObject.getInt(StringDecoder.decryptString(EMPTY));
        batchSize = jsonObject.getInt(StringDecoder.decryptString(EMPTY));
        enabled = jsonObject.getBoolean(StringDecoder.decryptString(EMPTY));

        // parseSlots removes the default entry from the nested object it is given, so the caller's
        // JSON is changed by this call.
        parseSlots(jsonObject.getJSONObject(StringDecoder.decryptString(EMPTY)));

        parsePlacements(jsonObject.getJSONObject(StringDecoder.decryptString(EMPTY)));

        // This local shadows the policies field, which is why the loop below writes through
        // this.policies.
        JSONObject policies = jsonObject.getJSONObject(StringDecoder.decryptString(EMPTY));
        JSONObject defaultJson = policies.getJSONObject(StringDecoder.decryptString(EMPTY));
        // The default policy's three fields are all required, unlike the named ones below.
        defaultPolicy = new RequestPolicy();
        defaultPolicy.enabled = defaultJson.getBoolean(StringDecoder.decryptString(EMPTY));
        defaultPolicy.ttlSeconds = defaultJson.getLong(StringDecoder.decryptString(EMPTY));
        defaultPolicy.retryCount = defaultJson.getInt(StringDecoder.decryptString(EMPTY));

        // Removing the default key stops the loop from also storing the default as a named policy.
        policies.remove(StringDecoder.decryptString(EMPTY));

        Iterator<String> keys = policies.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject json = policies.getJSONObject(key);
            RequestPolicy policy = new RequestPolicy();
            // Missing fields inherit from the default; for example, an entry holding only a retry
            // count of 2 gets the default's enabled flag and ttlSeconds.
            policy.enabled = json.optBoolean(StringDecoder.decryptString(EMPTY), defaultPolicy.enabled);
            policy.ttlSeconds = json.optLong(StringDecoder.decryptString(EMPTY), defaultPolicy.ttlSeconds);
            policy.retryCount = json.optInt(StringDecoder.decryptString(EMPTY), defaultPolicy.retryCount);

            this.policies.put(key, policy);
        }

        // All six connection fields are required.
        JSONObject conn = jsonObject.getJSONObject(StringDecoder.decryptString(EMPTY));
        connectionConfig.retries = conn.getInt(StringDecoder.decryptString(EMPTY));
        connectionConfig.connectTimeoutSeconds = conn.getInt(StringDecoder.decryptString(EMPTY));
        connectionConfig.readTimeoutSeconds = conn.getInt(StringDecoder.decryptString(EMPTY));
        connectionConfig.backoffMs = conn.getInt(StringDecoder.decryptString(EMPTY));
        connectionConfig.maxParallel = conn.getInt(StringDecoder.decryptString(EMPTY));
        connectionConfig.refreshIntervalSeconds = conn.getLong(StringDecoder.decryptString(EMPTY));

        JSONObject theme = jsonObject.getJSONObject(StringDecoder.decryptString(EMPTY));
        themeConfig.minWidth = theme.getInt(StringDecoder.decryptString(EMPTY));
        themeConfig.height = theme.getInt(StringDecoder.decryptString(EMPTY));
        themeConfig.width = theme.getInt(StringDecoder.decryptString(EMPTY));
        themeConfig.borderWidth = theme.getInt(StringDecoder.decryptString(EMPTY));
        themeConfig.backgroundColorName = theme.getString(StringDecoder.decryptString(EMPTY));
        themeConfig.showBorder = theme.getBoolean(StringDecoder.decryptString(EMPTY));
        themeConfig.closeDelaySeconds = theme.getInt(StringDecoder.decryptString(EMPTY));
        themeConfig.maxTitleLength = theme.getInt(StringDecoder.decryptString(EMPTY));

        // The only optional theme field; it defaults to false when absent.
        themeConfig.showProgress = theme.optBoolean(StringDecoder.decryptString(EMPTY), false);

        // Read from a nested object with getInt and widened into the long field.
        themeConfig.maxVideoBytes = theme.getJSONObject(StringDecoder.decryptString(EMPTY))
                .getInt(StringDecoder.decryptString(EMPTY));
        // The list is cleared before the array is read, so a missing nested object or array throws
        // with fontNames left empty; holding the lock stops two instances loading at once from
        // interleaving these updates.
        synchronized (lock) {
            themeConfig.fontNames.clear();
            JSONArray names = theme.getJSONObject(StringDecoder.decryptString(EMPTY))
                    .getJSONArray(StringDecoder.decryptString(EMPTY));
            for (int i = 0; i < names.length(); ++i) {
                themeConfig.fontNames.add(names.getString(i));
            }
        }
        // Read after the lock is released; like the other theme fields, it is required.
        themeConfig.autoPlay = theme.getBoolean(StringDecoder.decryptString(EMPTY));

        // All four network fields are required; isPersistent later checks baseUrl's prefix and
        // that it is not blank.
        JSONObject network = jsonObject.getJSONObject(StringDecoder.decryptString(EMPTY));
        networkConfig.maxAgeSeconds = network.getLong(StringDecoder.decryptString(EMPTY));
        networkConfig.maxRetries = network.getInt(StringDecoder.decryptString(EMPTY));
        networkConfig.timeoutSeconds = network.getInt(StringDecoder.decryptString(EMPTY));
        networkConfig.baseUrl = network.getString(StringDecoder.decryptString(EMPTY));

        // Optional; when absent, extras keeps the value set by the constructor or by an earlier
        // load.
        if (jsonObject.has(StringDecoder.decryptString(EMPTY))) {
            extras = jsonObject.getJSONObject(StringDecoder.decryptString(EMPTY));
        }

        JSONObject image = jsonObject.getJSONObject(StringDecoder.decryptString(EMPTY));
        imageConfig.qualityPercent = image.getInt(StringDecoder.decryptString(EMPTY));
        imageConfig.maxPayloadBytes = image.getInt(StringDecoder.decryptString(EMPTY));
        // Absent optional keys take the defaults given in these calls, not the ImageConfig field
        // initializers, so a load without the two flags sets cacheEnabled and prefetchEnabled to
        // false even though both start as true.
        imageConfig.thumbnailQuality = image.optInt(StringDecoder.decryptString(EMPTY), 67);
        imageConfig.minTileSize = image.optInt(StringDecoder.decryptString(EMPTY), 100);
        imageConfig.minBannerSize = image.optInt(StringDecoder.decryptString(EMPTY), 250);
        imageConfig.cacheEnabled = image.optBoolean(StringDecoder.decryptString(EMPTY), false);
        imageConfig.prefetchEnabled = image.optBoolean(StringDecoder.decryptString(EMPTY), false);

        // When the watermark object is absent, a rule like ImageConfig's constructor default is
        // used; when present, a missing flag becomes false and a missing pattern becomes the EMPTY
        // constant.
        JSONObject watermarkJson = image.optJSONObject(StringDecoder.decryptString(EMPTY));
        imageConfig.watermark = (watermarkJson != null)
                ? new PatternRule(watermarkJson.optBoolean(StringDecoder.decryptString(EMPTY), false),
                watermarkJson.optString(StringDecoder.decryptString(EMPTY), EMPTY))
                : new PatternRule(true, StringDecoder.decryptString(EMPTY));

        // The nested object is required, and so are its first two fields; cropPercent falls back
        // to 50.
        JSONObject cropJson = image.getJSONObject(StringDecoder.decryptString(EMPTY));
        imageConfig.minQuality = cropJson.getInt(StringDecoder.decryptString(EMPTY));
        imageConfig.timeoutMs = cropJson.getInt(StringDecoder.decryptString(EMPTY));
        imageConfig.cropPercent = cropJson.optInt(StringDecoder.decryptString(EMPTY), 50);

        // All three resource scalars are required; isPersistent caps maxBytes and minFreeBytes at
        // 30 MiB.
        JSONObject resource = jsonObject.getJSONObject(StringDecoder.decryptString(EMPTY));
        resourceConfig.maxConcurrent = resource.getInt(StringDecoder.decryptString(EMPTY));
        resourceConfig.minFreeBytes = resource.getLong(StringDecoder.decryptString(EMPTY));
        resourceConfig.maxBytes = resource.getLong(StringDecoder.decryptString(EMPTY));

        // Same pattern as fontNames: cleared under the shared lock, then refilled, so a missing
        // array leaves allowedTypes empty.
        synchronized (lock) {
            resourceConfig.allowedTypes.clear();
            JSONArray types = resource.getJSONArray(StringDecoder.decryptString(EMPTY));
            for (int i = 0; i < types.length(); ++i) {
                resourceConfig.allowedTypes.add(types.getString(i));
            }
        }

        // Writes into the existing ThrottleConfig instance rather than replacing it.
        ThrottleConfig throttle = resourceConfig.throttle;
        JSONObject throttleCfg = resource.getJSONObject(StringDecoder.decryptString(EMPTY));
        throttle.enabled = throttleCfg.getBoolean(StringDecoder.decryptString(EMPTY));
        throttle.windowMs = throttleCfg.getInt(StringDecoder.decryptString(EMPTY));

        JSONObject disk = jsonObject.getJSONObject(StringDecoder.decryptString(EMPTY));
        // All five disk fields are required; maxBytes is read with getInt, so values above the int
        // range do not load.
        diskConfig.priority = disk.getInt(StringDecoder.decryptString(EMPTY));
        diskConfig.maxRetries = disk.getInt(StringDecoder.decryptString(EMPTY));
        diskConfig.maxEntries = disk.getInt(StringDecoder.decryptString(EMPTY));
        diskConfig.maxBytes = disk.getInt(StringDecoder.decryptString(EMPTY));
        diskConfig.maxAgeSeconds = disk.getLong(StringDecoder.decryptString(EMPTY));
    }

    /**
     * The default placement and its limits object are required. Override scalars are optional, but
     * each override must still contain its own limits object.
     */
    private void parsePlacements(JSONObject placementJson) throws JSONException {
        JSONObject defaultJson = placementJson.getJSONObject(StringDecoder.decryptString(EMPTY));
        defaultPlacement = new PlacementConfig();
        defaultPlacement.enabled = defaultJson.getBoolean(StringDecoder.decryptString(EMPTY));
        defaultPlacement.priority = defaultJson.getInt(StringDecoder.decryptString(EMPTY));
        defaultPlacement.ttlSeconds = defaultJson.getLong(StringDecoder.decryptString(EMPTY));
        defaultPlacement.maxItems = defaultJson.getInt(StringDecoder.decryptString(EMPTY));
        defaultPlacement.minIntervalSeconds = defaultJson.getLong(StringDecoder.decryptString(EMPTY));
        defaultPlacement.maxIntervalSeconds = defaultJson.getLong(StringDecoder.decryptString(EMPTY));

        JSONObject limitsJson = defaultJson.getJSONObject(StringDecoder.decryptString(EMPTY));
        // parseWindows sets only the caps whose window keys it finds, so any cap with no matching
        // key stays null on this PlacementConfig.
        parseWindows(limitsJson, defaultPlacement);
        // Removed so the loop below handles only overrides.
        placementJson.remove(StringDecoder.decryptString(EMPTY));

        // A new map each call, so overrides from an earlier load do not carry over.
        placements = new HashMap<>();
        Iterator<String> keys = placementJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Keys not in placementIds are skipped without error.
            if (key != null && placementIds != null && placementIds.contains(key)) {
                JSONObject overrideJson = placementJson.getJSONObject(key);
                PlacementConfig override = new PlacementConfig();
                // Each scalar missing from the override inherits the default placement's value;
                // the limits below are not inherited.
                override.enabled = overrideJson.optBoolean(StringDecoder.decryptString(EMPTY), defaultPlacement.enabled);
                override.priority = overrideJson.optInt(StringDecoder.decryptString(EMPTY), defaultPlacement.priority);
                override.ttlSeconds = overrideJson.optLong(StringDecoder.decryptString(EMPTY), defaultPlacement.ttlSeconds);
                override.maxItems = overrideJson.optInt(StringDecoder.decryptString(EMPTY), defaultPlacement.maxItems);
                override.minIntervalSeconds = overrideJson.optLong(StringDecoder.decryptString(EMPTY), defaultPlacement.minIntervalSeconds);
                override.maxIntervalSeconds = overrideJson.optLong(StringDecoder.decryptString(EMPTY), defaultPlacement.maxIntervalSeconds);

                limitsJson = overrideJson.getJSONObject(StringDecoder.decryptString(EMPTY));
                parseWindows(limitsJson, override);

                placements.put(key, override);
            }
        }
    }

    /**
     * Every key in the limits object must map to an object holding one long and two ints; a
     * missing field throws JSONException.
     */
    private static void parseWindows(JSONObject json, PlacementConfig placementConfig) throws JSONException {
        Iterator<String> keysLimit = json.keys();
        while (keysLimit.hasNext()) {
            String windowKey = keysLimit.next();
            JSONObject windowJson = json.getJSONObject(windowKey);

            FrequencyCap cap = new FrequencyCap();
            cap.intervalSeconds = windowJson.getLong(StringDecoder.decryptString(EMPTY));
            cap.minCount = windowJson.getInt(StringDecoder.decryptString(EMPTY));
            cap.maxCount = windowJson.getInt(StringDecoder.decryptString(EMPTY));

            // String match done as a hash compare followed by equals: a hash hit alone is not
            // enough, and the decoded string must also be equal; an unmatched key leaves
            // windowType at -1.
            int windowType = -1;
            int hashCode = windowKey.hashCode();
            if (hashCode != -1068855134) {
                if (hashCode != -1006804125) {
                    if (hashCode == 3649301 && windowKey.equals(StringDecoder.decryptString(EMPTY))) {
                        windowType = 0;
                    }
                } else if (windowKey.equals(StringDecoder.decryptString(EMPTY))) {
                    windowType = 2;
                }
            } else if (windowKey.equals(StringDecoder.decryptString(EMPTY))) {
                windowType = 1;
            }
            // only the first window type sets the click cap; every other key sets the impression cap
            if (windowType != 0) {
                // When several keys map to the impression cap, the one the iterator yields last is
                // kept.
                placementConfig.impressionCap = cap;
                continue;
            }
            placementConfig.clickCap = cap;
        }
    }

    /**
     * Same default-plus-overrides pattern as placements, but every remaining key becomes a slot
     * with no id filter, and each field of an override is optional.
     */
    private void parseSlots(JSONObject slotJson) throws JSONException {
        JSONObject defaultJson = slotJson.getJSONObject(StringDecoder.decryptString(EMPTY));
        defaultSlot = new SlotConfig();
        defaultSlot.maxImpressions = defaultJson.getInt(StringDecoder.decryptString(EMPTY));
        defaultSlot.maxClicks = defaultJson.getInt(StringDecoder.decryptString(EMPTY));
        defaultSlot.priority = defaultJson.getInt(StringDecoder.decryptString(EMPTY));
        defaultSlot.windowSeconds = defaultJson.getLong(StringDecoder.decryptString(EMPTY));
        defaultSlot.enabled = defaultJson.getBoolean(StringDecoder.decryptString(EMPTY));

        // Removing the default entry keeps it out of the named slot map; it also changes the JSON
        // object passed in.
        slotJson.remove(StringDecoder.decryptString(EMPTY));

        slots = new HashMap<>();
        Iterator<String> slotKeys = slotJson.keys();
        while (slotKeys.hasNext()) {
            String key = slotKeys.next();
            JSONObject json = slotJson.getJSONObject(key);
            SlotConfig slot = new SlotConfig();
            slot.maxImpressions = json.optInt(StringDecoder.decryptString(EMPTY), defaultSlot.maxImpressions);
            slot.maxClicks = json.optInt(StringDecoder.decryptString(EMPTY), defaultSlot.maxClicks);
            slot.priority = json.optInt(StringDecoder.decryptString(EMPTY), defaultSlot.priority);
            slot.windowSeconds = json.optLong(StringDecoder.decryptString(EMPTY), defaultSlot.windowSeconds);
            slot.enabled = json.optBoolean(StringDecoder.decryptString(EMPTY), defaultSlot.enabled);
            slots.put(key, slot);
        }
    }

    /**
     * Writes the same groups fromJson reads, starting from the base class's JSON so its fields are
     * included.
     */
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put(StringDecoder.decryptString(EMPTY), primaryUrl);
        jsonObject.put(StringDecoder.decryptString(EMPTY), secondaryUrl);
        jsonObject.put(StringDecoder.decryptString(EMPTY), minBatch);
        jsonObject.put(StringDecoder.decryptString(EMPTY), maxBatch);
        jsonObject.put(StringDecoder.decryptString(EMPTY), batchSize);
        jsonObject.put(StringDecoder.decryptString(EMPTY), enabled);

        // The default slot goes under its fixed key and each named slot under its own name, the
        // same shape parseSlots expects.
        JSONObject slotsJson = new JSONObject();
        JSONObject defaultJson = new JSONObject();
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultSlot.maxImpressions);
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultSlot.maxClicks);
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultSlot.priority);
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultSlot.windowSeconds);
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultSlot.enabled);
        slotsJson.put(StringDecoder.decryptString(EMPTY), defaultJson);

        Iterator<Map.Entry<String, SlotConfig>> it = slots.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, SlotConfig> entry = it.next();
            JSONObject slotJson = new JSONObject();
            SlotConfig sc = entry.getValue();
            slotJson.put(StringDecoder.decryptString(EMPTY), sc.maxImpressions);
            slotJson.put(StringDecoder.decryptString(EMPTY), sc.maxClicks);
            slotJson.put(StringDecoder.decryptString(EMPTY), sc.priority);
            slotJson.put(StringDecoder.decryptString(EMPTY), sc.windowSeconds);
            slotJson.put(StringDecoder.decryptString(EMPTY), sc.enabled);
            slotsJson.put(entry.getKey(), slotJson);
        }
        jsonObject.put(StringDecoder.decryptString(EMPTY), slotsJson);
        // placementsToJson needs defaultPlacement and every stored PlacementConfig to have both
        // caps set, since windowsToJson reads fields from both.
        JSONObject placementsJson = placementsToJson();
        jsonObject.put(StringDecoder.decryptString(EMPTY), placementsJson);

        JSONObject connectionJson = new JSONObject();
        connectionJson.put(StringDecoder.decryptString(EMPTY), connectionConfig.retries);
        connectionJson.put(StringDecoder.decryptString(EMPTY), connectionConfig.connectTimeoutSeconds);
        connectionJson.put(StringDecoder.decryptString(EMPTY), connectionConfig.readTimeoutSeconds);
        connectionJson.put(StringDecoder.decryptString(EMPTY), connectionConfig.backoffMs);
        connectionJson.put(StringDecoder.decryptString(EMPTY), connectionConfig.maxParallel);
        connectionJson.put(StringDecoder.decryptString(EMPTY), connectionConfig.refreshIntervalSeconds);
        jsonObject.put(StringDecoder.decryptString(EMPTY), connectionJson);

        JSONObject themeJson = new JSONObject();
        themeJson.put(StringDecoder.decryptString(EMPTY), themeConfig.minWidth);
        themeJson.put(StringDecoder.decryptString(EMPTY), themeConfig.width);
        themeJson.put(StringDecoder.decryptString(EMPTY), themeConfig.height);
        themeJson.put(StringDecoder.decryptString(EMPTY), themeConfig.borderWidth);
        themeJson.put(StringDecoder.decryptString(EMPTY), themeConfig.backgroundColorName);
        themeJson.put(StringDecoder.decryptString(EMPTY), themeConfig.showBorder);
        themeJson.put(StringDecoder.decryptString(EMPTY), themeConfig.closeDelaySeconds);
        themeJson.put(StringDecoder.decryptString(EMPTY), themeConfig.maxTitleLength);
        themeJson.put(StringDecoder.decryptString(EMPTY), themeConfig.showProgress);

        // maxVideoBytes and the font list are grouped in one nested object, matching where
        // fromJson reads them from.
        JSONObject videoAdJson = new JSONObject();
        videoAdJson.put(StringDecoder.decryptString(EMPTY), themeConfig.maxVideoBytes);
        // The JSONArray is built from the list's current contents at this moment.
        videoAdJson.put(StringDecoder.decryptString(EMPTY), new JSONArray(themeConfig.fontNames));
        themeJson.put(StringDecoder.decryptString(EMPTY), videoAdJson);
        themeJson.put(StringDecoder.decryptString(EMPTY), themeConfig.autoPlay);

        jsonObject.put(StringDecoder.decryptString(EMPTY), themeJson);

        JSONObject networkJson = new JSONObject();
        networkJson.put(StringDecoder.decryptString(EMPTY), networkConfig.maxAgeSeconds);
        networkJson.put(StringDecoder.decryptString(EMPTY), networkConfig.maxRetries);
        networkJson.put(StringDecoder.decryptString(EMPTY), networkConfig.timeoutSeconds);
        networkJson.put(StringDecoder.decryptString(EMPTY), networkConfig.baseUrl);
        jsonObject.put(StringDecoder.decryptString(EMPTY), networkJson);

        JSONObject imageJson = new JSONObject();
        imageJson.put(StringDecoder.decryptString(EMPTY), imageConfig.qualityPercent);
        imageJson.put(StringDecoder.decryptString(EMPTY), imageConfig.maxPayloadBytes);
        imageJson.put(StringDecoder.decryptString(EMPTY), imageConfig.thumbnailQuality);
        imageJson.put(StringDecoder.decryptString(EMPTY), imageConfig.minTileSize);
        imageJson.put(StringDecoder.decryptString(EMPTY), imageConfig.minBannerSize);
        imageJson.put(StringDecoder.decryptString(EMPTY), imageConfig.cacheEnabled);
        imageJson.put(StringDecoder.decryptString(EMPTY), imageConfig.prefetchEnabled);

        // The watermark rule is written as a nested object with its flag and pattern.
        JSONObject watermarkJson = new JSONObject();
        watermarkJson.put(StringDecoder.decryptString(EMPTY), imageConfig.watermark.allowed);
        watermarkJson.put(StringDecoder.decryptString(EMPTY), imageConfig.watermark.pattern);
        imageJson.put(StringDecoder.decryptString(EMPTY), watermarkJson);

        // minQuality, timeoutMs and cropPercent go into their own nested object inside the image
        // JSON.
        JSONObject imageAdJson = new JSONObject();
        imageAdJson.put(StringDecoder.decryptString(EMPTY), imageConfig.minQuality);
        imageAdJson.put(StringDecoder.decryptString(EMPTY), imageConfig.timeoutMs);
        imageAdJson.put(StringDecoder.decryptString(EMPTY), imageConfig.cropPercent);
        imageJson.put(StringDecoder.decryptString(EMPTY), imageAdJson);

        jsonObject.put(StringDecoder.decryptString(EMPTY), imageJson);

        // Policies are built by a helper that puts the default first, then each named entry.
        JSONObject policyJson = policiesToJson();
        jsonObject.put(StringDecoder.decryptString(EMPTY), policyJson);

        JSONObject resourceJson = new JSONObject();
        resourceJson.put(StringDecoder.decryptString(EMPTY), resourceConfig.maxConcurrent);
        resourceJson.put(StringDecoder.decryptString(EMPTY), resourceConfig.minFreeBytes);
        resourceJson.put(StringDecoder.decryptString(EMPTY), resourceConfig.maxBytes);

        // Built from allowedTypes' current contents.
        JSONArray typesArray = new JSONArray(resourceConfig.allowedTypes);
        resourceJson.put(StringDecoder.decryptString(EMPTY), typesArray);

        // The throttle settings are written as a nested object inside the resource JSON.
        ThrottleConfig throttle = resourceConfig.throttle;
        JSONObject throttleJson = new JSONObject();
        throttleJson.put(StringDecoder.decryptString(EMPTY), throttle.windowMs);
        throttleJson.put(StringDecoder.decryptString(EMPTY), throttle.enabled);
        resourceJson.put(StringDecoder.decryptString(EMPTY), throttleJson);
        jsonObject.put(StringDecoder.decryptString(EMPTY), resourceJson);

        JSONObject diskJson = new JSONObject();
        diskJson.put(StringDecoder.decryptString(EMPTY), diskConfig.priority);
        diskJson.put(StringDecoder.decryptString(EMPTY), diskConfig.maxRetries);
        diskJson.put(StringDecoder.decryptString(EMPTY), diskConfig.maxEntries);
        diskJson.put(StringDecoder.decryptString(EMPTY), diskConfig.maxBytes);
        diskJson.put(StringDecoder.decryptString(EMPTY), diskConfig.maxAgeSeconds);
        jsonObject.put(StringDecoder.decryptString(EMPTY), diskJson);

        // extras is omitted when null, so fromJson on the result keeps whatever extras the target
        // already has.
        if (extras != null) {
            jsonObject.put(StringDecoder.decryptString(EMPTY), extras);
        }

        return jsonObject;
    }

    /**
     * Writes the default policy under its fixed key and then each named policy under its map key.
     */
    private JSONObject policiesToJson() throws JSONException {
        JSONObject policiesJson = new JSONObject();
        JSONObject defaultJson = new JSONObject();
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultPolicy.enabled);
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultPolicy.ttlSeconds);
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultPolicy.retryCount);
        policiesJson.put(StringDecoder.decryptString(EMPTY), defaultJson);

        Iterator<Map.Entry<String, RequestPolicy>> it = policies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, RequestPolicy> entry = it.next();
            JSONObject policyJson = new JSONObject();
            RequestPolicy policy = entry.getValue();
            policyJson.put(StringDecoder.decryptString(EMPTY), policy.enabled);
            policyJson.put(StringDecoder.decryptString(EMPTY), policy.ttlSeconds);
            policyJson.put(StringDecoder.decryptString(EMPTY), policy.retryCount);
            policiesJson.put(entry.getKey(), policyJson);
        }
        return policiesJson;
    }

    /**
     * Mirrors parsePlacements: the default under its fixed key, then each stored override under
     * its own key, each with a limits object from windowsToJson.
     */
    private JSONObject placementsToJson() throws JSONException {
        JSONObject placementsJson = new JSONObject();

        JSONObject defaultJson = new JSONObject();
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultPlacement.enabled);
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultPlacement.priority);
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultPlacement.ttlSeconds);
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultPlacement.maxItems);
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultPlacement.minIntervalSeconds);
        defaultJson.put(StringDecoder.decryptString(EMPTY), defaultPlacement.maxIntervalSeconds);

        JSONObject limitJson = windowsToJson(defaultPlacement);
        defaultJson.put(StringDecoder.decryptString(EMPTY), limitJson);
        placementsJson.put(StringDecoder.decryptString(EMPTY), defaultJson);

        Iterator<Map.Entry<String, PlacementConfig>> it = placements.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PlacementConfig> entry = it.next();
            JSONObject placementJson = new JSONObject();
            PlacementConfig pc = entry.getValue();
            placementJson.put(StringDecoder.decryptString(EMPTY), pc.enabled);
            placementJson.put(StringDecoder.decryptString(EMPTY), pc.priority);
            placementJson.put(StringDecoder.decryptString(EMPTY), pc.ttlSeconds);
            placementJson.put(StringDecoder.decryptString(EMPTY), pc.maxItems);
            placementJson.put(StringDecoder.decryptString(EMPTY), pc.minIntervalSeconds);
            placementJson.put(StringDecoder.decryptString(EMPTY), pc.maxIntervalSeconds);
            limitJson = windowsToJson(pc);
            placementJson.put(StringDecoder.decryptString(EMPTY), limitJson);

            placementsJson.put(entry.getKey(), placementJson);
        }
        return placementsJson;
    }

    /**
     * Writes the click cap and then the impression cap; both must be non-null or reading their
     * fields throws NullPointerException.
     */
    private static JSONObject windowsToJson(PlacementConfig pc) throws JSONException {
        JSONObject limitsJson = new JSONObject();

        FrequencyCap clickWindow = pc.clickCap;
        JSONObject clickJson = new JSONObject();
        clickJson.put(StringDecoder.decryptString(EMPTY), clickWindow.intervalSeconds);
        clickJson.put(StringDecoder.decryptString(EMPTY), clickWindow.minCount);
        clickJson.put(StringDecoder.decryptString(EMPTY), clickWindow.maxCount);
        limitsJson.put(StringDecoder.decryptString(EMPTY), clickJson);

        FrequencyCap impressionWindow = pc.impressionCap;
        JSONObject impressionJson = new JSONObject();
        impressionJson.put(StringDecoder.decryptString(EMPTY), impressionWindow.intervalSeconds);
        impressionJson.put(StringDecoder.decryptString(EMPTY), impressionWindow.minCount);
        impressionJson.put(StringDecoder.decryptString(EMPTY), impressionWindow.maxCount);

        limitsJson.put(StringDecoder.decryptString(EMPTY), impressionJson);

        return limitsJson;
    }

    /**
     * Runs ordered checks and returns false at the first failure. It has one side effect: when it
     * gets past the theme checks, it sets themeConfig.backgroundColor from backgroundColorName.
     */
    @Override
    public final boolean isPersistent() {
        // Each URL must start with one of two decoded prefixes, and the default slot must exist
        // and pass SlotConfig.isValid.
        if (!(primaryUrl.startsWith(StringDecoder.decryptString(EMPTY)) ||
                primaryUrl.startsWith(StringDecoder.decryptString(EMPTY)))
                || !(secondaryUrl.startsWith(StringDecoder.decryptString(EMPTY)) ||
                secondaryUrl.startsWith(StringDecoder.decryptString(EMPTY)))
                || (minBatch < 0 || maxBatch < 0 || minBatch > maxBatch || batchSize <= 0) ||
                defaultSlot == null || !defaultSlot.isValid()) {
            return false;
        }

        // One invalid named slot fails the whole config.
        Iterator<Map.Entry<String, SlotConfig>> it = slots.entrySet().iterator();
        while (it.hasNext()) {
            if (!it.next().getValue().isValid()) {
                return false;
            }
        }

        // Checks the default placement, then every override, through PlacementConfig.isValid.
        if (defaultPlacement == null || !defaultPlacement.isValid()) {
            return false;
        }

        Iterator<Map.Entry<String, PlacementConfig>> itPlacement = placements.entrySet().iterator();
        while (itPlacement.hasNext()) {
            if (!itPlacement.next().getValue().isValid()) {
                return false;
            }
        }

        // Connection, network and theme ranges: refreshIntervalSeconds and readTimeoutSeconds must
        // be positive, the other counts and sizes non-negative, and the color name non-blank.
        if (connectionConfig.refreshIntervalSeconds <= 0 || connectionConfig.maxParallel < 0
                || connectionConfig.retries < 0 || connectionConfig.connectTimeoutSeconds < 0 || connectionConfig.readTimeoutSeconds <= 0
                || connectionConfig.backoffMs < 0 || networkConfig.maxAgeSeconds < 0
                || networkConfig.timeoutSeconds < 0
                || networkConfig.maxRetries < 0 || !(networkConfig.baseUrl.startsWith(StringDecoder.decryptString(EMPTY)) ||
                networkConfig.baseUrl.startsWith(StringDecoder.decryptString(EMPTY)))
                || themeConfig.minWidth < 0 || themeConfig.height < 0
                || themeConfig.width < 0 || themeConfig.borderWidth < 0
                || themeConfig.closeDelaySeconds < 0
                || themeConfig.maxTitleLength < 0 || themeConfig.maxVideoBytes < 0
                || themeConfig.backgroundColorName == null
                || themeConfig.backgroundColorName.trim().length() == 0) {
            return false;
        }

        try {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; a name it rejects
            // throws IllegalArgumentException, which makes the config invalid, and backgroundColor
            // keeps its old value.
            themeConfig.backgroundColor = Color.parseColor(themeConfig.backgroundColorName);
        } catch (IllegalArgumentException e) {
            return false;
        }

        if (networkConfig.maxRetries < 0 || networkConfig.timeoutSeconds < 0
                || networkConfig.baseUrl == null
                || networkConfig.baseUrl.trim().length() == 0) {
            return false;
        }

        // Percentages must be in 1..100. Tile and banner sizes must be at least 50 and fit the
        // payload limit: with the defaults, 100 * 5 = 500 and 250 * 4 = 1000 are both within
        // maxPayloadBytes 1000. The watermark pattern must also start with one of two decoded
        // prefixes.
        if (imageConfig.qualityPercent <= 0 || imageConfig.qualityPercent > 100 ||
                imageConfig.maxPayloadBytes < 0 || imageConfig.thumbnailQuality <= 0 || imageConfig.thumbnailQuality > 100
                || imageConfig.minQuality <= 0 || imageConfig.minQuality > 100
                || imageConfig.timeoutMs < 0 || imageConfig.cropPercent <= 0 || imageConfig.cropPercent > 100 ||
                (imageConfig.minTileSize < 50 || imageConfig.minTileSize * 5 > imageConfig.maxPayloadBytes)
                || (imageConfig.minBannerSize < 50 || imageConfig.minBannerSize * 4 > imageConfig.maxPayloadBytes) ||
                !(imageConfig.watermark.pattern.startsWith(StringDecoder.decryptString(EMPTY))
                        || imageConfig.watermark.pattern.startsWith(StringDecoder.decryptString(EMPTY)))) {
            return false;
        }

        // Checks the default policy and every named policy through RequestPolicy.isValid.
        if (defaultPolicy == null || !defaultPolicy.isValid()) {
            return false;
        }
        for (Map.Entry<String, RequestPolicy> entry : policies.entrySet()) {
            if (!entry.getValue().isValid()) {
                return false;
            }
        }

        // 30 * 1024 * 1024 = 31457280 bytes; maxBytes and minFreeBytes must each be in
        // 1..31457280, so the defaults 31457280 and 3145728 both pass.
        if (resourceConfig.maxBytes > 30 * 1024 * 1024 ||
                resourceConfig.maxBytes <= 0 || resourceConfig.maxConcurrent < 0 || resourceConfig.minFreeBytes <= 0
                || resourceConfig.minFreeBytes > 30 * 1024 * 1024) {
            return false;
        }

        // maxEntries must be in 0..20, so the default 10 passes; the other disk fields only need
        // to be non-negative.
        return diskConfig.priority >= 0 && diskConfig.maxEntries <= 20 &&
                diskConfig.maxEntries >= 0 && diskConfig.maxAgeSeconds >= 0 && diskConfig.maxBytes >= 0 && diskConfig.maxRetries >= 0;
    }

    @Override
    public final BaseConfig getFallback() {
        // The fallback is a fresh instance holding only the constructor defaults.
        return new AdConfig();
    }

    public final SlotConfig getSlot(String name) {
        // HashMap.get returns null for an unknown or null name, so either case yields defaultSlot.
        SlotConfig sc = slots.get(name);
        return sc == null ? defaultSlot : sc;
    }

    public final PlacementConfig getPlacement(String name) {
        // The lookup key is the given name followed by a decoded suffix, so placement keys only
        // match when they end with that suffix; a null name becomes the text "null" plus the
        // suffix.
        String key = name + StringDecoder.decryptString(EMPTY);
        PlacementConfig pc = placements.get(key);
        return pc == null ? defaultPlacement : pc;
    }

    public final RequestPolicy getPolicy(String name) {
        // Unknown names get defaultPolicy, the same object for every miss.
        RequestPolicy rc = policies.get(name);
        return rc == null ? defaultPolicy : rc;
    }

    /**
     * Connection defaults: 3 retries, 60 s connect, 120 s read, 500 ms backoff, 10 parallel, and a
     * 10800 s (3 h) refresh, all within isPersistent's ranges.
     */
    public static final class ConnectionConfig {
        public long refreshIntervalSeconds;
        public int maxParallel;
        public int backoffMs;
        public int readTimeoutSeconds;
        public int connectTimeoutSeconds;
        public int retries;

        public ConnectionConfig() {
            retries = 3;
            connectTimeoutSeconds = 60;
            readTimeoutSeconds = 120;
            backoffMs = 500;
            maxParallel = 10;
            refreshIntervalSeconds = 10800;

        }
    }

    /**
     * maxBytes defaults to 100 * 1024 * 1024 = 104857600 and maxAgeSeconds to 72 * 3600 = 259200,
     * i.e. three days.
     */
    public static final class DiskConfig {
        public long maxAgeSeconds;
        public long maxBytes;
        int maxEntries;
        public int priority;
        public int maxRetries;

        public DiskConfig() {
            maxRetries = 3;
            priority = 1;
            maxEntries = 10;
            maxBytes = 100 * 1024 * 1024;
            maxAgeSeconds = 72 * 3600;
        }
    }

    public static final class FrequencyCap {
        public long intervalSeconds;
        public int maxCount;
        public int minCount;

        /**
         * Accepts intervals of 1..60 seconds with 0 < minCount <= maxCount <= 97; for example
         * interval 3, min 2, max 85 passes, while interval 61 or min 90 with max 85 fails.
         */
        public final boolean isValid() {
            return intervalSeconds > 0 && intervalSeconds <= 1 * 60 && minCount > 0 &&
                    minCount <= maxCount && maxCount > 0 && maxCount <= 97;
        }
    }

    /**
     * The field initializers apply only to a new instance; on load, fromJson's opt defaults decide
     * the values of the optional fields instead.
     */
    public static final class ImageConfig {
        public int timeoutMs;
        PatternRule watermark;
        int thumbnailQuality = 67;
        int maxPayloadBytes = 1000;
        boolean cacheEnabled = true;
        boolean prefetchEnabled = true;
        int minQuality = 50;
        int cropPercent = 50;
        int minTileSize = 100;
        int minBannerSize = 250;
        int qualityPercent = 50;

        public ImageConfig() {
            watermark = new PatternRule(true, StringDecoder.decryptString(EMPTY));
            timeoutMs = 2_000;
        }
    }

    public static final class NetworkConfig {
        public long maxAgeSeconds;
        public int maxRetries;
        public String baseUrl;
        public int timeoutSeconds;

        public NetworkConfig() {
            // 5 * 24 * 60 * 60 = 432000 seconds.
            maxAgeSeconds = 5L * 24 * 60 * 60;
            maxRetries = 3;
            timeoutSeconds = 60;
            baseUrl = StringDecoder.decryptString(EMPTY);
        }
    }

    /**
     * A flag plus a pattern string; isPersistent requires the pattern to start with one of two
     * decoded prefixes.
     */
    public static final class PatternRule {
        String pattern;
        boolean allowed;

        public PatternRule(boolean allowed, String pattern) {
            this.allowed = allowed;
            this.pattern = pattern;
        }
    }

    public static final class PlacementConfig {
        public long ttlSeconds;
        public long maxIntervalSeconds;
        public FrequencyCap clickCap;
        public int priority;
        public long minIntervalSeconds;
        public int maxItems;
        public FrequencyCap impressionCap;
        public boolean enabled;

        /**
         * Requires 1 <= minInterval <= 60, minInterval <= maxInterval <= 180, maxInterval <= ttl
         * <= 86400, priority 0..3, maxItems 1..1000, and both caps valid. For example min 20, max
         * 50, ttl 86400, 1000 items and priority 0 pass; min 50 with max 20 fails.
         */
        public final boolean isValid() {
            return maxIntervalSeconds >= minIntervalSeconds && maxIntervalSeconds <= ttlSeconds &&
                    ttlSeconds >= minIntervalSeconds && impressionCap.isValid() && clickCap.isValid()
                    && priority >= 0 && priority <= 3 && ttlSeconds > 0 && ttlSeconds <= 24 * 60 * 60 &&
                    (maxItems > 0 && maxItems <= 1000) && maxIntervalSeconds > 0 && maxIntervalSeconds <= 3 * 60
                    && (minIntervalSeconds > 0 && minIntervalSeconds <= 1 * 60);
        }
    }

    public static final class RequestPolicy {
        public int retryCount = 5;
        public boolean enabled = false;
        public long ttlSeconds = 72 * 3600;

        /**
         * The defaults, retryCount 5 and ttlSeconds 259200, pass; retryCount 0 fails.
         */
        public final boolean isValid() {
            return ttlSeconds >= 0 && retryCount > 0;
        }
    }

    public static final class ResourceConfig {
        public long maxBytes;
        long minFreeBytes;
        public ArrayList<String> allowedTypes;
        int maxConcurrent;
        ThrottleConfig throttle;

        public ResourceConfig() {
            maxConcurrent = 3;
            // 3145728 bytes is 3 MiB; the maxBytes default of 30 MiB sits exactly on
            // isPersistent's upper limit.
            minFreeBytes = 3145728L;
            maxBytes = 30 * 1024 * 1024;
            throttle = new ThrottleConfig();
            // Starts with five decoded entries; fromJson replaces them with the loaded array under
            // the shared lock.
            allowedTypes = new ArrayList<>(Arrays.asList(StringDecoder.decryptString(EMPTY),
                    StringDecoder.decryptString(EMPTY), StringDecoder.decryptString(EMPTY),
                    StringDecoder.decryptString(EMPTY), StringDecoder.decryptString(EMPTY)));
        }
    }

    public static final class SlotConfig {
        long windowSeconds;
        int maxImpressions = 1;
        public boolean enabled;
        int maxClicks;
        int priority;

        /**
         * maxClicks must be positive, so a bare new SlotConfig, with maxClicks 0, fails until
         * parseSlots fills it.
         */
        public final boolean isValid() {
            return maxClicks > 0 && maxImpressions >= 0 && priority >= 0 && windowSeconds >= 0;
        }
    }

    public static final class ThemeConfig {
        int borderWidth;
        int closeDelaySeconds;
        int maxTitleLength;
        public int backgroundColor;
        ArrayList<String> fontNames;
        long maxVideoBytes;
        public boolean autoPlay;
        int minWidth;
        int width;
        int height;
        String backgroundColorName;
        public boolean showBorder;
        public boolean showProgress;

        /**
         * backgroundColor is parsed here from a decoded name; Color.parseColor throws
         * IllegalArgumentException for a name it cannot parse, and isPersistent recomputes the
         * color from backgroundColorName after a load.
         */
        public ThemeConfig() {
            minWidth = 60;
            width = 320;
            height = 480;
            borderWidth = 100;
            backgroundColorName = StringDecoder.decryptString(EMPTY);
            backgroundColor = Color.parseColor(StringDecoder.decryptString(EMPTY));
            showBorder = true;
            closeDelaySeconds = 5;
            maxTitleLength = 20;
            maxVideoBytes = 5_242_880;
            // Starts with one decoded font name; fromJson clears it and refills it under the
            // shared lock.
            fontNames = new ArrayList<>(Arrays.asList(
                    StringDecoder.decryptString(EMPTY)));
            autoPlay = false;
            showProgress = false;

        }

    }

    /**
     * A single flag that defaults to false; it is not part of fromJson or toJson.
     */
    public static final class VideoConfig {
        public boolean enabled;
    }

    /**
     * Defaults to disabled with a 2000 ms window; fromJson overwrites both fields in place, and
     * isPersistent applies no range check to them.
     */
    public static final class ThrottleConfig {
        boolean enabled;
        int windowMs;

        public ThrottleConfig() {
            enabled = false;
            windowMs = 2000;
        }
    }
}
