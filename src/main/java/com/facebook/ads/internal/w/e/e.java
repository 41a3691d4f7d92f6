/*
 * Runs one request off the main thread and reports its result to a listener. doInBackground takes
 * the first URL and skips it when empty or listed in a static set. It then appends one parameter
 * built from an info map and each caller-supplied URL parameter, and tries the request up to two
 * times with a client from d.a(Context). The last response is kept in f and wrapped in an f
 * result. onPostExecute hands that result, possibly null, to the listener, and onCancelled calls
 * the listener's no-argument method, so the listener must be set before execute.
 */
package com.facebook.ads.internal.w.e;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.internal.v.a.n;
import com.facebook.ads.internal.v.a.p;
import com.facebook.ads.internal.util.k;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import unnamed.StringDecoder;

public class e extends AsyncTask {
    private static final String a_3 = "";
    /**
     * URLs in this set are never requested; a(String...) returns null for them.
     */
    private static final Set<String> b = new HashSet();

    static {
        b.add(StringDecoder.decryptString(""));
        b.add(StringDecoder.decryptString(""));
    }

    private Context c;
    private Map<String, String> e;
    private n f;
    private a g;
    private Map<String, String> d_3;

    public e(Context context) {
        this(context, (Map) null, (Map) null);
    }

    public e(Context context, Map<String, String> urlParams) {
        this(context, urlParams, (Map) null);
    }

    public e(Context context, Map<String, String> urlParams, Map<String, String> postParams) {
        this.c = context;
        // Both maps are copied into new HashMaps, so later changes to the caller's maps do not
        // reach the task; a null map stays null.
        this.d_3 = urlParams != null ? new HashMap(urlParams) : null;
        this.e = postParams != null ? new HashMap(postParams) : null;
    }

    private String a(String url, String key, String value) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // The separator before the key depends on whether url already contains a fixed marker,
            // so the first parameter and later ones are joined differently; only the value is
            // URL-encoded. Nothing is appended when url, key or value is empty.
            url = url + StringDecoder.decryptString(url.contains(StringDecoder.decryptString("")) ? "" : "") + key + StringDecoder.decryptString("") + URLEncoder.encode(value);
        }

        return url;
    }

    private boolean a(String url) {
        com.facebook.ads.internal.v.a.a client = d.a(this.c);

        try {
            n response;
            // A non-empty post map goes through client.b with those parameters; otherwise client.a
            // is called with null parameters.
            if (this.e != null && this.e.size() != 0) {
                p params = new p();
                params.a(this.e);
                response = client.b(url, params);
            } else {
                response = client.a(url, (p) null);
            }

            this.f = response;
            // Success needs a non-null response whose a() returns exactly 200; anything else lets
            // the loop in a(String...) try again.
            return this.f != null && this.f.a() == 200;
        } catch (Exception ex) {
            // An exception is logged with the URL and counts as a failed attempt.
            Log.e(a_3, StringDecoder.decryptString("") + url, ex);
            return false;
        }
    }

    private String b(String url) {
        try {
            // Any exception while building this parameter is swallowed and the URL goes on
            // unchanged.
            Map<String, String> info = com.facebook.ads.internal.l.a.a();
            url = this.a(url, StringDecoder.decryptString(""), k.a(info));
        } catch (Exception ex) {
        }

        return url;
    }

    protected f a(String... urls) {
        // Only the first argument is used; later ones are ignored.
        String url = urls[0];
        if (!TextUtils.isEmpty(url) && !b.contains(url)) {
            url = this.b(url);
            if (this.d_3 != null && !this.d_3.isEmpty()) {
                Iterator iterator = this.d_3.entrySet().iterator();

                while (iterator.hasNext()) {
                    Entry entry = (Entry) iterator.next();
                    url = this.a(url, (String) entry.getKey(), (String) entry.getValue());
                }
            }

            // At most two attempts are made.
            int attempt = 1;

            while (attempt++ <= 2) {
                if (this.a(url)) {
                    return new f(this.f);
                }
            }
        }

        return null;
    }

    public void a(a listener) {
        this.g = listener;
    }

    protected void a(f result) {
        if (this.g != null) {
            this.g.a(result);
        }

    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.a((String[]) params);
    }

    @Override
    protected void onCancelled() {
        if (this.g != null) {
            this.g.a();
        }

    }

    @Override
    protected void onPostExecute(Object result) {
        this.a((f) result);
    }

    public interface a {
        void a();

        void a(f result);
    }
}
