/*
 * Parses a native ad JSON object into fields guarded by isAdValid, and reports load, impression
 * and click events to a q listener and a c logger. The load method a(Context, q, c, Map, factory)
 * stores its collaborators and takes the response code from mediation data. It then calls parseAd
 * and signals either a no-fill error or success. parseAd builds a child adapter for each element
 * of a nested array, each marked inList with its index and the total, so one response can describe
 * a group of ads. Until parsing succeeds, getters return null or a default, and text getters log a
 * view once per adapter.
 */
package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.ads.internal.action.ActionFactory;
import com.facebook.ads.internal.action.ActionUtils;
import com.facebook.ads.internal.action.b;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.protocol.a;
import com.facebook.ads.internal.s.c;
import com.facebook.ads.internal.util.z;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Adapter that parses a native ad response and tracks its impressions and clicks.
 */
public class NativeAdAdapter implements ActionUtils.ActionData, i {

    private static final String TAG = "";

    private Context context;
    private q adListener;

    c logger;
    private com.facebook.ads.internal.t.e.c adViewFactory;
    String clientToken;
    /**
     * parsed is set when parseAd finishes and valid records whether the required fields were
     * present; isAdValid needs both.
     */
    private boolean parsed;
    private boolean valid;

    private HashMap<String, String> properties = new HashMap<String, String>();

    /**
     * Stays 200 unless the load method finds mediation data, whose k() then replaces it.
     */
    private int responseCode = 200;

    private List<com.facebook.ads.internal.t.e> childAds;
    private boolean inList = false;
    /**
     * An index of -1 with inList false marks a standalone ad; parseAd sets inList, index and count
     * on each child it builds.
     */
    private int childIndex = -1;
    private int totalCount;

    private com.facebook.ads.internal.t.l adChoicesPlacement;

    private com.facebook.ads.internal.action.d adType;
    private Collection<String> urlList;

    private int viewablePercentage;
    private int minViewTime;
    private int timeoutMillis;
    private String title;
    private String subtitle;
    private String trackingId;
    private String callToAction;

    private com.facebook.ads.internal.t.i adInfo;
    private com.facebook.ads.internal.t.g coverImage;
    private com.facebook.ads.internal.t.g iconImage;
    private com.facebook.ads.internal.t.j videoInfo;
    private com.facebook.ads.internal.t.g adChoicesImage;

    private boolean videoEnabled;
    private boolean delayedTracking;
    private Uri landingUri;
    /**
     * Seconds before DelayedTrackingRunnable runs; parseAd uses 4 when the key is missing.
     */
    private int delaySeconds;

    /**
     * Null when the ad is invalid or the response had no non-empty nested array.
     */
    public List<com.facebook.ads.internal.t.e> x() {
        if (!isAdValid()) return null;
        return childAds;
    }

    public int y() { return childIndex; }

    public int z() { return totalCount; }

    /**
     * impressionLogged makes trackImpression act once; viewLogged makes logImpression call the
     * logger once, whichever text getter runs first.
     */
    private boolean impressionLogged;
    private boolean viewLogged;

    private void logImpression() {
        if (!viewLogged) {
            if (this.logger != null) {
                this.logger.a(trackingId);
            }
            viewLogged = true;
        }
    }

    public boolean isAdValid() {
        return parsed && valid;
    }

    public boolean isInList() {
        return inList;
    }

    private void parseAd(JSONObject adResponse, String placementId) {
        // A second call throws, so an adapter is parsed at most once. A null response returns
        // early with parsed still false, so every guarded getter returns null.
        if (parsed) {
            throw new IllegalStateException(StringDecoder.decryptString(""));
        }
        if (adResponse == null) {
            return;
        }
        com.facebook.ads.internal.w.b.c.a(this.context, StringDecoder.decryptString(""));
        // Children receive the parent's token rather than reading one of their own.
        clientToken = placementId;
        
        String landingUrl = com.facebook.ads.internal.w.b.k.a(adResponse, StringDecoder.decryptString(""));
        landingUri = TextUtils.isEmpty(landingUrl) ? null : Uri.parse(landingUrl);
        // Copies ten string fields into properties, each under the same key it was read with.
        for (String propName : new String[]{
            StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""),
            StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""),
            StringDecoder.decryptString(""), StringDecoder.decryptString("")}) {
            properties.put(propName, com.facebook.ads.internal.w.b.k.a(adResponse, propName));
        }
        String prompt = com.facebook.ads.internal.w.b.k.a(adResponse, StringDecoder.decryptString(""));
        if (!TextUtils.isEmpty(prompt)) {
            properties.put(StringDecoder.decryptString(""), prompt);
        }

        coverImage = com.facebook.ads.internal.t.g.a(adResponse.optJSONObject(StringDecoder.decryptString("")));
        iconImage = com.facebook.ads.internal.t.g.a(adResponse.optJSONObject(StringDecoder.decryptString("")));
        adInfo = com.facebook.ads.internal.t.i.a(adResponse.optJSONObject(StringDecoder.decryptString("")));

        trackingId = com.facebook.ads.internal.w.b.k.a(adResponse, StringDecoder.decryptString(""));
        videoEnabled = adResponse.optBoolean(StringDecoder.decryptString(""));
        delayedTracking = adResponse.optBoolean(StringDecoder.decryptString(""));
        // The defaults are a 4-second delay, 0 percent viewable, 0 minimum view time and a 1000
        // timeout, used when a key is missing or not numeric.
        delaySeconds = adResponse.optInt(StringDecoder.decryptString(""), 4);
        viewablePercentage = adResponse.optInt(StringDecoder.decryptString(""), 0);
        minViewTime = adResponse.optInt(StringDecoder.decryptString(""), 0);
        timeoutMillis = adResponse.optInt(StringDecoder.decryptString(""), 1000);
        JSONObject adChoiceCDN = adResponse.optJSONObject(StringDecoder.decryptString(""));
        JSONObject videoProperties = adResponse.optJSONObject(StringDecoder.decryptString(""));
        try {
            // A missing or empty video object, or one whose constructor throws JSONException,
            // leaves videoInfo null, and e() then reports no video.
            videoInfo = (videoProperties == null || videoProperties.length() == 0 ? null : new com.facebook.ads.internal.t.j(videoProperties));
        } catch (JSONException e) {
            videoInfo = null;
        }

        if (adChoiceCDN != null) {
            adChoicesImage = com.facebook.ads.internal.t.g.a(adChoiceCDN);
        }
        callToAction = com.facebook.ads.internal.w.b.k.a(adResponse, StringDecoder.decryptString(""));
        adType = com.facebook.ads.internal.action.d.a(adResponse.optString(StringDecoder.decryptString("")));
        JSONArray packageNamesJson = null;
        try {
            // optString yields an empty string for a missing key, which the JSONArray constructor
            // rejects; the exception is printed and null goes on to toStringSet.
            packageNamesJson = new JSONArray(adResponse.optString(StringDecoder.decryptString("")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        urlList = ActionUtils.toStringSet(packageNamesJson);
        title = com.facebook.ads.internal.w.b.k.a(adResponse, StringDecoder.decryptString(""));
        subtitle = com.facebook.ads.internal.w.b.k.a(adResponse, StringDecoder.decryptString(""));

        // Three states: a missing key gives l.a, present and true gives l.b, present and false
        // gives l.c.
        adChoicesPlacement = (!adResponse.has(StringDecoder.decryptString("")) ? com.facebook.ads.internal.t.l.a :
                adResponse.optBoolean(StringDecoder.decryptString("")) ? com.facebook.ads.internal.t.l.b : com.facebook.ads.internal.t.l.c);

        JSONArray adsArray;
        try {
            adsArray = adResponse.optJSONArray(StringDecoder.decryptString(""));
            // Each element becomes a new adapter sharing this context and logger. For a
            // three-element array the children get indices 0, 1 and 2 with count 3, and each is
            // parsed recursively and wrapped with this adapter's view factory, which the load
            // method sets before parsing.
            if (adsArray != null && adsArray.length() > 0) {
                int adsArraySize = adsArray.length();
                List<com.facebook.ads.internal.t.e> ads = new ArrayList<com.facebook.ads.internal.t.e>(adsArraySize);
                for (int q = 0; q < adsArraySize; q++) {
                    NativeAdAdapter current = new NativeAdAdapter();
                    current.context = context;
                    JSONObject child = adsArray.getJSONObject(q);
                    current.logger = logger;
                    current.inList = true;
                    current.childIndex = q;
                    current.totalCount = adsArraySize;
                    current.parseAd(child, clientToken);
                    ads.add(new com.facebook.ads.internal.t.e(context, current, null, adViewFactory));
                }
                childAds = ads;
            }
        } catch (JSONException e) {
            // A malformed element ends the loop before childAds is assigned, so no children are
            // kept, but the parent's parsing still completes.
            Log.e(TAG, StringDecoder.decryptString(""), e);
        }

        parsed = true;
        // A standalone ad needs its text property non-empty and a cover image, while a child needs
        // its property but no cover. Both need an icon unless getPlacementType reports
        // NATIVE_BANNER, which this class's own override never does.
        valid = ((!inList && !TextUtils.isEmpty(properties.get(StringDecoder.decryptString(""))) || (!TextUtils.isEmpty(properties.get(StringDecoder.decryptString(""))) && inList))
                && (coverImage != null || inList)
                && (iconImage != null || getPlacementType() == AdPlacementType.NATIVE_BANNER));

    }

    @Override
    public com.facebook.ads.internal.action.d getType() {
        return adType;
    }

    /**
     * Returns the parsed property stored under the key and logs the view on first use; returns
     * null while the ad is invalid.
     */
    public String a(String field) {
        if (!isAdValid()) return null;
        logImpression();
        return properties.get(field);
    }

    public void a(int progress) {
    }

    public void a(Context applicationContext, q adEventListener, c eventLogger, Map<String, Object> data, com.facebook.ads.internal.t.e.c viewFactory) {
        this.context = applicationContext;
        this.adListener = adEventListener;
        this.logger = eventLogger;
        this.adViewFactory = viewFactory;
        JSONObject adData = (JSONObject) data.get(StringDecoder.decryptString(""));
        com.facebook.ads.internal.m.d mediationAds = (com.facebook.ads.internal.m.d) data.get(StringDecoder.decryptString(""));

        // Without mediation data the code falls back to 200.
        responseCode = (mediationAds != null ? mediationAds.k() : 200);
        String clientToken = com.facebook.ads.internal.w.b.k.a(adData, StringDecoder.decryptString(""));

        parseAd(adData, clientToken);
        // Parsing happens before this check, so the adapter is parsed even on the no-fill path;
        // when ActionUtils handles the ad, the listener gets a NO_FILL error instead of the loaded
        // callback.
        if (ActionUtils.handleAction(applicationContext, this, eventLogger)) {
            adEventListener.a(this, new a(AdErrorType.NO_FILL, StringDecoder.decryptString("")));
            return;
        }
        if (adEventListener != null) {
            adEventListener.a(this);
        }
    }

    public void a(View view, List<View> clickableViews) { }

    public void a(q listener) {
        this.adListener = listener;
    }

    /**
     * Acts once per adapter. It notifies the listener and logs the impression with the caller's
     * arguments, adding index and count for child ads. For video or delayed-tracking ads it also
     * schedules DelayedTrackingRunnable.
     */
    public void trackImpression(Map<String, String> arguments) {
        if (!isAdValid()) return;
        if (impressionLogged) {
            return;
        }
        if (adListener != null) {
            adListener.b(this);
        }
        Map<String, String> params = new HashMap<String, String>();
        if (arguments != null) {
            params.putAll(arguments);
        }
        if (inList) {
            params.put(StringDecoder.decryptString(""), String.valueOf(childIndex));
            params.put(StringDecoder.decryptString(""), String.valueOf(totalCount));
        }
        // With an empty token or no logger the impression is not logged, yet impressionLogged is
        // still set below, so a later call does not retry.
        if (!TextUtils.isEmpty(getClientToken()) && logger != null) {
            logger.a(getClientToken(), params);
        }
        if (isVideoEnabled() || isDelayedTrackingEnabled()) {
            try {
                Map<String, String> parameters = new HashMap<String, String>();
                // Only these two arguments, when present, are copied into the runnable's separate
                // map.
                if (arguments != null && arguments.containsKey(StringDecoder.decryptString(""))) {
                    parameters.put(StringDecoder.decryptString(""), arguments.get(StringDecoder.decryptString("")));
                }
                if (arguments != null && arguments.containsKey(StringDecoder.decryptString(""))) {
                    parameters.put(StringDecoder.decryptString(""), arguments.get(StringDecoder.decryptString("")));
                }
                // new Handler() binds to the calling thread's Looper and throws on a thread
                // without one; that, like any scheduling failure, is caught and ignored. With the
                // default of 4 seconds, the runnable runs after 4000 ms.
                Handler handler = new Handler();
                handler.postDelayed(new DelayedTrackingRunnable(this, params, parameters), (delaySeconds * 1000));
            } catch (Exception e) {
            }
        }
        impressionLogged = true;
    }

    @Override
    public Collection<String> getPackageNames() {
        return urlList;
    }

    /**
     * b, c and d each pass the request map to a different logger method together with this
     * adapter's token, and do nothing without a logger.
     */
    public void b(Map<String, String> request) {
        if (logger != null) {
            logger.k(clientToken, request);
        }
    }

    /**
     * Forwards z() to each child wrapper; does nothing for a standalone ad.
     */
    public void c() {
        if (childAds!= null && !childAds.isEmpty()) {
            for (com.facebook.ads.internal.t.e child : childAds) {
                child.z();
            }
        }
    }

    public void c(Map<String, String> request) {
        if (logger != null) {
            logger.j(clientToken, request);
        }
    }

    public void d(Map<String, String> request) {
        if (logger != null) {
            logger.i(clientToken, request);
        }
    }

    public boolean isVideoEnabled() {
        return isAdValid() && videoEnabled;
    }

    /**
     * Handles a click. It is ignored while the ad is invalid, or when both the context check and
     * z.a on the arguments return true. Otherwise it notifies the listener and opens the landing
     * URI through an action, adding index and count for child ads.
     */
    public void e(Map<String, String> arguments) {
        if (!isAdValid()) {
            return;
        }
        boolean keywordFilteredMatches = com.facebook.ads.internal.r.a.j(context)
                && z.a(arguments);
        if (keywordFilteredMatches) {
            Log.e(TAG, StringDecoder.decryptString(""));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        if (arguments != null) {
            params.putAll(arguments);
        }
        com.facebook.ads.internal.w.b.c.a(context, StringDecoder.decryptString(""));
        if (adListener != null) {
            adListener.c(this);
        }
        if (inList) {
            params.put(StringDecoder.decryptString(""), String.valueOf(childIndex));
            params.put(StringDecoder.decryptString(""), String.valueOf(totalCount));
        }
        b action = ActionFactory.create(context, logger, clientToken, landingUri, params);
        if (action != null) {
            try {
                // A failing action is logged, not thrown.
                action.a();
            } catch (Exception e) {
                Log.e(TAG, StringDecoder.decryptString(""), e);
            }
        }
    }

    public boolean e() {
        return isAdValid() && videoInfo != null;
    }

    public boolean hasLink() {
        return isAdValid() && landingUri != null;
    }

    public boolean f() {
        return true;
    }

    @Override
    public String getClientToken() {
        return clientToken;
    }

    @Override
    public AdPlacementType getPlacementType() {
        return AdPlacementType.NATIVE;
    }

    public boolean isDelayedTrackingEnabled() {
        return isAdValid() && delayedTracking;
    }

    /**
     * Values outside 0 to 100 become 0: 150 and -5 both return 0, while 50 returns 50.
     */
    public int getViewablePercentage() {
        if (viewablePercentage >= 0 && viewablePercentage <= 100) {
            return viewablePercentage;
        }

        return 0;
    }

    public int j() {
        return minViewTime;
    }

    public int k() {
        return timeoutMillis;
    }

    public com.facebook.ads.internal.t.g m() {
        if (!isAdValid()) return null;
        return coverImage;
    }

    public com.facebook.ads.internal.t.g l() {
        if (!isAdValid()) return null;
        return iconImage;
    }

    public com.facebook.ads.internal.t.j n() {
        if (!isAdValid()) return null;
        return videoInfo;
    }

    /**
     * Returns the body text, shortened when too long, and logs the view on first use.
     */
    public String t() {
        if (!isAdValid()) return null;
        logImpression();
        String body = properties.get(StringDecoder.decryptString(""));
        if (body != null) {
            StringTokenizer words = new StringTokenizer(body, " ", true);
            // A body of 90 characters or fewer is kept as is, as is a body of 91 to 93 characters
            // that already ends with the decoded suffix. The tokenizer returns each space as a
            // one-character token, so count adds up words and spaces together.
            if (body.length() > 90 &&
                    (body.length() > 93 || !body.endsWith(StringDecoder.decryptString("")))) {
                int count = 0;
                // Sums every token that still fits below the limit.
                while (words.hasMoreTokens()) {
                    String word = words.nextToken();
                    if (count + word.length() < 90) {
                        count += word.length();
                    }
                }
                // A count of 0 means the first token alone reached 90 characters, so the body is
                // cut at 90. For a 95-character body with no spaces, the first 90 characters are
                // kept and the suffix is appended.
                body = (count == 0 ? body.substring(0, 90)
                        : body.substring(0, count)) + StringDecoder.decryptString("");
            }
        }

        return body;
    }

    public com.facebook.ads.internal.t.i p() {
        if (!isAdValid()) return null;
        logImpression();
        return adInfo;
    }

    public com.facebook.ads.internal.t.g q() {
        if (!isAdValid()) return null;
        return adChoicesImage;
    }

    public String u() {
        if (!isAdValid()) return null;
        return callToAction;
    }

    public String r() {
        if (!isAdValid()) return null;
        return StringDecoder.decryptString("");
    }

    public String o() {
        if (!isAdValid()) return null;
        return title;
    }

    public String s() {
        if (!isAdValid()) return null;
        return subtitle;
    }

    public com.facebook.ads.internal.t.l v() {
        // An invalid ad reports l.a, the same value a response without the placement key produces.
        if (!isAdValid()) return com.facebook.ads.internal.t.l.a;
        return adChoicesPlacement;
    }

    public int getResponseCode() { return responseCode; }

    public boolean A() { return isAdValid(); }

    public boolean B() { return false; }

    @Override
    public void onDestroy() {}

}
