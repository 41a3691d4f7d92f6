/*
 * Turns an ad click URI into an action object. create reads the URI authority and some query
 * parameters, merges a JSON object of extra parameters into the caller's map, and builds an
 * ActivityTracker. It then picks one of several action classes by matching the authority against
 * three fixed values. isKnownAuthority is a separate case-insensitive check against two fixed
 * strings, and create does not call it.
 */
package com.facebook.ads.internal.action;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class ActionFactory {

    private static final String TAG = "";

    /**
     * Convenience overload that passes false for both suppressOpen and inline.
     */
    public static b create(Context context,
                           com.facebook.ads.internal.s.c session,
                           String placementId,
                           Uri uri,
                           Map<String, String> params) {
        return create(context, session, placementId, uri, params, false, false);
    }

    public static b create(Context context, com.facebook.ads.internal.s.c session,
                           String placementId, Uri uri, Map<String, String> params,
                           boolean suppressOpen, boolean inline) {
        // A null URI, or one without an authority, yields null rather than an action, so callers
        // must handle a null result.
        if (uri == null || uri.getAuthority() == null) {
            return null;
        }

        String authority = uri.getAuthority();
        // Read before the extra parameters are merged, and used only in the first authority case
        // below to decide whether an action is created at all.
        String actionUrl = uri.getQueryParameter(StringDecoder.decode(""));

        // Every key of the JSON object in this parameter is copied into params, overwriting
        // existing keys, so params must be mutable. Malformed JSON is logged and ignored; any keys
        // copied before a failing one stay in params.
        if (!TextUtils.isEmpty(uri.getQueryParameter(StringDecoder.decode("")))) {
            try {
                JSONObject extraParamJson = new JSONObject(uri.getQueryParameter(StringDecoder.decode("")));
                Iterator<String> keys = extraParamJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = extraParamJson.getString(key);
                    params.put(key, value);
                }
            } catch (JSONException e) {
                Log.w(TAG, StringDecoder.decode(""), e);
            }
        }

        // The tracker can be null when ActivityTracker.create rejects its activity or API level,
        // so the actions below may receive a null tracker.
        ActivityTracker activityTracker = ActivityTracker.create(session,
                com.facebook.ads.internal.w.a.b.a());

        // Authority is matched by hash code first, then by equality.
        int actionType = -1;
        // The hashCode comparison is a cheap pre-filter, and equals is still needed because
        // different strings can share a hash code. An authority matching none of the three keeps
        // actionType at -1 and falls to the default case.
        int hashCode = authority.hashCode();
        if (hashCode == 109770977 && authority.equals(StringDecoder.decode(""))) {
            actionType = 0;
        } else if (hashCode == 1546100943 && authority.equals(StringDecoder.decode(""))) {
            actionType = 1;
        } else if (hashCode == -1458789996 && authority.equals(StringDecoder.decode(""))) {
            actionType = 2;
        }

        switch (actionType) {
            case 0:
                // For the first authority, a present action URL parameter (even an empty one)
                // means no action is created; only its absence leads to IntentAction.
                if (actionUrl != null) {
                    return null;
                } else {
                    return new IntentAction(context, session, placementId, uri, params, activityTracker, suppressOpen);
                }
            case 1:
                // The inline flag picks InlineAction, which gets no tracker, over
                // ExternalUrlAction, which gets the tracker built above.
                if (inline) {
                    return new InlineAction(context, session, placementId, uri, params);
                } else {
                    return new ExternalUrlAction(context, session, placementId, uri, params, activityTracker);
                }
            case 2:
                return new TypedAction(context, session, placementId, uri, params);
            default:
                // Unrecognised authorities still produce an object, so create returns null only on
                // the early exit or in the first case when actionUrl is set.
                return new l(context, session, placementId, uri);
        }
    }

    /**
     * Returns false for a null authority, since equalsIgnoreCase(null) is false.
     */
    public static boolean isKnownAuthority(String authority) {
        return StringDecoder.decode("").equalsIgnoreCase(authority)
                || StringDecoder.decode("").equalsIgnoreCase(authority);
    }
}
