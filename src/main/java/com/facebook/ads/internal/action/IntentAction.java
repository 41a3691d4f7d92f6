/*
 * Tries to launch an installed app for an ad click and falls back to a URL. run calls b() unless
 * opening is suppressed. b() first tries intents built from a JSON list in a query parameter, then
 * hands a URL to com.facebook.ads.internal.w.e.g.a, and records which path was taken as a key in
 * params. A JSON spec becomes an Intent only if its package is installed and the intent resolves
 * to an activity. The params map shared with the factory is changed and then reported.
 */
package com.facebook.ads.internal.action;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class IntentAction extends LoggedAction {

    private static final String LOG_TAG = "";

    private final Uri uri;
    private final Map<String, String> params;
    private final boolean suppressOpen;

    public IntentAction(Context context, com.facebook.ads.internal.s.c session, String placementId, Uri uri,
                        Map<String, String> params, ActivityTracker tracker, boolean suppressOpen) {
        super(context, session, placementId, tracker);
        this.uri = uri;
        this.params = params;
        this.suppressOpen = suppressOpen;
    }

    /**
     * Returns null whenever the spec cannot be launched: an empty or uninstalled package, or an
     * intent that resolves to no component. spec.a() is checked as a package name, spec.b() is
     * used as the class in the ComponentName, and spec.c() is used as data.
     */
    private Intent buildIntent(g spec) {
        if (TextUtils.isEmpty(spec.a())) {
            return null;
        }

        // Don't even try launching if the package isn't installed.
        if (!ActionUtils.isPackageInstalled(this.a_3, spec.a())) {
            return null;
        }

        String data = spec.c();

        // Data with one of these prefixes is opened directly.
        if (!TextUtils.isEmpty(data)) {
            // Data with either prefix skips every resolution check below and gets an intent with a
            // fixed action, no component and no NEW_TASK flag.
            if (data.startsWith(StringDecoder.decode("")) || data.startsWith(StringDecoder.decode(""))) {
                return new Intent(StringDecoder.decode(""), Uri.parse(data));
            }
        }

        PackageManager pm = this.a_3.getPackageManager();

        // Handle a few trivial cases for launching intents.
        if (TextUtils.isEmpty(spec.b()) && TextUtils.isEmpty(data)) {
            return pm.getLaunchIntentForPackage(spec.a());
        }

        // In all other cases, check whether the intent can actually be resolved.
        Intent intent = new Intent(StringDecoder.decode(""));
        // NEW_TASK is required when startActivity is called on a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!TextUtils.isEmpty(spec.a())) {
            // When a class is given, the component is explicit and the package-matching loop below
            // is skipped.
            if (!TextUtils.isEmpty(spec.b())) {
                intent.setComponent(new ComponentName(spec.a(), spec.b()));
            }
        }

        if (!TextUtils.isEmpty(spec.c())) {
            intent.setData(Uri.parse(spec.c()));
        }

        // Check: can the intent be executed at all?
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // For an implicit intent, pick the first resolved activity of the target package.
        if (intent.getComponent() == null) {
            // Only activities of the spec's own package are accepted; if only other apps match,
            // the component stays null and the spec is dropped.
            for (ResolveInfo info : activities) {
                if (info.activityInfo.packageName.equals(spec.a())) {
                    intent.setComponent(new ComponentName(
                            info.activityInfo.packageName,
                            info.activityInfo.name));
                    break;
                }
            }
        }

        // At this point the intent is only usable if it resolved to a component.
        if (activities.isEmpty() || intent.getComponent() == null) {
            return null;
        }

        return intent;
    }

    /**
     * Returns null when the parameter is empty or equals a fixed marker value, and otherwise a
     * list that may be empty. Entries for which g.a returns null are skipped, and a JSON error is
     * logged, returning whatever was collected before it.
     */
    private List<g> parseIntentList() {
        String intentParam = this.uri.getQueryParameter(StringDecoder.decode(""));

        if (TextUtils.isEmpty(intentParam) || StringDecoder.decode("").equals(intentParam)) {
            return null;
        }

        List<g> intentSpecs = new ArrayList<>();

        try {
            JSONObject json = new JSONObject(intentParam);
            JSONArray array = json.optJSONArray(StringDecoder.decode(""));
            if (array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    g intentSpec = g.a(array.optJSONObject(i));
                    if (intentSpec != null) {
                        intentSpecs.add(intentSpec);
                    }
                }
            }
        } catch (JSONException e) {
            Log.w(LOG_TAG, StringDecoder.decode(""), e);
        }

        return intentSpecs;
    }

    /**
     * Starts the first intent that launches without an exception and treats the rest as fallbacks.
     * buildIntents here returns a list, possibly empty, and an empty list yields false.
     */
    private boolean tryStartIntents() {
        List<Intent> intents = this.buildIntents();

        if (intents == null) {
            return false;
        }

        for (Intent intent : intents) {
            try {
                this.a_3.startActivity(intent);
                return true;
            } catch (Exception e) {
                Log.d(LOG_TAG, StringDecoder.decode(""), e);
                // Ignore exception and continue.
            }
        }
        return false;
    }

    /**
     * Returns true once buildUri's URI has been handed over. On any failure it tries a non-empty
     * fallback URL parameter and still returns false; an exception from that fallback call
     * propagates to b(), which turns it into status a.a.
     */
    private boolean tryLoadUrl() {
        com.facebook.ads.internal.w.e.g linkOpener = new com.facebook.ads.internal.w.e.g();
        try {
            com.facebook.ads.internal.w.e.g.a(linkOpener, this.a_3, this.buildUri(), this.c_3);
            return true;
        } catch (Exception e) {
            Log.d(LOG_TAG, StringDecoder.decode("") + uri.toString(), e);
            String fallbackUrl = this.uri.getQueryParameter(StringDecoder.decode(""));
            if (fallbackUrl != null && fallbackUrl.length() > 0) {
                com.facebook.ads.internal.w.e.g.a(linkOpener, this.a_3, Uri.parse(fallbackUrl), this.c_3);
            }
            return false;
        }
    }

    @Override
    public a b() {
        String resultName = StringDecoder.decode("");
        a status = null;
        if (!this.tryStartIntents()) {
            try {
                resultName = StringDecoder.decode(this.tryLoadUrl() ? "" : "");
            } catch (Exception e) {
                Log.d(LOG_TAG, StringDecoder.decode(""));
                status = a.a;
            }
        }

        // The chosen name is added as a key with an empty value, so the report shows which path
        // ran.
        this.params.put(resultName, "");
        return status;
    }

    /**
     * Prefers a full URI from one parameter. Otherwise it formats a second parameter into a fixed
     * template using Locale.US.
     */
    protected Uri buildUri() {
        String uriParam = this.uri.getQueryParameter(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(uriParam)) {
            return Uri.parse(uriParam);
        }

        String urlParam = this.uri.getQueryParameter(StringDecoder.decode(""));
        return Uri.parse(String.format(Locale.US, StringDecoder.decode(""), urlParam));
    }

    /**
     * Keeps the JSON order, so tryStartIntents tries specs in that order; unusable specs are
     * dropped.
     */
    protected List<Intent> buildIntents() {
        List<g> intentSpecs = this.parseIntentList();
        List<Intent> intents = new ArrayList<>();

        if (intentSpecs != null) {
            for (g spec : intentSpecs) {
                Intent built = this.buildIntent(spec);
                if (built != null) {
                    intents.add(built);
                }
            }
        }

        return intents;
    }

    @Override
    void run() {
        a status = null;

        // When opening is suppressed nothing is launched, a marker key is added instead, and the
        // status stays null.
        if (!suppressOpen) {
            status = this.b();
        } else {
            params.put(StringDecoder.decode(""), "");
        }

        this.report(this.params, status);
    }
}
