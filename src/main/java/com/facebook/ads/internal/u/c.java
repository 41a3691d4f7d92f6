/*
 * Loads ads over the network for one request at a time and reports each outcome to a single
 * listener. The public load method first cancels any running request. It then asks an optional
 * static hook for a cached result, checks connectivity and the load-frequency throttle in the
 * throttle class, and otherwise builds parameters on a shared cached thread pool and posts them.
 * Network results come back through the callback built by c(), which records the load time, clears
 * the running request and passes the JSON to the parser d. Success and error then go through
 * private a(...) overloads that notify the listener and cancel any request still held.
 */
package com.facebook.ads.internal.u;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.h;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.internal.v.a.m;
import com.facebook.ads.internal.util.i;
import com.facebook.ads.internal.util.n;
import com.facebook.ads.internal.util.u;

import java.io.File;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;

import unnamed.StringDecoder;

public class c {
    /**
     * Optional hook shared by every loader; when it is null, both the cache lookup and the
     * overwrite notification are skipped.
     */
    private static a a_3;
    private static final n j = new n();
    /**
     * The pool is static and takes its threads from the factory j, so all loaders share one set of
     * worker threads.
     */
    private static final ThreadPoolExecutor k = (ThreadPoolExecutor) Executors
            .newCachedThreadPool(c.j);

    /**
     * Parameters of the latest network request, built on a worker thread; the success path reads a
     * session value from them.
     */
    private Map<String, String> e_3;
    private b f;
    private com.facebook.ads.internal.u.b g;
    /**
     * The request currently in flight, or null when there is none; it is cleared when a response
     * arrives and by a().
     */
    private com.facebook.ads.internal.v.a.a h;
    private final Context b_3;
    private final d c_3;
    private final com.facebook.ads.internal.r.a d_3;
    private final String i_3;


    public c(Context context) {
        // Keeping the application context rather than the given one stops the loader from holding
        // an activity alive.
        this.b_3 = context.getApplicationContext();
        this.c_3 = d.a();
        this.d_3 = com.facebook.ads.internal.r.a.af(this.b_3);
        String urlPrefix = AdInternalSettings.getUrlPrefix();
        // The endpoint depends on whether a URL prefix is set; a non-empty prefix is formatted
        // into a template, otherwise a fixed value is used.
        this.i_3 = TextUtils.isEmpty(urlPrefix)
                ? StringDecoder.decryptString("")
                : String.format(Locale.US, StringDecoder.decryptString(""), new Object[]{urlPrefix});
    }


    /**
     * Notifies the listener, if one is set, and then cancels any held request so the loader is
     * idle after reporting.
     */
    private void a(com.facebook.ads.internal.protocol.a error) {
        if (f != null) {
            f.a(error);
        }
        a();
    }


    private void a(f docs) {
        if (f != null) {
            f.a(docs);
        }
        a();
    }


    /**
     * Parses a JSON body and dispatches the result; any exception thrown along the way, including
     * parse and digest failures, is reported as a single PARSER_FAILURE error carrying the
     * exception message.
     */
    private void a(String json) {
        try {
            e response = this.c_3.a(json);
            String session = null;
            com.facebook.ads.internal.m.c adQueue = response.a();
            if (adQueue != null) {
                // Queue settings are applied before the type switch, so they also take effect for
                // error responses that carry a queue.
                this.d_3.a(adQueue.b());
                if (AdInternalSettings.d) {
                    // Depending on a settings check, a marker file in the app's files directory is
                    // created or deleted; a failed create or delete, a null context or a thrown
                    // exception is logged and never stops the processing of the response.
                    if (com.facebook.ads.internal.r.a.V(this.b_3)) {
                        Exception error;
                        Context context = this.b_3;
                        boolean canEnable = (context != null);
                        try {
                            if (canEnable) {
                                File file = new File(context.getFilesDir(), StringDecoder.decryptString(""));
                                if (!file.exists()) {
                                    canEnable = file.createNewFile();
                                }
                            }
                            if (canEnable) {
                                error = null;
                            } else {
                                error = new Exception(StringDecoder.decryptString(""));
                            }
                        } catch (Exception e2) {
                            error = e2;
                        }
                        if (error != null) {
                            com.facebook.ads.internal.w.h.a.a(context, StringDecoder.decryptString(""),
                                    com.facebook.ads.internal.w.h.b.ac, error);
                        }
                    } else {
                        Exception error;
                        Context context = this.b_3;
                        boolean canEnable = (context != null);
                        try {
                            if (canEnable) {
                                File file = new File(context.getFilesDir(), StringDecoder.decryptString(""));
                                if (file.exists()) canEnable = file.delete();
                            }
                            if (canEnable) {
                                error = null;
                            } else {
                                error = new Exception(StringDecoder.decryptString(""));
                            }
                        } catch (Exception e3) {
                            error = e3;
                        }
                        if (error != null) {
                            com.facebook.ads.internal.w.h.a.a(context, StringDecoder.decryptString(""),
                                    com.facebook.ads.internal.w.h.b.ac, error);
                        }
                    }
                }
                com.facebook.ads.internal.f.a.a(this.b_3, adQueue.c());
                // Stores the maximum cache age from the response under this request's key, which
                // the throttle check reads on the next load.
                com.facebook.ads.internal.u.a.a(adQueue.a().d(), this.g);
                com.facebook.ads.internal.w.g.a.a(this.b_3, k, adQueue);
            }
            // There are three outcomes: success, a server error with a code and message, and any
            // other type, which is reported as UNKNOWN_RESPONSE with the raw JSON.
            switch (response.b()) {
                case c:
                    if (com.facebook.ads.internal.r.a.z(this.b_3)) com.facebook.ads.internal.p.a.a(this.b_3, c());
                    f successResponse = (f) response;
                    if (adQueue != null) {
                        // The raw JSON is cached for the throttle path only when the response's
                        // settings allow it.
                        if (adQueue.a().e()) {
                            com.facebook.ads.internal.u.a.a(json, this.g);
                        }
                        if (this.e_3 != null) {
                            session = this.e_3.get(StringDecoder.decryptString(""));
                        }
                        String uniqueId = response.c();

                        // The checksum step runs only when both the response's unique id and the
                        // session value from the request parameters are non-empty; otherwise
                        // nothing is logged or stored.
                        if (!TextUtils.isEmpty(uniqueId) && !TextUtils.isEmpty(session)) {
                            String encodedSalt = StringDecoder.decryptString("");
                            StringBuilder saltBuilder = new StringBuilder();
                            // ROT13 over ASCII letters
                            for (int index = 0; index < encodedSalt.length(); index++) {
                                char ch = encodedSalt.charAt(index);
                                // Example: 'a' becomes 'n', 'n' becomes 'a' and 'M' becomes 'Z',
                                // while digits and symbols are copied unchanged.
                                if ((ch >= 'a' && ch <= 'm') || (ch >= 'A' && ch <= 'M')) {
                                    ch += 13;
                                } else if ((ch >= 'n' && ch <= 'z') || (ch >= 'N' && ch <= 'Z')) {
                                    ch -= 13;
                                }
                                saltBuilder.append(ch);
                            }

                            String salt = saltBuilder.toString();
                            // The digest input is the session, then the unique id, then the salt;
                            // for example, lengths 3, 4 and 5 give a 12-character array with the
                            // id starting at offset 3 and the salt at offset 7.
                            char digestChars[] = new char[session.length() + uniqueId.length() + salt.length()];
                            session.getChars(
                                    0,
                                    session.length(),
                                    digestChars,
                                    0
                            );

                            uniqueId.getChars(
                                    0,
                                    uniqueId.length(),
                                    digestChars,
                                    session.length()
                            );

                            salt.getChars(
                                    0,
                                    salt.length(),
                                    digestChars,
                                    session.length() + uniqueId.length()
                            );


                            byte digestInput[] = new String(digestChars).getBytes(StringDecoder.decryptString(""));
                            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decryptString(""));
                            instance.update(digestInput, 0, digestInput.length);
                            String checksum = i.a(instance.digest());
                            // The hex or text form of the digest produced by i.a is compared with
                            // the value the response carries; a mismatch is only logged and
                            // processing continues.
                            if (!response.d().equals(checksum)) {
                                com.facebook.ads.internal.w.h.a.b(
                                        this.b_3,
                                        StringDecoder.decryptString(""),
                                        com.facebook.ads.internal.w.h.b.t,
                                        new h()
                                );
                            }
                            // The second digest uses the order id, session, salt, which differs
                            // from the check above, and its result is stored with the id as a
                            // report.
                            byte reportInput[] = new String(new StringBuilder().append(uniqueId)
                                    .append(session)
                                    .append(salt).toString()).getBytes(StringDecoder.decryptString(""));
                            MessageDigest reportDigest = java.security.MessageDigest.getInstance(StringDecoder.decryptString(""));
                            reportDigest.update(reportInput, 0, reportInput.length);
                            String reportChecksum = i.a(reportDigest.digest());
                            com.facebook.ads.internal.payload.AnalyticsReport report = new com.facebook.ads.internal.payload.AnalyticsReport(uniqueId, reportChecksum);
                            com.facebook.ads.internal.payload.ReportStore.writeReport(report, this.b_3);
                        }
                        // This step also needs a non-empty session, and it runs whether or not the
                        // checksum step ran.
                        if (!TextUtils.isEmpty(response.e()) && !TextUtils.isEmpty(session)) {
                            new com.facebook.ads.internal.q.a(this.b_3, session, response.e()).a();
                        }
                    }
                    // The success callback fires even when the response has no ad queue.
                    a(successResponse);
                    return;
                case b:
                    g errorResponse = (g) response;
                    String errorMessage = errorResponse.f();
                    // The numeric code is mapped to an error type, falling back to ERROR_MESSAGE
                    // for unknown codes, and the raw JSON is used as the message when the parsed
                    // message is null.
                    this.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.adErrorTypeFromCode(errorResponse
                            .g(), AdErrorType.ERROR_MESSAGE), errorMessage != null ? errorMessage : json));
                    return;
                default:
                    this.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.UNKNOWN_RESPONSE, json));
                    break;
            }
        } catch (Exception ex) {
            this.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.PARSER_FAILURE, ex.getMessage()));
        }
    }


    /**
     * Builds a new network callback bound to this loader on each call, so each posted request has
     * its own callback.
     */
    private com.facebook.ads.internal.v.a.b c() {
        return new com.facebook.ads.internal.v.a.b() {
            // Handles an HTTP-level failure: if the body parses as a server error, its mapped code
            // and message are reported; otherwise the result is a NETWORK_ERROR with the
            // exception's message.
            void a(m exception) {
                // The load time is recorded on failure as well, so a failed load still starts the
                // throttle window.
                com.facebook.ads.internal.u.a.b(c.this.g);
                c.this.h = null;
                try {
                    com.facebook.ads.internal.v.a.n response = exception.a();
                    if (response != null) {
                        String responseString = response.e();
                        e adResponse = c.this.c_3.a(responseString);
                        if (adResponse.b() == e.a.b) {
                            g errorResponse = (g) adResponse;
                            String errorMessage = errorResponse.f();
                            AdErrorType errorType = AdErrorType.adErrorTypeFromCode(errorResponse.g(), AdErrorType.ERROR_MESSAGE);
                            c.this.a(com.facebook.ads.internal.protocol.a.a(errorType, errorMessage != null ? errorMessage : responseString));
                            return;
                        }
                    }
                } catch (JSONException ignored) {
                    // Ignore
                }
                c.this.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.NETWORK_ERROR, exception.getMessage()));
            }

            @Override
            public void a(com.facebook.ads.internal.v.a.n response) {
                if (response != null) {
                    String jsonString = response.e();
                    // The load time is recorded and the request cleared before parsing, so the
                    // throttle window starts when the response arrives.
                    com.facebook.ads.internal.u.a.b(c.this.g);
                    c.this.h = null;
                    c.this.a(jsonString);
                }
            }

            @Override
            public void a(Exception exception) {
                // The match is on the exact class, so subclasses of m take the generic
                // NETWORK_ERROR branch without reading the body.
                if (m.class.equals(exception.getClass())) {
                    a((m) exception);
                } else {
                    c.this.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.NETWORK_ERROR, exception.getMessage()));
                }
            }
        };
    }


    /**
     * Cancels and forgets the request in flight; when none is held, this does nothing.
     */
    public void a() {
        if (this.h != null) {
            this.h.c(1);
            this.h.b(1);
            this.h = null;
        }
    }


    public void a(com.facebook.ads.internal.u.b request) {
        a(request, false);
    }


    public void a(final com.facebook.ads.internal.u.b request, final boolean doOverwriteCache) {
        // Any previous request is cancelled first, so the loader tracks at most one request at a
        // time.
        this.a();
        // The hook is consulted only when not overwriting; a cached success takes priority over a
        // cached error, and a null result or one with both fields null falls through to a real
        // load.
        if (!doOverwriteCache && a_3 != null) {
            c_2 result = a_3.a(this, request);
            if (result != null) {
                if (result.a != null) {
                    this.a(result.a);
                    return;
                }
                if (result.b != null) {
                    this.a(result.b);
                    return;
                }
            }
        }
        // With no connectivity, the error is reported without storing the request or touching the
        // throttle.
        if (u.a(this.b_3) == u.a.b) {
            this.a(new com.facebook.ads.internal.protocol.a(
                    AdErrorType.NETWORK_ERROR,
                    StringDecoder.decryptString("")
            ));
        } else {
            this.g = request;
            com.facebook.ads.internal.l.a.a(this.b_3);
            // Example: for the format with the 15000 ms default and a load recorded 5000 ms ago,
            // the cached JSON from that load is replayed if one was stored; otherwise
            // LOAD_TOO_FREQUENTLY is reported.
            if (com.facebook.ads.internal.u.a.a(request)) {
                String cachedResponse = com.facebook.ads.internal.u.a.c(request);
                if (cachedResponse != null) {
                    this.a(cachedResponse);
                } else {
                    this.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.LOAD_TOO_FREQUENTLY, null));
                }
            } else {
                // Parameter building and posting run on the shared pool, so errors raised here
                // reach the listener on a pool thread rather than on the caller's.
                k.submit(new Runnable() {
                    @Override
                    public void run() {
                        com.facebook.ads.internal.g.b.a(c.this.b_3);
                        com.facebook.ads.internal.n.d.a(c.this.b_3);
                        // When the request's signal passes its check, its own payload is parsed
                        // through a(String) and no network call is made; a protocol exception
                        // thrown while preparing it becomes the reported error.
                        if (request.f().a()) {
                            try {
                                request.f().a(com.facebook.ads.internal.g.b.b_3);
                            } catch (com.facebook.ads.internal.protocol.b exception) {
                                c.this.a(com.facebook.ads.internal.protocol.a.a(exception));
                                return;
                            }
                            c.this.a(request.f().b());
                        } else {
                            // Parameters are built only after the settings and signal refresh
                            // above, and are kept for the session lookup on the success path.
                            c.this.e_3 = request.g();
                            if (doOverwriteCache && a_3 != null) {
                                // With overwrite on, the hook receives the fresh parameters before
                                // the installer entry below is added.
                                a_3.a(c.this, c.this.e_3);
                            }
                            try {
                                String installerPackageName = c.this.b_3.getPackageManager().getInstallerPackageName(
                                        c.this.b_3.getPackageName());
                                // Adds the package name and the installer name joined by a space
                                // and Base64-encoded without line breaks; for example "com.app"
                                // with a null installer encodes "com.app null", and any failure
                                // just leaves the entry out.
                                c.this.e_3.put(StringDecoder.decryptString(""), new String(Base64.encode(new StringBuilder().append(c.this.b_3.getPackageName())
                                        .append(" ")
                                        .append(installerPackageName).toString().getBytes(), Base64.NO_WRAP)));
                            } catch (Exception ignored) {
                                // Ignore
                            }
                            try {
                                // The client flag depends on the ad type: the three listed types
                                // and a null type pass true, and every other type passes false.
                                boolean isSecure = request.a() == com.facebook.ads.internal.protocol.e.l
                                        || request.a() == com.facebook.ads.internal.protocol.e.j
                                        || request.a() == com.facebook.ads.internal.protocol.e.k
                                        || request.a() == null;
                                // The client is stored in h before posting so that a() can cancel
                                // it while it is in flight.
                                c.this.h = com.facebook.ads.internal.w.e.d
                                        .a(c.this.b_3, isSecure);
                                c.this.h.b(c.this.i_3, c.this.h.a()
                                        .a(c.this.e_3), c.this.c());
                            } catch (Exception e2) {
                                c.this.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.AD_REQUEST_FAILED, e2.getMessage()));
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void a(b listener) {
        this.f = listener;
    }


    /**
     * Hook used around loads: the first method may return a cached success or error for a request,
     * and the second receives the parameters when a load overwrites the cache.
     */
    public interface a {
        c_2 a(c loader, com.facebook.ads.internal.u.b request);

        void a(c loader, Map<String, String> map);
    }


    /**
     * Result of the hook lookup; the success field is checked before the error field.
     */
    public static class c_2 {
        public f a;
        public com.facebook.ads.internal.protocol.a b;
    }


    /**
     * Receives the outcome of a load, either an error or a parsed success response.
     */
    public interface b {
        void a(com.facebook.ads.internal.protocol.a adError);

        void a(f adSuccessResponse);
    }
}
