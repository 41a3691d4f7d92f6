// Stand-in for the Facebook Audience Network SDK's app-link intent spec: package, class and data to open.
package com.facebook.ads.internal.action;

import org.json.JSONObject;

public class g {
    private final String packageName;
    private final String className;
    private final String data;

    g(String packageName, String className, String data) {
        this.packageName = packageName;
        this.className = className;
        this.data = data;
    }

    public static g a(JSONObject json) {
        if (json == null) return null;
        return new g(json.optString("package"), json.optString("class"), json.optString("data"));
    }

    public String a() {
        return packageName;
    }

    public String b() {
        return className;
    }

    public String c() {
        return data;
    }
}
