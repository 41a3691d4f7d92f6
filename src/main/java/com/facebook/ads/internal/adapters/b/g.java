/*
 * Stores a URL template and a plain URL read from JSON. A null object yields two empty strings, so
 * neither getter returns null.
 */
package com.facebook.ads.internal.adapters.b;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class g implements Serializable {
    private static final long serialVersionUID = 4559450202335985006L;
    private final String a;
    private final String b;

    private g() {
        this.b = "";
        this.a = "";
    }

    private g(String urlTemplate, String url) {
        this.a = urlTemplate;
        this.b = url;
    }

    static g a(JSONObject json) {
        if (json == null) {
            return new g();
        }
        String urlTemplate = json.optString(StringDecoder.decryptString(""));
        String url = json.optString(StringDecoder.decryptString(""));
        return new g(urlTemplate, url);
    }

    public String a() {
        return this.b;
    }

    // Substitutes the placeholder in the template with the given value.
    public String a(String clickToken) {
        // A null or empty token returns the template unchanged. Otherwise String.replace
        // substitutes every occurrence of the placeholder, so a template that contains it twice
        // gets the token in both places.
        if (TextUtils.isEmpty(clickToken)) {
            return this.a;
        }
        return this.a.replace(StringDecoder.decryptString(""), clickToken);
    }
}
