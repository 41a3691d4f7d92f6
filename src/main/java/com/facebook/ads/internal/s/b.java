/*
 * Uploads stored event batches on one background thread, with retries. Scheduling goes through a
 * main-looper Handler: a() or b() posts k after delay g or h. k clears the pending flag l and
 * queues j on the executor only when the queue is empty. j counts the attempt in m, sleeps for the
 * backoff n, then runs c(). c() checks connectivity, takes a batch from callback b_3, posts it,
 * and passes the outcome to e(), which resets, or d(), which backs off or gives up. Callback
 * interface a supplies batches and receives the results.
 */
package com.facebook.ads.internal.s;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.internal.v.a.n;
import com.facebook.ads.internal.v.a.p;

import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class b {
    private static final String a_3 = "";

    private final Context i;
    /**
     * One thread with an unbounded queue runs uploads one at a time, in order.
     */
    private final ThreadPoolExecutor c;
    private final Handler f;
    private final ConnectivityManager d_3;
    private final com.facebook.ads.internal.v.a.a e;
    private final long h;
    private final long g;
    private final a b_3;

    /**
     * Set when a flush is posted and cleared when k runs; b() reads it so a pending flush is not
     * pushed back.
     */
    private volatile boolean l;
    private long n;
    private int m;

    private final Runnable j = new Runnable() {
        @Override
        public void run() {
            // m counts attempts in the current retry run; e() resets it to 0.
            m++;
            if (n > 0) {
                try {
                    // The sleep runs on the worker thread, so only the upload is delayed. On a
                    // first attempt n is 0 and no sleep happens.
                    Thread.sleep(n);
                } catch (InterruptedException ignored) {
                }
            }

            c();
        }
    };

    private final Runnable k = new Runnable() {
        @Override
        public void run() {
            l = false;
            // Skipping when a task is already queued stops duplicate uploads from piling up; a
            // task that is running counts as not queued.
            if (c.getQueue().isEmpty()) {
                c.execute(j);
            }
        }
    };

    b(Context context, a callback) {
        this.b_3 = callback;
        this.i = context;
        c = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        d_3 = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        e = com.facebook.ads.internal.w.e.d.b(context);
        f = new Handler(Looper.getMainLooper());
        // g is the delay used by a() and by the retry path; h is used by b() and when offline.
        g = com.facebook.ads.internal.r.a.v(context);
        h = com.facebook.ads.internal.r.a.w(context);
    }

    private void a(long delayMillis) {
        f.postDelayed(k, delayMillis);
    }

    // Gives up after five attempts, otherwise doubles the wait starting at two seconds
    private void d() {
        // Worked example: attempt 1 fails, so m=1 and n=2000; later failures give n=4000, 8000 and
        // 16000. After the fifth failure the state resets and b() schedules a fresh run. Each
        // retry waits g on the Handler plus n in j.
        if (m >= 5) {
            e();
            b();
        } else {
            n = m == 1 ? 2000 : n * 2;
            a();
        }
    }

    private void e() {
        m = 0;
        n = 0;
        // The callback's b() runs only when no further upload is queued.
        if (c.getQueue().size() == 0) {
            b_3.b();
        }
    }

    void a() {
        l = true;
        // Unlike b(), this always replaces a pending post, so the next flush is timed from now by
        // g.
        f.removeCallbacks(k);
        a(g);
    }

    void b() {
        if (l) {
            return;
        }
        l = true;
        f.removeCallbacks(k);
        a(h);
    }

    void c() {
        try {
            NetworkInfo networkInfo = d_3.getActiveNetworkInfo();
            // Offline: a(h) reposts directly without calling d(), so n is unchanged; m was already
            // raised in j.
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                a(h);
                return;
            }

            JSONObject batch = b_3.a();
            // A null batch means nothing is stored to send, so the run ends and the state resets.
            if (batch == null) {
                e();
                return;
            }
            JSONObject batchObj = new JSONObject();
            // The attempt number m goes into the batch under a nested object, so each try carries
            // its count.
            batchObj.put(StringDecoder.decode(""), String.valueOf(m));
            batch.put(StringDecoder.decode(""), batchObj);

            p params = new p();
            params.a(StringDecoder.decode(""), batch.toString());

            String urlPrefix = AdInternalSettings.getUrlPrefix();
            String url;
            if (TextUtils.isEmpty(urlPrefix)) {
                url = StringDecoder.decode("");
            } else {
                url = String.format(Locale.US, StringDecoder.decode(""), urlPrefix);
            }
            String host = com.facebook.ads.internal.r.a.M(i);
            if (!TextUtils.isEmpty(host)) {
                // A configured host replaces part of the chosen URL.
                url = url.replace(StringDecoder.decode(""), host);
            }

            n response = e.b(url, params);

            String responseBody = (response != null) ? response.e() : null;
            // A null response or an empty body counts as a failure: the batch's array is handed
            // back to the callback, then backoff.
            if (TextUtils.isEmpty(responseBody)) {
                if (batch.has(StringDecoder.decode(""))) {
                    b_3.b(batch.getJSONArray(StringDecoder.decode("")));
                }

                d();
                return;
            }

            if (response.a() != 200) {
                // A 413 status with the J setting on calls the callback's c() and resets without
                // retrying; other non-200 statuses retry.
                if (response.a() == 413 && com.facebook.ads.internal.r.a.J(i)) {
                    b_3.c();
                    e();
                    return;
                }
                if (batch.has(StringDecoder.decode(""))) {
                    b_3.b(batch.getJSONArray(StringDecoder.decode("")));
                }

                d();
                return;
            }

            // A body that is not a JSON array throws and reaches the catch, which counts it as a
            // failed attempt.
            JSONArray events = new JSONArray(responseBody);
            if (!b_3.a(events)) {
                d();
                return;
            }

            // When the callback's d() returns true, the next upload goes through the backoff path
            // instead of a reset.
            if (b_3.d()) {
                d();
                return;
            }

            e();
        } catch (Exception e) {
            // Any exception, JSON errors included, is treated as a failed attempt.
            d();
        }
    }

    /**
     * a() returns the next batch or null; a(JSONArray) handles the server reply and reports
     * success; b(JSONArray) takes back an unsent array; c() handles a 413; b() runs when idle; d()
     * says whether to keep uploading.
     */
    public interface a {
        JSONObject a();

        boolean a(JSONArray response);

        void b(JSONArray batch);

        void c();

        void b();

        boolean d();
    }
}
