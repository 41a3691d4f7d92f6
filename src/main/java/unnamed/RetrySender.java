package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Response;

public final class RetrySender {
    private static final boolean DEBUG = false;
    private static String PRIMARY_TAG = StringDecoder.decryptString("");
    private static String SECONDARY_TAG = StringDecoder.decryptString("");
    private static String TAG = StringDecoder.decryptString("");
    private static String TERTIARY_TAG = StringDecoder.decryptString("");
    public static final RetrySender INSTANCE;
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

    public static void send(ArrayList<String> arrayList, Context context, String str) {
        Preconditions2.checkParameterNotNull(str, StringDecoder.decryptString(""));
        sendInBackground(arrayList, context, str, 0);
    }

    public static void sendInBackground(final ArrayList<String> arrayList, final Context context, final String str, final long j) {
        Preconditions2.checkParameterNotNull(str, StringDecoder.decryptString(""));
        if (arrayList != null && context != null && arrayList.size() > 0) {
            BaseExecutor baseExecutor = Preconditions2.areEqual(str, PRIMARY_TAG) ? PrimaryExecutor.INSTANCE
                    : Preconditions2.areEqual(str, SECONDARY_TAG) ? SecondaryExecutor.INSTANCE : TertiaryExecutor.INSTANCE;
            if (DEBUG) {
                Log.d(TAG, StringDecoder.decryptString("") + str);
            }
            baseExecutor.executorService.submit(new Runnable() {
                @Override
                public final void run() {
                    SessionHub.InstanceProvider instanceProvider = SessionHub.provider;
                    SessionHub obtain = SessionHub.InstanceProvider.obtain(context);
                    long currentTimeMillis = System.currentTimeMillis();
                    if (RetrySender.isDebug()) {
                        Log.d(RetrySender.getTag(), StringDecoder.decryptString(""));
                    }
                    for (String item : arrayList) {
                        if (!TextUtils.isEmpty(item)) {
                            String url;
                            if (j > 0) {
                                url = item + StringDecoder.decryptString("") + j;
                            } else {
                                Preconditions2.checkValueNotNull(item, StringDecoder.decryptString(""));
                                url = item;
                            }
                            if (RetrySender.isDebug()) {
                                Log.d(RetrySender.getTag(), StringDecoder.decryptString("") + url);
                            }
                            ResponseResult execute = new RequestExecutor<>(context.getApplicationContext(), new UrlRequest(url), new SuccessParser()).execute();
                            if (execute.httpCode == RetrySender.getSuccessCode()) {
                                Preconditions2.checkValueNotNull(execute.body, StringDecoder.decryptString(""));
                                if (((Boolean) execute.body).booleanValue()) {
                                    obtain.responseCache.remove(item);
                                    RecordStore recordStore = RecordStore.Factory.getInstance(context);
                                    Preconditions2.checkValueNotNull(item, StringDecoder.decryptString(""));
                                    recordStore.delete2(item);
                                    if (RetrySender.isDebug()) {
                                        Log.d(RetrySender.getTag(), StringDecoder.decryptString("") + item + StringDecoder.decryptString("") + str);
                                    }
                                } else {
                                    RetrySender retrySender = RetrySender.INSTANCE;
                                    Preconditions2.checkValueNotNull(item, StringDecoder.decryptString(""));
                                    Preconditions2.checkValueNotNull(execute, StringDecoder.decryptString(""));
                                    RetrySender.handleResult(context, obtain, item, str, currentTimeMillis, execute);
                                }
                            } else {
                                RetrySender retrySender2 = RetrySender.INSTANCE;
                                Preconditions2.checkValueNotNull(item, StringDecoder.decryptString(""));
                                Preconditions2.checkValueNotNull(execute, StringDecoder.decryptString(""));
                                RetrySender.handleResult(context, obtain, item, str, currentTimeMillis, execute);
                            }
                        }
                    }
                }
            });
        }
    }

    public static void sendNow(ArrayList<String> arrayList, Context context, String str, long j) {
        Preconditions2.checkParameterNotNull(str, StringDecoder.decryptString(""));
        if (context != null) {
            if (DEBUG) {
                Log.d(TAG, StringDecoder.decryptString(""));
            }
            SessionHub.InstanceProvider instanceProvider = SessionHub.provider;
            SessionHub obtain = SessionHub.InstanceProvider.obtain(context);
            long currentTimeMillis = System.currentTimeMillis();
            for (String str2 : arrayList) {
                if (!TextUtils.isEmpty(str2)) {
                    String str3;
                    if (j > 0) {
                        str3 = str2 + StringDecoder.decryptString("") + j;
                    } else {
                        Preconditions2.checkValueNotNull(str2, StringDecoder.decryptString(""));
                        str3 = str2;
                    }
                    if (DEBUG) {
                        Log.d(TAG, StringDecoder.decryptString("") + str3);
                    }
                    ResponseResult execute = new RequestExecutor<>(context.getApplicationContext(), new UrlRequest(str3), new SuccessParser()).execute();
                    if (execute.httpCode == SUCCESS_CODE) {
                        Preconditions2.checkValueNotNull(execute.body, StringDecoder.decryptString(""));
                        if (((Boolean) execute.body).booleanValue()) {
                            obtain.responseCache.remove(str2);
                            RecordStore recordStore = RecordStore.Factory.getInstance(context);
                            Preconditions2.checkValueNotNull(str2, StringDecoder.decryptString(""));
                            recordStore.delete2(str2);
                            if (DEBUG) {
                                Log.d(TAG, StringDecoder.decryptString("") + str2);
                            }
                        } else {
                            Preconditions2.checkValueNotNull(str2, StringDecoder.decryptString(""));
                            Preconditions2.checkValueNotNull(execute, StringDecoder.decryptString(""));
                            processResult(context, obtain, str2, str, currentTimeMillis, execute);
                        }
                    } else {
                        Preconditions2.checkValueNotNull(str2, StringDecoder.decryptString(""));
                        Preconditions2.checkValueNotNull(execute, StringDecoder.decryptString(""));
                        processResult(context, obtain, str2, str, currentTimeMillis, execute);
                    }
                }
            }
        }
    }

    private static void processResult(Context context, SessionHub sessionHub, String str, String str2, long j, ResponseResult<Boolean> responseResult) {
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + str + StringDecoder.decryptString("") + responseResult.httpCode + StringDecoder.decryptString("") + str2);
        }
        RecordStore instance = RecordStore.Factory.getInstance(context);
        RetryEntry retryEntry = sessionHub.responseCache.get(str);
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + ((Object) (retryEntry == null ? StringDecoder.decryptString("") : retryEntry)) + StringDecoder.decryptString("") + str2 + ' ');
        }
        if (retryEntry == null && (retryEntry = instance.get(str)) != null) {
            retryEntry.attempts++;
        }
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + ((Object) (retryEntry == null ? StringDecoder.decryptString("") : retryEntry)) + StringDecoder.decryptString("") + str2);
        }
        if (retryEntry == null) {
            RetryEntry retryEntry2 = new RetryEntry(str, str2, j);
            sessionHub.responseCache.put(str, retryEntry2);
            instance.save(retryEntry2);
            retryEntry2.scheduleRetry();
        } else if (DEBUG) {
            Log.d(TAG, StringDecoder.decryptString("") + retryEntry.attempts + StringDecoder.decryptString("") + str2);
        }
        if (retryEntry != null) {
            if (retryEntry.attempts >= 3) {
                sessionHub.responseCache.remove(str);
                instance.delete2(str);
                if (DEBUG) {
                    Log.d(TAG, StringDecoder.decryptString("") + str + StringDecoder.decryptString("") + retryEntry.attempts + StringDecoder.decryptString("") + str2);
                    return;
                }
                return;
            }
            if (DEBUG) {
                Log.d(TAG, StringDecoder.decryptString("") + str + StringDecoder.decryptString("") + retryEntry.attempts + StringDecoder.decryptString("") + str2);
            }
            instance.save(retryEntry);
            retryEntry.scheduleRetry();
        }
    }

    static final class SuccessParser extends BaseParser<Boolean> {
        public SuccessParser() {
        }

        @Override
        public final ResponseResult<Boolean> parse(Response httpResponse) {
            Preconditions2.checkParameterNotNull(httpResponse, StringDecoder.decryptString(""));
            return new ResponseResult<>(Boolean.valueOf(httpResponse.code() == 200));
        }
    }

    static final class UrlRequest extends BaseRequest2 {
        private String url;

        public UrlRequest(String str) {
            Preconditions2.checkParameterNotNull(str, StringDecoder.decryptString(""));
            this.url = str;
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
        RetrySender retrySender = new RetrySender();
        INSTANCE = retrySender;
        String decryptString = StringDecoder.decryptString("");
        TAG = decryptString;
        SUCCESS_CODE = 200;
        String decryptString2 = StringDecoder.decryptString("");
        PRIMARY_TAG = decryptString2;
        String decryptString3 = StringDecoder.decryptString("");
        SECONDARY_TAG = decryptString3;
        String decryptString4 = StringDecoder.decryptString("");
        TERTIARY_TAG = decryptString4;
    }

    public static void handleResult(Context context, SessionHub sessionHub, String str, String str2, long j, ResponseResult responseResult) {
        processResult(context, sessionHub, str, str2, j, responseResult);
    }
}
