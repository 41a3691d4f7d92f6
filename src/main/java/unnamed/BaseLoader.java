/*
 * Runs one ad load for a Request and reports its outcome once. start() pulls a value out of the
 * request's url JSON, checks a permission, arms a timeout on the handler, reports an event and
 * hands off to the subclass's onStart(). The subclass answers through onResponse() or finish().
 * onResponse builds a presenter with buildResult, records analytics, and either completes at once
 * or first fetches image/target extras through ExtrasLoader, with ExtrasCallback finishing the
 * load. The PresenterListener gets at most one onError or onLoaded, because every delivery path
 * nulls it afterwards. TimeoutTask can end the load first and set timedOut, which later events
 * then report.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLoader<T> {
    public static final String TAG = StringDecoder.decryptString("");
    /**
     * A constant false, so every block guarded by it never runs, including the exception thrown
     * from onResponse.
     */
    private static final boolean DEBUG = false;
    public static final Companion companion = new Companion((byte) 0);

    /**
     * Set only by onTimeout; once true, sendStatus and onResponse report TIMEOUT in their events
     * and keep the original status's message.
     */
    private boolean timedOut;
    public Request request;

    /**
     * Created with the no-argument Handler constructor, so it uses the constructing thread's
     * Looper, and the timeout runs on that thread.
     */
    Handler handler;
    /**
     * Taken just before the extras fetch; sendFailure subtracts it to get the fetch duration, and
     * every sendFailure call comes after it is set.
     */
    private long requestStartTime;

    /**
     * May be null; cleared after the first onError or onLoaded so later outcomes reach nobody.
     */
    private PresenterListener listener;
    /**
     * Set by start() from parseField and copied into each built presenter's placement.
     */
    protected String responseValue;
    /**
     * True while an ExtrasLoader fetch is outstanding; ExtrasCallback clears it through
     * clearAwaiting on both success and failure.
     */
    private boolean awaitingExtras;
    protected Context context;

    /**
     * Context and request are checked for null; the listener is not.
     */
    public BaseLoader(final Context context, final Request request, final PresenterListener presenterListener) {
        Preconditions2.checkNotNull(context, StringDecoder.decryptString(""));
        Preconditions2.checkNotNull(request, StringDecoder.decryptString(""));
        this.context = context;
        this.request = request;
        listener = presenterListener;
        handler = new Handler();
    }

    /**
     * These static bridges give ExtrasCallback and TimeoutTask access to private members.
     */
    public static final void clearAwaiting(BaseLoader loader) {
        loader.awaitingExtras = false;
    }

    /**
     * Notifies the listener only; unlike finish(), it queues no status event.
     */
    public static final void finishWithStatus(BaseLoader loader, AdError2 status) {
        loader.deliverResult(status);
    }

    public static final void notifyResult(BaseLoader loader, BasePresenter presenter, BasePresenter result) {
        loader.completeWith(presenter, result);
    }

    /**
     * Queues a request event with the given status and the elapsed fetch time; ExtrasCallback also
     * passes OK here on success.
     */
    public static final void reportFailure(BaseLoader loader, DownloadTaskImpl downloadTask, AdError2 status) {
        loader.sendFailure(downloadTask, status);
    }

    public static final boolean isDebug() {
        return DEBUG;
    }

    public void logRequest() {
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + this.request.id + StringDecoder.decryptString("") + this.request.timeoutMillis + StringDecoder.decryptString("") + this.request.type + StringDecoder.decryptString("") + this.request.placementId + StringDecoder.decryptString("") + this.request.describe() + StringDecoder.decryptString("") + this.request.requestId);
        }
    }

    /**
     * start() calls this only after the timeout is armed, so a subclass that never answers is
     * ended by TimeoutTask.
     */
    public abstract void onStart();

    public abstract void onStop();

    /**
     * Returning null makes onResponse end the load with NO_PRESENTER.
     */
    public abstract BasePresenter<T> buildResult(T response);

    public final void start() throws JSONException {
        String url = this.request.url;
        Preconditions2.checkExpressionNotNull(url, StringDecoder.decryptString(""));
        // parseField returns "" for an empty url, so an empty url ends in PARSE_ERROR below rather
        // than in a JSON error.
        this.responseValue = parseField(url);
        // we are checking whether the parsed value is not null and not empty.
        if (this.responseValue == null || this.responseValue.length() == 0) {
            finish(AdError2.PARSE_ERROR);

            if (DEBUG) {
                Log.d(TAG, StringDecoder.decryptString(""));
                return;
            }
        } else {
            if (!PermissionChecker.check(this.context, this.request.permission)) {
                finish(AdError2.NOT_PERMITTED);
                if (DEBUG) {
                    Log.d(TAG, StringDecoder.decryptString("") + this.request.id);
                    Log.d(TAG, StringDecoder.decryptString("") + this.responseValue);
                    return;
                }
            } else {
                logRequest();
                if (DEBUG) {
                    Log.d(TAG, StringDecoder.decryptString("") + this.request.requestId);
                }
                // Drops any earlier pending timeout before posting the new one, so only this
                // start's timeout can fire.
                this.handler.removeCallbacksAndMessages(null);
                this.handler.postDelayed(new TimeoutTask(this), this.request.timeoutMillis);
                // The request event is queued only after the parse and permission checks pass.
                AdEventBuilder.reportEvent(this.request);
                onStart();
                return;
            }
        }
    }

    /**
     * Both notifies the listener and queues a status event, so the failure is seen by the caller
     * and by analytics.
     */
    public final void finish(AdError2 status) {
        Preconditions2.checkNotNull(status, StringDecoder.decryptString(""));
        deliverResult(status);
        sendStatus(status);
    }

    private final void deliverResult(AdError2 status) {
        // Cancels the pending timeout so TimeoutTask cannot deliver a second outcome.
        this.handler.removeCallbacksAndMessages(null);
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + this.request.requestId + StringDecoder.decryptString("") + status.message + StringDecoder.decryptString("") + status.code);
        }
        if (this.listener != null) {
            this.listener.onError(status);
        }
        this.listener = null;
    }

    public final void onResponse(T response) {
        // Cancels the timeout first; if it already fired, timedOut stays true and the listener is
        // already null.
        this.handler.removeCallbacksAndMessages(null);
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString(""));
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Wall-clock time, unlike the elapsedRealtime used for fetch durations.
        this.request.loadedAt = currentTimeMillis;
        BasePresenter<T> result = buildResult(response);
        if (result == null) {
            finish(AdError2.NO_PRESENTER);
            return;
        }
        result.placement = this.responseValue;
        result.onResult(response);
        // A result is recorded only when it is completed and carries a non-empty label.
        if (result.completed && !TextUtils.isEmpty(result.label)) {
            Recorder.record(result);
        }
        if (!result.isClosing && DEBUG) {
            throw BaseLoader.<RuntimeException>sneakyThrow(new Exception(StringDecoder.decryptString("")));
        }
        AdError2 status = AdError2.OK;
        if (DEBUG) {
            Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        }
        String message = null;
        // Example: a response arriving after the timeout is logged as TIMEOUT with OK's message.
        if (this.timedOut) {
            message = status.message;
            status = AdError2.TIMEOUT;
        }
        // Only LOW-priority requests put their result into AdCache.
        if (this.request.priority == Priority.LOW) {
            AdCache.put(result);
        }
        // Status 1 marks a response event; sendStatus uses 0. The session priority comes from the
        // result's cacheable flag, not from the request.
        EventQueue.enqueue(this.context, new AdEventBuilder(this.request.getSessionId()).appendAdEvent(result, this.request, status, message).appendStatus(1).appendSession(result.cacheable ? Priority.HIGH : Priority.LOW));
        AnalyticsLogger.logQuadEvent(this.request.campaign, this.request.placementId, this.request.tag, this.request.flags);
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + this.request.requestId);
        }
        // Extras are fetched only when a fetch flag is set, the result is completed and its key is
        // not valid. Example: fetchImage true, completed true, invalid key leads to a fetch; with
        // completed false it completes at once.
        boolean required = this.request.fetchTarget || this.request.fetchImage;
        if (!required || !result.completed || Check.isValid(result.key)) {
            completeWith(result, result);
            return;
        }
        this.requestStartTime = SystemClock.elapsedRealtime();
        ArrayList<String> urls = new ArrayList<>();
        String imageUrl = result.imageUrl;
        String targetUrl = result.targetUrl;
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + targetUrl + StringDecoder.decryptString("") + imageUrl);
        }
        DownloadTaskImpl downloadTask = new DownloadTaskImpl(this.context, result);
        // A requested URL that is missing ends the load with NO_URL: a request event plus onError,
        // but no status event.
        if (this.request.fetchImage) {
            boolean flag = !TextUtils.isEmpty(imageUrl);
            if (!flag) {
                sendFailure(downloadTask, AdError2.NO_URL);
                deliverResult(AdError2.NO_URL);
                return;
            }
            if (imageUrl == null) {
                Preconditions2.throwNpe();
            }
            urls.add(imageUrl);
        }

        if (this.request.fetchTarget) {
            boolean flag = !TextUtils.isEmpty(targetUrl);
            if (!flag) {
                sendFailure(downloadTask, AdError2.NO_URL);
                deliverResult(AdError2.NO_URL);
                return;
            } else {
                if (targetUrl == null) {
                    Preconditions2.throwNpe();
                }
                urls.add(targetUrl);
            }
        }

        if (urls.isEmpty()) {
            if (DEBUG) {
                Log.d(TAG, StringDecoder.decryptString(""));
            }
            sendFailure(downloadTask, AdError2.NO_URL);
            deliverResult(AdError2.NO_URL);
        } else {
            // Both URLs go to the callback so it can match returned extras back to image or
            // target.
            this.awaitingExtras = true;
            ExtrasFetcher.Callback extrasCallback = new ExtrasCallback(this, imageUrl, result, targetUrl, downloadTask, result);
            ExtrasLoader.load(this.context, urls, extrasCallback);
        }
    }

    /**
     * Hands the presenter to the placement's Sink before calling onLoaded, then drops the
     * listener.
     */
    private final void completeWith(BasePresenter<T> presenter, BasePresenter<T> result) {
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + this.request.requestId);
            Log.d(TAG, StringDecoder.decryptString("") + result.toString());
        }
        notifyListeners(presenter);
        if (this.listener != null) {
            this.listener.onLoaded(result);
        }
        this.listener = null;
    }

    /**
     * Only reports the timeout; the subclass's work is not stopped, and a later onResponse still
     * queues analytics.
     */
    public static final void onTimeout(BaseLoader loader) {
        loader.timedOut = true;
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + loader.request.requestId);
        }
        loader.deliverResult(AdError2.TIMEOUT);
    }

    /**
     * Returns "" when the input is empty or equals a fixed string; otherwise it parses a JSON
     * object and returns one key's value via optString, which gives "" when the key is absent.
     * Input that is not a JSON object throws JSONException out of start().
     */
    public String parseField(String str) throws JSONException {
        Preconditions2.checkNotNull(str, StringDecoder.decryptString(""));

        boolean isEmpty = TextUtils.isEmpty(str);

        boolean areEqual = Preconditions2.areEqual(StringDecoder.decryptString(""), str);
        if (isEmpty || areEqual) {
            return "";
        }
        String value = new JSONObject(str).optString(StringDecoder.decryptString(""));
        Preconditions2.checkExpressionNotNull(value, StringDecoder.decryptString(""));
        return value;
    }

    private final void sendFailure(DownloadTaskImpl downloadTask, AdError2 error) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long duration = elapsedRealtime - this.requestStartTime;
        // The presenter's baseRequest must be set and is cast to Request for its session id; if it
        // is null, a MissingValueException is thrown.
        AdConfig2 config = downloadTask.getPresenter().baseRequest;

        if (config == null) {
            throw new MissingValueException(StringDecoder.decryptString(""));
        }
        EventQueue.enqueue(this.context, new AdRequestEventBuilder(((Request) config).getSessionId()).appendAdRequest(downloadTask.getPresenter(), error).appendDuration(duration));
    }

    private final void sendStatus(AdError2 error) {
        String message = null;
        if (this.timedOut) {
            message = error.message;
            error = AdError2.TIMEOUT;
        }
        if (DEBUG) {
            Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        }
        EventQueue.enqueue(this.context, new AdEventBuilder(this.request.getSessionId()).appendEventDetails(this.request, error, message).appendStatus(0).appendSession(this.request.priority));
        AnalyticsLogger.logTripleDebug(this.request.campaign, this.request.placementId, this.request.tag);
    }

    /**
     * Wraps the request, presenter and ad type and gives them to the Sink registered for the
     * presenter's placementKey; if no Sink is found, nothing is handed on.
     */
    private void notifyListeners(BasePresenter<T> presenter) {
        Preconditions2.checkNotNull(presenter, StringDecoder.decryptString(""));
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString(""));
        }
        AdLoadWrapper adapterAdViewManager = new AdLoadWrapper();

        adapterAdViewManager.params = this.request;
        adapterAdViewManager.setViewLoader(presenter);
        adapterAdViewManager.adType = this.request.type;
        String placementKey = presenter.baseRequest.placementKey;
        Sink sink = Registry.getInstance().find(placementKey);
        if (sink != null) {
            sink.add(adapterAdViewManager);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }
}
