/*
 * Turns a server ad response into a cacheable ad object, and maps that object to and from a
 * ContentValues row. The nested factory a first reads the expiry, content type, weight and payload
 * from the response, then branches on the ad kind. One kind becomes a plain a_2 at once. For the
 * other, the asset tree is walked for tracker values, markup text and a rewarded flag, and the
 * markup is parsed by NativeResponseParser before a PersistedAd is built. Tracker entries are kept
 * as JSON array text in field n; d() rebuilds them into AssetItem sets, which a(a_2) compares. a()
 * writes the fields to a row, a(ContentValues) picks the class that reads one back, and most
 * failures end in a null ad or an empty value.
 */
package com.inmobi.ads;

import android.content.ContentValues;
import android.util.Base64;

import com.inmobi.commons.core.utilities.crypto.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * An ad response that is cached and stored as a database row.
 */
public class a_2 {
    /**
     * Tag string read by the logging paths; the static initializer sets it to an empty string.
     */
    private static final String l;
    /**
     * Row identifier: -1 for ads built from a response, read from the row otherwise; a() leaves it
     * out of the row it builds.
     */
    final int a_3;
    public final String g;
    /**
     * Creation time in epoch milliseconds, set from System.currentTimeMillis() for new ads; c()
     * adds f to it to get the expiry time.
     */
    long e;
    final String b_3;
    /**
     * Starts as an empty string for new ads; a() writes it only when it is not null.
     */
    String i;
    /**
     * Lifetime in milliseconds, or -1 for no expiry; the factory converts the response's expiry
     * seconds into this value.
     */
    long f;
    /**
     * After construction from a row it is never null, because a null lookup falls back to
     * MONETIZATION_CONTEXT_ACTIVITY; a() reads its value without a null check, so the response
     * path must pass a non-null context.
     */
    private InMobiAdRequest.MonetizationContext o;
    /**
     * Payload JSON text as returned by the decryptor; b() parses it again on each call.
     */
    private final String p;
    /**
     * Full response JSON text; e() and f() reparse it on every call rather than keeping a parsed
     * copy.
     */
    final String c;
    /**
     * Rewarded flag found by walking the asset tree; stored in the row as 1 or 0.
     */
    boolean j;
    final long d_3;
    private final String m;
    String h;
    /**
     * JSON array text of tracker entries, each an object with a numeric kind and a string value;
     * null for the plain kind, in which case d() returns an empty set.
     */
    private String n;
    /**
     * Weight parsed as a float from a Base64 field of the response.
     */
    public final float k;

    /**
     * Builds cached ads from server responses and from stored rows.
     */
    static final class a {

        /**
         * Builds an ad from one server response. It returns null when the kind matches neither
         * branch, when required JSON is missing, when the markup fails to parse or is empty, and
         * when any exception is thrown; in the exception case an ExceptionReport is stored before
         * returning.
         */
        static a_2 a(JSONObject response, long sequence, String encryptionKey, String slotId, String templateId, InMobiAdRequest.MonetizationContext monetizationContext, RequestIdGenerator decryptor) {
            long lifetimeMillis;
            String trackers;
            try {
                String adKind = response.getString(StringDecoder.decryptString(""));
                long expirySeconds = response.optLong(StringDecoder.decryptString(""), -1L);
                // A missing expiry yields -1 through optLong's default, and zero or negative
                // values are treated the same way, so c() later reports no expiry.
                if (-1 == expirySeconds || expirySeconds <= 0) {
                    lifetimeMillis = -1;
                } else {
                    // Example: an expiry of 3600 seconds becomes 3,600,000 ms.
                    lifetimeMillis = TimeUnit.SECONDS.toMillis(expirySeconds);
                }
                String contentType = response.getString(StringDecoder.decryptString(""));
                // The field is Base64-decoded, passed with the decryptor's key and iv through b.a,
                // turned into a String and parsed as a float; text that does not parse throws
                // NumberFormatException, which the outer catch turns into a null result.
                float weight = Float.parseFloat(new String(b.a(Base64.decode(response.getString(StringDecoder.decryptString("")), 0), decryptor.key, decryptor.iv)));
                // optString with a null default means a missing field hands null to
                // decryptor.decrypt.
                String payload = decryptor.decrypt(response.optString(StringDecoder.decryptString(""), null));
                // selects the branch for the ad kind by its hash, as a string switch does
                char kind = 65535;
                // The hash is checked first and equals then confirms the match, so a string with a
                // colliding hash but different text keeps kind at 65535 and leads to the null
                // return.
                int hashCode = adKind.hashCode();
                if (hashCode != -1084172778) {
                    if (hashCode == 3213227 && adKind.equals(StringDecoder.decryptString(""))) {
                        kind = 1;
                    }
                } else if (adKind.equals(StringDecoder.decryptString(""))) {
                    kind = 2;
                }
                if (kind == 2) {
                    // The ad content is itself JSON held as a string inside the response, so it is
                    // parsed a second time here.
                    JSONObject adContent = new JSONObject(response.getString(StringDecoder.decryptString("")));
                    String tag = a_2.l;
                    // Without the asset node the ad cannot be built; the else branch logs an event
                    // and returns null.
                    if (!adContent.isNull(StringDecoder.decryptString(""))) {
                        JSONObject assets = adContent.getJSONObject(StringDecoder.decryptString(""));
                        // each tracker entry is a JSON object holding its kind and its value
                        JSONArray trackerArray = new JSONArray();
                        // Flagged leaf values from c are added as kind 2 and every leaf value from
                        // d as kind 1, so a flagged value appears twice, once under each kind.
                        for (String url : c(assets)) {
                            JSONObject entry = new JSONObject();
                            entry.put(StringDecoder.decryptString(""), 2);
                            entry.put(StringDecoder.decryptString(""), url);
                            trackerArray.put(entry);
                        }
                        for (String url : d(assets)) {
                            JSONObject entry = new JSONObject();
                            entry.put(StringDecoder.decryptString(""), 1);
                            entry.put(StringDecoder.decryptString(""), url);
                            trackerArray.put(entry);
                        }
                        // The markup source is the first non-blank leaf text in the asset tree;
                        // rewarded is true if any leaf has its flag set.
                        String markupSource = a(assets);
                        boolean rewarded = b(assets);
                        // Blank markup skips parsing altogether and yields a plain a_2 that still
                        // carries the trackers built so far and the rewarded flag.
                        if (markupSource.trim().length() == 0) {
                            String emptyTag = a_2.l;
                            trackers = trackerArray.toString();
                            return new a_2(response, trackers, sequence, encryptionKey, slotId, contentType, templateId, monetizationContext, rewarded, lifetimeMillis, weight, payload);
                        } else {
                            AdConfig adConfig = new AdConfig();
                            com.inmobi.commons.core.configs.ConfigManager configManager = com.inmobi.commons.core.configs.ConfigManager.getInstance();
                            // adConfig is registered with the shared ConfigManager before its
                            // resourceConfig is handed to the parser.
                            configManager.addListener(adConfig, null);
                            NativeResponseParser responseParser = new NativeResponseParser(adConfig.resourceConfig);
                            CacheAdContainer parsed = responseParser.parseResponse(markupSource);
                            // A non-zero errorCode logs an event carrying the code and then falls
                            // through to the null return below.
                            if (parsed.errorCode != 0) {
                                String errorTag = a_2.l;
                                HashMap errorData = new HashMap();
                                errorData.put(StringDecoder.decryptString(""), String.valueOf(parsed.errorCode));
                                errorData.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                                errorData.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                                com.inmobi.commons.core.events.EventManager.getInstance();
                                com.inmobi.commons.core.events.EventManager.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""), errorData);
                            } else {
                                HashMap successData = new HashMap();
                                successData.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                                com.inmobi.commons.core.events.EventManager.getInstance();
                                com.inmobi.commons.core.events.EventManager.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""), successData);
                                // Parsed trackers and event sets are stored as JSON arrays of
                                // their toString forms, not as nested objects.
                                List<NativeTracker> nativeTrackers = parsed.trackers;
                                JSONArray trackerStrings = new JSONArray();
                                for (NativeTracker nativeTracker : nativeTrackers) {
                                    trackerStrings.put(nativeTracker.toString());
                                }
                                List<NativeEventSet> events = parsed.eventSets;
                                JSONArray eventStrings = new JSONArray();
                                for (NativeEventSet event : events) {
                                    eventStrings.put(event.toString());
                                }
                                String markup = parsed.getUrl();
                                // A non-empty markup is required for a PersistedAd; a null or
                                // empty one leaves this block, logs an event and returns null.
                                if (markup != null && !markup.isEmpty()) {
                                    JSONObject markupEntry = new JSONObject();
                                    // The main markup goes in first as kind 0, followed by the
                                    // markups of the nested entries, also as kind 0.
                                    markupEntry.put(StringDecoder.decryptString(""), 0);
                                    markupEntry.put(StringDecoder.decryptString(""), markup);
                                    trackerArray.put(markupEntry);
                                    List<String> nestedMarkups = a(adContent, adConfig.resourceConfig);
                                    String countTag = a_2.l;
                                    new StringBuilder(StringDecoder.decryptString("")).append(nestedMarkups.size());
                                    for (String nestedMarkup : nestedMarkups) {
                                        JSONObject entry = new JSONObject();
                                        entry.put(StringDecoder.decryptString(""), 0);
                                        entry.put(StringDecoder.decryptString(""), nestedMarkup);
                                        trackerArray.put(entry);
                                    }
                                    // Trackers from the nested entries follow the same rule as the
                                    // top-level ones: flagged values as kind 2, every leaf value
                                    // as kind 1.
                                    for (String url : a(adContent, StringDecoder.decryptString(""))) {
                                        JSONObject entry = new JSONObject();
                                        entry.put(StringDecoder.decryptString(""), 2);
                                        entry.put(StringDecoder.decryptString(""), url);
                                        trackerArray.put(entry);
                                    }
                                    for (String url : b(adContent, StringDecoder.decryptString(""))) {
                                        JSONObject entry = new JSONObject();
                                        entry.put(StringDecoder.decryptString(""), 1);
                                        entry.put(StringDecoder.decryptString(""), url);
                                        trackerArray.put(entry);
                                    }
                                    // The trackers are serialised only after all entries,
                                    // top-level and nested, have been added, so the stored order
                                    // is top-level trackers, markups, then nested trackers.
                                    String trackersJson = trackerArray.toString();
                                    String markupText = parsed.getUrl();
                                    String firstLink = parsed.adId;
                                    String secondLink = parsed.clickUrl;
                                    String trackerStringsJson = trackerStrings.toString();
                                    String eventStringsJson = eventStrings.toString();
                                    // Besides the markup text, adId and clickUrl from the parsed
                                    // container are passed on, with the tracker and event arrays
                                    // as JSON text.
                                    return new PersistedAd(response, trackersJson, sequence, encryptionKey, slotId, contentType, templateId, markupText, firstLink, secondLink, trackerStringsJson, eventStringsJson, monetizationContext, rewarded, lifetimeMillis, weight, payload);
                                }
                                HashMap missingData = new HashMap();
                                missingData.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                                missingData.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                                com.inmobi.commons.core.events.EventManager.getInstance();
                                com.inmobi.commons.core.events.EventManager.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""), missingData);
                                String missingTag = a_2.l;
                            }
                            // Reached after a parse error or an empty parsed markup, in both cases
                            // after an event has been logged.
                            return null;
                        }
                    } else {
                        String nullTag = a_2.l;
                        // Failures while logging are caught here, so the missing-asset case still
                        // returns null instead of reaching the outer handler.
                        try {
                            HashMap eventData = new HashMap();
                            eventData.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                            eventData.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                            com.inmobi.commons.core.events.EventManager.getInstance();
                            com.inmobi.commons.core.events.EventManager.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""), eventData);
                        } catch (Exception logError) {
                            String failTag = a_2.l;
                            StringBuilder message = new StringBuilder(StringDecoder.decryptString(""));
                            message.append(logError.getMessage());
                            message.append(StringDecoder.decryptString(""));
                        }
                        return null;
                    }
                } else if (kind == 1) {
                    // The plain kind goes through the delegating constructor, so it keeps no
                    // trackers and is never rewarded.
                    return new a_2(response, sequence, encryptionKey, slotId, contentType, templateId, monetizationContext, lifetimeMillis, weight, payload);
                }
                // Any kind that matched neither branch gives null.
                return null;
            } catch (Exception error) {
                String failureTag = a_2.l;
                StringBuilder message = new StringBuilder(StringDecoder.decryptString(""));
                message.append(error.getMessage());
                com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new com.inmobi.commons.core.events.ExceptionReport(error));
                return null;
            }
        }

        /**
         * Parses every nested markup source and returns the markups that parsed without error.
         */
        private static List<String> a(JSONObject adContent, AdConfig.ResourceConfig resourceConfig) {
            ArrayList markups = new ArrayList();
            try {
                // A missing array or a non-object entry throws JSONException, which ends the loop;
                // the markups gathered up to that point are still returned.
                JSONArray entries = adContent.getJSONArray(StringDecoder.decryptString(""));
                for (int i = 0; i < entries.length(); i++) {
                    if (!entries.getJSONObject(i).isNull(StringDecoder.decryptString(""))) {
                        String markupSource = a(entries.getJSONObject(i).getJSONObject(StringDecoder.decryptString("")));
                        // Entries whose markup source is blank are skipped without parsing.
                        if (markupSource.trim().length() == 0) {
                            String emptyTag = a_2.l;
                        } else {
                            CacheAdContainer parsed = new NativeResponseParser(resourceConfig).parseResponse(markupSource);
                            // Only markups that parse with errorCode 0 and are non-empty are kept;
                            // the others are dropped without an event.
                            if (parsed != null && parsed.errorCode == 0) {
                                String markup = parsed.getUrl();
                                if (markup != null && !markup.isEmpty()) {
                                    markups.add(markup);
                                }
                            } else {
                                String errorTag = a_2.l;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                String tag = a_2.l;
            }
            return markups;
        }

        /**
         * Applies c to the sub-object of each entry in the named array and concatenates the
         * flagged leaf values in entry order; a JSONException keeps what was collected so far.
         */
        private static List<String> a(JSONObject adContent, String arrayKey) {
            ArrayList urls = new ArrayList();
            try {
                JSONArray entries = adContent.getJSONArray(arrayKey);
                for (int i = 0; i < entries.length(); i++) {
                    if (!entries.getJSONObject(i).isNull(StringDecoder.decryptString(""))) {
                        urls.addAll(c(entries.getJSONObject(i).getJSONObject(StringDecoder.decryptString(""))));
                    }
                }
            } catch (JSONException e) {
                String tag = a_2.l;
            }
            return urls;
        }

        /**
         * Same walk as the array overload of a, but it applies d, so every leaf value is collected
         * regardless of its flag.
         */
        private static List<String> b(JSONObject adContent, String arrayKey) {
            ArrayList urls = new ArrayList();
            try {
                JSONArray entries = adContent.getJSONArray(arrayKey);
                for (int i = 0; i < entries.length(); i++) {
                    if (!entries.getJSONObject(i).isNull(StringDecoder.decryptString(""))) {
                        urls.addAll(d(entries.getJSONObject(i).getJSONObject(StringDecoder.decryptString(""))));
                    }
                }
            } catch (JSONException e) {
                String tag = a_2.l;
            }
            return urls;
        }

        /**
         * Picks the class that rebuilds a row: when a certain column is missing, null or empty the
         * row is read as a plain a_2, otherwise as a PersistedAd.
         */
        static a_2 a(ContentValues contentValues) {
            if (!contentValues.containsKey(StringDecoder.decryptString("")) || contentValues.getAsString(StringDecoder.decryptString("")) == null || contentValues.getAsString(StringDecoder.decryptString("")).isEmpty()) {
                return new a_2(contentValues);
            }
            return new PersistedAd(contentValues);
        }

        /**
         * Walks the node tree and returns the first non-blank text of a leaf node.
         */
        private static String a(JSONObject node) {
            try {
                // A node whose value array is empty yields an empty string before its type is even
                // read.
                JSONArray values = node.getJSONArray(StringDecoder.decryptString(""));
                if (values.length() == 0) {
                    return "";
                }
                String nodeType = node.getString(StringDecoder.decryptString(""));
                // Leaf node: its first value is the text.
                if (nodeType.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                    return values.getString(0);
                }
                // Any type other than the leaf and container types yields an empty string.
                if (!nodeType.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                    return "";
                }
                String text = "";
                // Children are walked in order and the first non-blank text wins; if none is
                // non-blank, the last child's text is returned, which may be whitespace only.
                for (int i = 0; i < values.length(); i++) {
                    text = a(values.getJSONObject(i));
                    if (text.trim().length() != 0) {
                        return text;
                    }
                }
                return text;
            } catch (JSONException e) {
                String tag = a_2.l;
                StringBuilder message = new StringBuilder(StringDecoder.decryptString(""));
                message.append(e.getMessage());
                message.append(StringDecoder.decryptString(""));
                com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new com.inmobi.commons.core.events.ExceptionReport(e));
                return "";
            }
        }

        /**
         * Walks the node tree and returns true as soon as a leaf node has its flag set.
         */
        private static boolean b(JSONObject node) {
            try {
                JSONArray values = node.getJSONArray(StringDecoder.decryptString(""));
                if (values.length() == 0) {
                    return false;
                }
                String nodeType = node.getString(StringDecoder.decryptString(""));
                if (nodeType.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                    // A missing or null flag counts as false.
                    return !node.isNull(StringDecoder.decryptString("")) && node.getBoolean(StringDecoder.decryptString(""));
                } else if (!nodeType.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                    return false;
                } else {
                    boolean flag = false;
                    // Returns on the first child subtree that reports true; otherwise false after
                    // all children.
                    for (int i = 0; i < values.length(); i++) {
                        flag = b(values.getJSONObject(i));
                        if (flag) {
                            return flag;
                        }
                    }
                    return flag;
                }
            } catch (JSONException e) {
                String tag = a_2.l;
                StringBuilder message = new StringBuilder(StringDecoder.decryptString(""));
                message.append(e.getMessage());
                message.append(StringDecoder.decryptString(""));
                com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new com.inmobi.commons.core.events.ExceptionReport(e));
                return false;
            }
        }

        /**
         * Collects the first value of every leaf node whose flag is set.
         */
        private static List<String> c(JSONObject node) {
            ArrayList urls = new ArrayList();
            try {
                JSONArray values = node.getJSONArray(StringDecoder.decryptString(""));
                if (values.length() == 0) {
                    return urls;
                }
                String nodeType = node.getString(StringDecoder.decryptString(""));
                if (nodeType.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                    // Only leaves with a non-null true flag contribute their first value.
                    if (!node.isNull(StringDecoder.decryptString("")) && node.getBoolean(StringDecoder.decryptString(""))) {
                        urls.add(values.getString(0));
                    }
                } else if (nodeType.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                    for (int i = 0; i < values.length(); i++) {
                        // A JSONException in a child is caught inside that recursive call, so its
                        // siblings are still walked; an error in this node keeps the values added
                        // before it.
                        urls.addAll(c(values.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                String tag = a_2.l;
                StringBuilder message = new StringBuilder(StringDecoder.decryptString(""));
                message.append(e.getMessage());
                message.append(StringDecoder.decryptString(""));
            }
            return urls;
        }

        /**
         * Collects the first value of every leaf node.
         */
        private static List<String> d(JSONObject node) {
            ArrayList urls = new ArrayList();
            try {
                JSONArray values = node.getJSONArray(StringDecoder.decryptString(""));
                if (values.length() == 0) {
                    return urls;
                }
                String nodeType = node.getString(StringDecoder.decryptString(""));
                if (nodeType.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                    // Unlike c, the flag is not checked, so every leaf contributes its first
                    // value.
                    urls.add(values.getString(0));
                } else if (nodeType.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                    for (int i = 0; i < values.length(); i++) {
                        urls.addAll(d(values.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                String tag = a_2.l;
                StringBuilder message = new StringBuilder(StringDecoder.decryptString(""));
                message.append(e.getMessage());
                message.append(StringDecoder.decryptString(""));
            }
            return urls;
        }
    }

    private a_2(JSONObject response, long sequence, String encryptionKey, String slotId, String contentType, String templateId, InMobiAdRequest.MonetizationContext monetizationContext, long lifetimeMillis, float weight, String payloadJson) {
        this(response, null, sequence, encryptionKey, slotId, contentType, templateId, monetizationContext, false, lifetimeMillis, weight, payloadJson);
    }

    /**
     * Rebuilds an ad from a stored row. The integer, long and float columns are unboxed directly,
     * so each must be present in the row.
     */
    a_2(ContentValues contentValues) {
        this.a_3 = contentValues.getAsInteger(StringDecoder.decryptString("")).intValue();
        this.b_3 = contentValues.getAsString(StringDecoder.decryptString(""));
        this.m = contentValues.getAsString(StringDecoder.decryptString(""));
        this.n = contentValues.getAsString(StringDecoder.decryptString(""));
        this.c = contentValues.getAsString(StringDecoder.decryptString(""));
        this.d_3 = contentValues.getAsLong(StringDecoder.decryptString("")).longValue();
        this.e = contentValues.getAsLong(StringDecoder.decryptString("")).longValue();
        this.f = contentValues.getAsLong(StringDecoder.decryptString("")).longValue();
        this.g = contentValues.getAsString(StringDecoder.decryptString(""));
        this.h = contentValues.getAsString(StringDecoder.decryptString(""));
        // The stored value is the one a() wrote from o.value; an unknown or missing value falls
        // back to the activity context.
        this.o = InMobiAdRequest.MonetizationContext.fromValue(contentValues.getAsString(StringDecoder.decryptString("")));
        if (this.o == null) {
            this.o = InMobiAdRequest.MonetizationContext.MONETIZATION_CONTEXT_ACTIVITY;
        }
        this.i = contentValues.getAsString(StringDecoder.decryptString(""));
        // a() stores the flag as 1 or 0; any non-zero value reads back as true.
        this.j = contentValues.getAsInteger(StringDecoder.decryptString("")).intValue() != 0;
        this.k = contentValues.getAsFloat(StringDecoder.decryptString("")).floatValue();
        this.p = contentValues.getAsString(StringDecoder.decryptString(""));
    }

    /**
     * Main constructor for ads built from a response; trackers may be null, as with the plain
     * kind.
     */
    a_2(JSONObject response, String trackers, long sequence, String encryptionKey, String slotId, String contentType, String templateId, InMobiAdRequest.MonetizationContext monetizationContext, boolean rewarded, long lifetimeMillis, float weight, String payloadJson) {
        // -1 marks an ad that was not read from a row.
        this.a_3 = -1;
        this.c = response.toString();
        this.n = trackers;
        this.d_3 = sequence;
        this.b_3 = encryptionKey;
        this.m = slotId;
        // The creation time is taken here, so expiry counts from when the response is parsed.
        this.e = System.currentTimeMillis();
        this.g = contentType;
        this.h = templateId;
        this.o = monetizationContext;
        this.i = "";
        this.j = rewarded;
        this.f = lifetimeMillis;
        this.k = weight;
        this.p = payloadJson;
    }

    /**
     * Writes every field except a_3 into a new ContentValues; o must be non-null, and i is written
     * only when it is not null.
     */
    public ContentValues a() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decryptString(""), this.b_3);
        contentValues.put(StringDecoder.decryptString(""), this.m);
        contentValues.put(StringDecoder.decryptString(""), this.n);
        contentValues.put(StringDecoder.decryptString(""), this.c);
        contentValues.put(StringDecoder.decryptString(""), Long.valueOf(this.d_3));
        contentValues.put(StringDecoder.decryptString(""), Long.valueOf(this.e));
        contentValues.put(StringDecoder.decryptString(""), Long.valueOf(this.f));
        contentValues.put(StringDecoder.decryptString(""), this.g);
        contentValues.put(StringDecoder.decryptString(""), this.h);
        contentValues.put(StringDecoder.decryptString(""), this.o.value);
        if (this.i != null) {
            contentValues.put(StringDecoder.decryptString(""), this.i);
        }
        contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(this.j ? 1 : 0));
        contentValues.put(StringDecoder.decryptString(""), Float.valueOf(this.k));
        contentValues.put(StringDecoder.decryptString(""), this.p);
        return contentValues;
    }

    public final JSONObject b() {
        try {
            // A null or unparseable payload yields an empty JSONObject, so callers never receive
            // null.
            return this.p == null ? new JSONObject() : new JSONObject(this.p);
        } catch (JSONException unused) {
            return new JSONObject();
        }
    }

    /**
     * Returns the expiry time in milliseconds, or -1 when the ad never expires.
     */
    final long c() {
        // Example: e = 1,000,000 and f = 3,600,000 give 4,600,000; only -1 gets the special case.
        long lifetime = this.f;
        if (-1 == lifetime) {
            return -1L;
        }
        return this.e + lifetime;
    }

    public final Set<AssetItem> d() {
        // Rebuilds the tracker entries from n as AssetItem objects; null or empty text yields an
        // empty set.
        HashSet trackerSet = new HashSet();
        String trackers = this.n;
        if (trackers != null && trackers.length() != 0) {
            try {
                JSONArray trackerArray = new JSONArray(this.n);
                if (trackerArray.length() == 0) {
                    return trackerSet;
                }
                for (int index = 0; index < trackerArray.length(); index++) {
                    // getString returns each stored object as its JSON text, which is parsed again
                    // here.
                    JSONObject entry = new JSONObject(trackerArray.getString(index));
                    int entryKind = entry.getInt(StringDecoder.decryptString(""));
                    String value = entry.getString(StringDecoder.decryptString(""));
                    if (value != null) {
                        trackerSet.add(new AssetItem(entryKind, value));
                    }
                }
                return trackerSet;
            } catch (JSONException e) {
                com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new com.inmobi.commons.core.events.ExceptionReport(e));
            }
        }
        return trackerSet;
    }

    final String e() {
        try {
            JSONObject response = new JSONObject(this.c);
            // isNull is true for a missing key as well as for a JSON null, so both give an empty
            // string.
            return response.isNull(StringDecoder.decryptString("")) ? "" : response.getString(StringDecoder.decryptString(""));
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new com.inmobi.commons.core.events.ExceptionReport(e));
            return "";
        }
    }

    /**
     * Two ads match when their tracker sets are equal, as Set.equals decides using AssetItem's
     * equality.
     */
    final boolean a(a_2 other) {
        return d().equals(other.d());
    }

    public final JSONObject f() {
        try {
            JSONObject response = new JSONObject(this.c);
            // Returns null when the key is absent, when its value is not an object, or when the
            // stored response text does not parse.
            if (response.has(StringDecoder.decryptString(""))) {
                return response.getJSONObject(StringDecoder.decryptString(""));
            }
        } catch (JSONException e) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new com.inmobi.commons.core.events.ExceptionReport(e));
        }
        return null;
    }

    static {
        l = "";
    }
}
