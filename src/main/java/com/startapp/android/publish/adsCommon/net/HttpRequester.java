/*
 * Sends HTTP requests inside retry loops. executeWithRetries goes through
 * NetworkUtils.requestResponse and returns the response. postWithRetries serializes the request as
 * a name-value body, gzips it when compression is enabled, and sends it through
 * NetworkUtils.sendRequest. Both loops first merge default parameters (the advertising ID unless
 * MetaData disables it, plus the default locale) into the params map. They retry only exceptions
 * marked retryable, sleeping backoffTime between attempts. The retries argument is the total
 * number of attempts, and the MetaData singleton supplies the compression flag and, for the
 * response loop, the status codes never retried.
 */
package com.startapp.android.publish.adsCommon.net;

import android.content.Context;

import com.startapp.android.publish.adsCommon.BaseRequest;
import com.startapp.android.publish.adsCommon.BaseResponse;
import com.startapp.android.publish.adsCommon.Utils.DeviceUtils;
import com.startapp.android.publish.adsCommon.Utils.NameValueSerializer;
import com.startapp.android.publish.adsCommon.analytics.Placement;
import com.startapp.android.publish.adsCommon.analytics.AnalyticsSender;
import com.startapp.android.publish.adsCommon.PreferencesHelper;
import com.startapp.android.publish.common.metaData.MetaData;
import com.startapp.common.device.IdentityServiceLookup;
import com.startapp.common.device.Logger2;
import com.startapp.common.device.NetworkUtils;
import com.startapp.common.device.NetworkUtils.HttpResponse2;
import com.startapp.common.NetworkException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import unnamed.StringDecoder;

/**
 * HttpRequester class sends the SDK's HTTP requests, retrying failed ones.
 */
public class HttpRequester {

    /**
     * Send a request to a given URL and parse the response body into the given class.
     * Default parameters are added to the given params.
     *
     * @param context  Application context.
     * @param path     The path/url (encoded, including URL parameters if needed).
     * @param request  {@link com.startapp.android.publish.adsCommon.BaseRequest}
     * @param params   Additional URL parameters, default is null.
     * @param response The BaseResponse subclass to parse the response into.
     * @return The parsed response.
     */
    public static <T extends BaseResponse> T sendRequest(Context context, String path,
                                                         BaseRequest request, Map<String, String> params, Class<T> response) throws NetworkException {
        // Uses a fixed three attempts with no backoff, then parses the response body as JSON into
        // an instance of the given class.
        HttpResponse2 resp = executeWithRetries(context, path, request, params, 3, 0);
        T ret = DeviceUtils.fromJson(resp.getBody(), response);
        return ret;
    }

    /**
     * Send a request to a given URL and return the raw response.
     *
     * @param context  Application context.
     * @param path     The path/url.
     * @param request  The request, may be null.
     * @param params   Additional URL parameters, may be null.
     * @return The response.
     * @throws NetworkException if the request failed after all retries.
     */
    public static HttpResponse2 sendRequestForResponse(Context context, String path,
                                                      BaseRequest request, Map<String, String> params) throws NetworkException {
        // Runs the same three-attempt, no-backoff loop as sendRequest but returns the response
        // unparsed.
        HttpResponse2 response = executeWithRetries(context, path, request, params, 3, 0);
        return response;
    }

    /**
     * With no BaseRequest the URL is just path and the response is discarded; true is returned on
     * any success, and failure shows only as the thrown NetworkException.
     */
    public static boolean sendWithoutRequest(Context context, String path, Map<String, String> params) throws NetworkException {
        executeWithRetries(context, path, null, params, 3, 0);
        return true;
    }

    /**
     * Unlike the other public methods, this uses the body-sending loop with a caller-chosen
     * attempt count and backoff; it returns true once a send succeeds and otherwise throws.
     */
    public static boolean sendWithRetries(Context context, String path,
                                          BaseRequest request, Map<String, String> params, int retries, long backoffTime) throws NetworkException {
        postWithRetries(context, path, request, params, retries, backoffTime);
        return true;
    }

    /**
     * Returns the first successful response or rethrows the last NetworkException. retries counts
     * attempts, not extra tries: with retries 3, failures move counter to 2, 3 and then 4, and 4 >
     * 3 throws after the third attempt. A retries value of 1 or less still makes exactly one
     * attempt.
     */
    private static HttpResponse2 executeWithRetries(Context context, String path,
                                                   BaseRequest request, Map<String, String> params, int retries, long backoffTime) throws NetworkException {
        Logger2.logWithTag(
                StringDecoder.decryptString(""),
                android.util.Log.DEBUG,
                StringDecoder.decryptString("") + path);
        int counter = 1;
        String url = path;
        if (request != null) {
            url += request.getRequestString();
        }
        // Default parameters are added once, before the loop, so every attempt sends the same map.
        Map<String, String> paramsWithDefaults = addDefaultParams(context, params);
        while (true) {
            try {
                // From the second attempt on, the retry number (counter - 1, so 1 on the second
                // attempt) is stored in the request and the URL is rebuilt from the original path
                // so the request string can carry it; the first attempt uses the URL built above.
                if (request != null && counter > 1) {
                    request.setRetry(counter - 1);
                    url = path + request.getRequestString();
                }

                // A stored preference string and the MetaData compression flag are passed along,
                // and both are read again on every attempt.
                HttpResponse2 httpResponse = NetworkUtils.requestResponse(context, url, paramsWithDefaults, PreferencesHelper.getString(context, StringDecoder.decryptString(""), StringDecoder.decryptString("")), MetaData.getInstance().isCompressionEnabled());
                return httpResponse;
            } catch (NetworkException ex) {
                // retry
                if (ex.isRetryable()) {
                    counter++;
                    // A retryable error still ends the loop when attempts run out or shouldRetry
                    // rejects its status code.
                    if (counter > retries || !shouldRetry(ex)) {
                        throw ex;
                    }
                    try {
                        // With backoffTime 0 or less the next attempt starts at once; an
                        // interrupted sleep also moves straight on to the next attempt.
                        if (backoffTime > 0)
                            Thread.sleep(backoffTime);
                    } catch (InterruptedException e) {
                    }
                } else {
                    // don't retry errors that are not retryable
                    throw ex;
                }
            }
        }
    }

    /**
     * Error code 0 means no HTTP status was received, so the failure is retried. A nonzero status
     * is retried unless it appears in MetaData's list of codes not to retry, in which case false
     * ends the loop.
     */
    private static boolean shouldRetry(NetworkException ex) {
        // only if the real HTTP status code is received, it may be a bad response code, which requires no retry. otherwise it should be retried
        if (ex.getErrorCode() != 0) {
            // only if the error code is not found in the "list of non-retry codes", than retry request
            if (MetaData.getInstance().getInvalidForRetry().contains(ex.getErrorCode())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the request as a body rather than in the URL and returns nothing on success. Unlike
     * executeWithRetries it never consults shouldRetry, so every retryable error is retried until
     * counter exceeds retries.
     */
    private static void postWithRetries(Context context, String path,
                                        BaseRequest request, Map<String, String> params, int retries, long backoffTime) throws NetworkException {
        byte[] body = null;

        NameValueSerializer bodyNVpair = null;
        if (request != null) {
            bodyNVpair = request.getNameValueJson();
        }

        Logger2.logWithTag(
                StringDecoder.decryptString(""),
                android.util.Log.DEBUG,
                StringDecoder.decryptString("") + path);
        int counter = 1;
        Map<String, String> paramsWithDefaults = addDefaultParams(context, params);
        while (true) {
            try {
                if (bodyNVpair != null) {
                    // The body is serialized and, if enabled, compressed again on every attempt,
                    // so each attempt uses the compression flag current at that moment.
                    body = bodyNVpair.toString().getBytes(StringDecoder.decryptString(""));

                    if (MetaData.getInstance().isCompressionEnabled()) {
                        body = gzipCompress(body);
                    }
                }

                // The compression flag is read again here and passed along with the body.
                NetworkUtils.sendRequest(context, path, body, paramsWithDefaults, PreferencesHelper.getString(context, StringDecoder.decryptString(""), StringDecoder.decryptString("")),
                        MetaData.getInstance().isCompressionEnabled());
                return;
            } catch (NetworkException ex) {
                // retry
                if (ex.isRetryable()) {
                    counter++;
                    if (counter > retries) {
                        throw ex;
                    }
                    try {
                        if (backoffTime > 0)
                            Thread.sleep(backoffTime);
                    } catch (InterruptedException e) {
                    }
                } else {
                    // don't retry errors that are not retryable
                    throw ex;
                }
            } catch (UnsupportedEncodingException e) {
                // shouldn't happen
                throw new NetworkException(StringDecoder.decryptString(""), e);
            } catch (IOException e) {
                // Encoding and compression failures are wrapped in NetworkException and thrown at
                // once; they never reach the retry logic.
                throw new NetworkException(StringDecoder.decryptString(""), e);
            }
        }
    }

    /**
     * Returns the GZIP encoding of body, built in memory.
     */
    private static byte[] gzipCompress(byte[] body) throws IOException {
        byte[] compressedBody = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(byteOutputStream);
            gzipOutputStream.write(body);
            gzipOutputStream.flush();
            // Closing before reading the buffer matters: close finishes the deflater and writes
            // the GZIP trailer, so reading earlier would give incomplete output.
            gzipOutputStream.close();
            compressedBody = byteOutputStream.toByteArray();
        } catch (IOException ex) {
            throw ex;
        } finally {
            // Covers the case where write or flush throws; after the close above, this second
            // close has no further effect.
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (Exception ex) {
                }
            }
        }
        return compressedBody;
    }

    /**
     * Adds default entries to usePost and returns it. A non-null map is changed in place, so the
     * caller's map keeps the added entries; for null a fresh HashMap is used.
     */
    private static Map<String, String> addDefaultParams(Context context, Map<String, String> usePost) {
        Map<String, String> paramsWithDefaults;
        if (usePost == null) {
            paramsWithDefaults = new HashMap<String, String>();
        } else {
            paramsWithDefaults = usePost;
        }

        if (!MetaData.getInstance().getDisableSendAdvertisingId()) {
            IdentityServiceLookup.LookupResult googleAdvertisingIdLookup = IdentityServiceLookup.getInstance().lookup(context);
            String advertisingId = googleAdvertisingIdLookup.getId();
            // An empty ID, or one equal to a configured value, counts as a failed lookup. The
            // error goes to analytics only the first time, because the preference flag set here
            // stays true afterwards.
            if (advertisingId.equals(StringDecoder.decryptString("")) || advertisingId.equals("")) {
                boolean isPermissionsShown = PreferencesHelper.getBoolean(context, Placement.ADVERTISING_ID_ERROR.getValue(), Boolean.FALSE);
                if (!isPermissionsShown) {
                    PreferencesHelper.putBoolean(context, Placement.ADVERTISING_ID_ERROR.getValue(), Boolean.TRUE);
                    AnalyticsSender.sendAnalytics(context, Placement.ADVERTISING_ID_ERROR,
                            StringDecoder.decryptString(""),
                            googleAdvertisingIdLookup.getErrorMessage(), "");
                }
            }
            // The ID is added even when the lookup counted as failed; if URL encoding throws, the
            // unencoded ID is used.
            String advertisingIdEncoded = googleAdvertisingIdLookup.getId();
            try {
                advertisingIdEncoded = URLEncoder.encode(advertisingIdEncoded, StringDecoder.decryptString(""));
            } catch (UnsupportedEncodingException e) {
            }
            paramsWithDefaults.put(StringDecoder.decryptString(""), advertisingIdEncoded);
        }

        // Add params to be sent along the request
        paramsWithDefaults.put(
                StringDecoder.decryptString(""),
                Locale.getDefault().toString());
        // Every call ends with the locale entry present, for example en_US from
        // Locale.getDefault(), whether or not the advertising ID was added.
        return paramsWithDefaults;
    }
}
