/*
 * Sends lists of URLs and records the ones that fail so they can be retried. sendInBackground
 * picks one of three executors by category and sends on it, while sendNow does the same work on
 * the calling thread. A URL that succeeds is removed from SessionHub's responseCache and from
 * RecordStore. A URL with a non-success code or a false body goes to processResult, which finds or
 * creates its RetryEntry, then drops it at three attempts or saves it and calls scheduleRetry.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Response;

public final class RetrySender {
    /**
     * A compile-time false, so every debug logging branch in this class is skipped.
     */
    private static final boolean DEBUG = false;
    private static String PRIMARY_TAG = StringDecoder.decryptString("");
    private static String SECONDARY_TAG = StringDecoder.decryptString("");
    private static String TAG = StringDecoder.decryptString("");
    private static String TERTIARY_TAG = StringDecoder.decryptString("");
    /**
     * Set in the static block at the end of the class; the static methods here never use it.
     */
    public static final RetrySender INSTANCE;
    /**
     * Compared against ResponseResult.httpCode to decide whether a send succeeded.
     */
    private static int SUCCESS_CODE = 200;

    private RetrySender() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static String getTag() {
        return TAG;
    }

    public static int getSuccessCode() {
        return SUCCESS_CODE;
    }

    public static String getPrimaryTag() {
        return PRIMARY_TAG;
    }

    public static String getSecondaryTag() {
        return SECONDARY_TAG;
    }

    /**
     * Sends with a delay of 0, so no delay suffix is added to the URLs.
     */
    public static void send(ArrayList<String> urls, Context context, String category) {
        Preconditions2.checkParameterNotNull(category, StringDecoder.decryptString(""));
        sendInBackground(urls, context, category, 0);
    }

    /**
     * Does nothing when urls is null or empty or context is null. PRIMARY_TAG selects
     * PrimaryExecutor, SECONDARY_TAG selects SecondaryExecutor, and any other category selects
     * TertiaryExecutor, so sends of one category share one executor. A single task sends every URL
     * in the list in order.
     */
    public static void sendInBackground(final ArrayList<String> urls, final Context context, final String category, final long delayMillis) {
        Preconditions2.checkParameterNotNull(category, StringDecoder.decryptString(""));
        if (urls != null && context != null && urls.size() > 0) {
            BaseExecutor baseExecutor = Preconditions2.areEqual(category, PRIMARY_TAG) ? PrimaryExecutor.INSTANCE
                    : Preconditions2.areEqual(category, SECONDARY_TAG) ? SecondaryExecutor.INSTANCE : TertiaryExecutor.INSTANCE;
            if (DEBUG) {
                Log.d(TAG, StringDecoder.decryptString("") + category);
            }
            baseExecutor.executorService.submit(new Runnable() {
                @Override
                public final void run() {
                    SessionHub.InstanceProvider instanceProvider = SessionHub.provider;
                    SessionHub sessionHub = SessionHub.InstanceProvider.obtain(context);
                    // One timestamp, taken before the loop, is shared by the whole batch and
                    // becomes the timestamp of any new RetryEntry.
                    long currentTimeMillis = System.currentTimeMillis();
                    if (RetrySender.isDebug()) {
                        Log.d(RetrySender.getTag(), StringDecoder.decryptString(""));
                    }
                    for (String item : urls) {
                        // Null or empty items are skipped and never recorded for retry.
                        if (!TextUtils.isEmpty(item)) {
                            String url;
                            // A positive delay is appended to the requested URL, but the cache and
                            // database keep using the bare item, so retries match on the URL
                            // without the suffix.
                            if (delayMillis > 0) {
                                url = item + StringDecoder.decryptString("") + delayMillis;
                            } else {
                                Preconditions2.checkValueNotNull(item, StringDecoder.decryptString(""));
                                url = item;
                            }
                            if (RetrySender.isDebug()) {
                                Log.d(RetrySender.getTag(), StringDecoder.decryptString("") + url);
                            }
                            // The request runs synchronously inside the task, and SuccessParser
                            // sets body to true only for status 200.
                            ResponseResult result = new RequestExecutor<>(context.getApplicationContext(), new UrlRequest(url), new SuccessParser()).execute();
                            // A non-success code and a false body both end in handleResult for the
                            // retry bookkeeping.
                            if (result.httpCode == RetrySender.getSuccessCode()) {
                                Preconditions2.checkValueNotNull(result.body, StringDecoder.decryptString(""));
                                if (((Boolean) result.body).booleanValue()) {
                                    sessionHub.responseCache.remove(item);
                                    RecordStore recordStore = RecordStore.Factory.getInstance(context);
                                    Preconditions2.checkValueNotNull(item, StringDecoder.decryptString(""));
                                    recordStore.delete2(item);
                                    if (RetrySender.isDebug()) {
                                        Log.d(RetrySender.getTag(), StringDecoder.decryptString("") + item + StringDecoder.decryptString("") + category);
                                    }
                                } else {
                                    Preconditions2.checkValueNotNull(item, StringDecoder.decryptString(""));
                                    Preconditions2.checkValueNotNull(result, StringDecoder.decryptString(""));
                                    RetrySender.handleResult(context, sessionHub, item, category, currentTimeMillis, result);
                                }
                            } else {
                                Preconditions2.checkValueNotNull(item, StringDecoder.decryptString(""));
                                Preconditions2.checkValueNotNull(result, StringDecoder.decryptString(""));
                                RetrySender.handleResult(context, sessionHub, item, category, currentTimeMillis, result);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Same loop as sendInBackground, but it runs on the caller's thread. Only a null context is
     * skipped, so urls must not be null. RetryScheduler calls it from its own HandlerThread.
     */
    public static void sendNow(ArrayList<String> urls, Context context, String category, long delayMillis) {
        Preconditions2.checkParameterNotNull(category, StringDecoder.decryptString(""));
        if (context != null) {
            if (DEBUG) {
                Log.d(TAG, StringDecoder.decryptString(""));
            }
            SessionHub.InstanceProvider instanceProvider = SessionHub.provider;
            SessionHub sessionHub = SessionHub.InstanceProvider.obtain(context);
            long currentTimeMillis = System.currentTimeMillis();
            for (String item : urls) {
                if (!TextUtils.isEmpty(item)) {
                    String url;
                    if (delayMillis > 0) {
                        url = item + StringDecoder.decryptString("") + delayMillis;
                    } else {
                        Preconditions2.checkValueNotNull(item, StringDecoder.decryptString(""));
                        url = item;
                    }
                    if (DEBUG) {
                        Log.d(TAG, StringDecoder.decryptString("") + url);
                    }
                    ResponseResult result = new RequestExecutor<>(context.getApplicationContext(), new UrlRequest(url), new SuccessParser()).execute();
                    if (result.httpCode == SUCCESS_CODE) {
                        Preconditions2.checkValueNotNull(result.body, StringDecoder.decryptString(""));
                        if (((Boolean) result.body).booleanValue()) {
                            sessionHub.responseCache.remove(item);
                            RecordStore recordStore = RecordStore.Factory.getInstance(context);
                            Preconditions2.checkValueNotNull(item, StringDecoder.decryptString(""));
                            recordStore.delete2(item);
                            if (DEBUG) {
                                Log.d(TAG, StringDecoder.decryptString("") + item);
                            }
                        } else {
                            Preconditions2.checkValueNotNull(item, StringDecoder.decryptString(""));
                            Preconditions2.checkValueNotNull(result, StringDecoder.decryptString(""));
                            processResult(context, sessionHub, item, category, currentTimeMillis, result);
                        }
                    } else {
                        Preconditions2.checkValueNotNull(item, StringDecoder.decryptString(""));
                        Preconditions2.checkValueNotNull(result, StringDecoder.decryptString(""));
                        processResult(context, sessionHub, item, category, currentTimeMillis, result);
                    }
                }
            }
        }
    }

    /**
     * Looks for the entry first in responseCache, then in RecordStore. An entry loaded from the
     * database gets one attempt added here; a cached one does not. Example: a cached entry with
     * attempts 1 is saved, and scheduleRetry then raises it to 2 with a 60 s delay. A stored entry
     * with attempts 2 becomes 3 here and is deleted.
     */
    private static void processResult(Context context, SessionHub sessionHub, String url, String category, long timestamp, ResponseResult<Boolean> responseResult) {
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + url + StringDecoder.decryptString("") + responseResult.httpCode + StringDecoder.decryptString("") + category);
        }
        RecordStore instance = RecordStore.Factory.getInstance(context);
        RetryEntry retryEntry = sessionHub.responseCache.get(url);
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + (retryEntry == null ? StringDecoder.decryptString("") : retryEntry) + StringDecoder.decryptString("") + category + ' ');
        }
        // The assignment inside the condition only runs when the cache lookup returned null.
        if (retryEntry == null && (retryEntry = instance.get(url)) != null) {
            retryEntry.attempts++;
        }
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + (retryEntry == null ? StringDecoder.decryptString("") : retryEntry) + StringDecoder.decryptString("") + category);
        }
        if (retryEntry == null) {
            // With no entry in the cache or the database, a new one is cached, saved and
            // scheduled. The second block below is skipped because retryEntry is still null.
            RetryEntry newEntry = new RetryEntry(url, category, timestamp);
            sessionHub.responseCache.put(url, newEntry);
            // The row is saved with attempts 0, and scheduleRetry then raises only the in-memory
            // count to 1.
            instance.save(newEntry);
            newEntry.scheduleRetry();
        } else if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + retryEntry.attempts + StringDecoder.decryptString("") + category);
        }
        if (retryEntry != null) {
            // Three or more attempts end the retries, and the entry is removed from both the cache
            // and the database.
            if (retryEntry.attempts >= 3) {
                sessionHub.responseCache.remove(url);
                instance.delete2(url);
                if (DEBUG) {
                    Log.d(TAG, StringDecoder.decryptString("") + url + StringDecoder.decryptString("") + retryEntry.attempts + StringDecoder.decryptString("") + category);
                    return;
                }
                return;
            }
            if (DEBUG) {
                Log.d(TAG, StringDecoder.decryptString("") + url + StringDecoder.decryptString("") + retryEntry.attempts + StringDecoder.decryptString("") + category);
            }
            instance.save(retryEntry);
            retryEntry.scheduleRetry();
        }
    }

    /**
     * Maps a response to true only when its status is 200; the body is not read.
     */
    static final class SuccessParser extends BaseParser<Boolean> {
        public SuccessParser() {
        }

        @Override
        public final ResponseResult<Boolean> parse(Response httpResponse) {
            Preconditions2.checkParameterNotNull(httpResponse, StringDecoder.decryptString(""));
            return new ResponseResult<>(Boolean.valueOf(httpResponse.code() == 200));
        }
    }

    /**
     * Request for one fixed URL with no extra headers; the method string comes from StringDecoder.
     */
    static final class UrlRequest extends BaseRequest2 {
        private String url;

        public UrlRequest(String url) {
            Preconditions2.checkParameterNotNull(url, StringDecoder.decryptString(""));
            this.url = url;
        }

        @Override
        public final String getUrl() {
            return this.url;
        }

        @Override
        public final String getMethod() {
            return StringDecoder.decryptString("");
        }

        @Override
        public final Map<String, String> getHeaders() {
            return null;
        }
    }

    public interface Listener {
    }

    static {
        // Runs after the field initializers above, so these assignments give the tags and
        // SUCCESS_CODE their final values.
        RetrySender retrySender = new RetrySender();
        INSTANCE = retrySender;
        String tag = StringDecoder.decryptString("");
        TAG = tag;
        SUCCESS_CODE = 200;
        String primaryTag = StringDecoder.decryptString("");
        PRIMARY_TAG = primaryTag;
        String secondaryTag = StringDecoder.decryptString("");
        SECONDARY_TAG = secondaryTag;
        String tertiaryTag = StringDecoder.decryptString("");
        TERTIARY_TAG = tertiaryTag;
    }

    /**
     * Public entry point to the private processResult, called from the sendInBackground task.
     */
    public static void handleResult(Context context, SessionHub sessionHub, String url, String category, long timestamp, ResponseResult responseResult) {
        processResult(context, sessionHub, url, category, timestamp, responseResult);
    }
}
