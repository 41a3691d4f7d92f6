// Stand-in for the Facebook Audience Network SDK's banner ad payload: markup, client token and app-install targeting.
package com.facebook.ads.internal.adapters;

import com.facebook.ads.internal.action.ActionUtils;
import com.facebook.ads.internal.action.d;

import java.util.Collection;

import org.json.JSONObject;

public class l implements ActionUtils.ActionData {
    private final String markup;
    private final String clientToken;
    private final d type;
    private final Collection<String> packageNames;

    l(String markup, String clientToken, d type, Collection<String> packageNames) {
        this.markup = markup;
        this.clientToken = clientToken;
        this.type = type;
        this.packageNames = packageNames;
    }

    public static l a(JSONObject json) {
        if (json == null) return new l(null, null, d.a, null);
        return new l(json.optString("markup"), json.optString("token"), d.a(json.optString("type")),
                ActionUtils.toStringSet(json.optJSONArray("packages")));
    }

    /** The banner's HTML. */
    public String c() {
        return markup;
    }

    @Override
    public d getType() {
        return type;
    }

    @Override
    public Collection<String> getPackageNames() {
        return packageNames;
    }

    @Override
    public String getClientToken() {
        return clientToken;
    }
}
