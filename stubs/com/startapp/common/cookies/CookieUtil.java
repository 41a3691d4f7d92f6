// Stand-in for the StartApp SDK's cookie store: keeps cookies in java.net's CookieManager.
package com.startapp.common.cookies;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;

public class CookieUtil {
    private static final CookieManager cookies = new CookieManager();

    public static void saveResponseCookies(HttpURLConnection con, String url) {
        try {
            cookies.put(URI.create(url), con.getHeaderFields());
        } catch (Exception ignored) {
        }
    }

    public static void addCookiesToRequest(HttpURLConnection con, String url) {
        List<HttpCookie> list = cookies.getCookieStore().get(URI.create(url));
        StringBuilder sb = new StringBuilder();
        for (HttpCookie c : list) {
            sb.append(sb.length() == 0 ? "" : "; ").append(c.toString());
        }
        if (sb.length() > 0) {
            con.setRequestProperty("Cookie", sb.toString());
        }
    }
}
