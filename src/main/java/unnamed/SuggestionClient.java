/*
 * Fetches search suggestions for a typed query over HTTP and hands them to a RawResultCallback. A
 * caller sets callback, then sends handler a Message with what 1000 and a Query as obj.
 * RequestHandler runs on its own HandlerThread, builds the URL from a format found in the
 * LocaleResolver store, and enqueues an OkHttp call. The JSON array in the response goes through
 * parseResponse, and the result reaches the callback on an OkHttp thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;

public final class SuggestionClient {
    private static volatile SuggestionClient instance = null;
    /**
     * Size limit of the HTTP disk cache in bytes: 1024 × 1024, one MiB.
     */
    private int cacheSize = 1048576;
    private Context context = null;
    private LocaleResolver localeResolver;
    /**
     * Serves one message only: RequestHandler takes a copy and sets this field to null, whether or
     * not a request is sent.
     */
    public RawResultCallback callback = null;
    public RequestHandler handler = null;
    public String lastResponse = "";
    private OkHttpClient httpClient;


    private String baseUrl = "";
    public String language;

    private SuggestionClient(Context context) {
        // Only the application context is kept, so this process-wide singleton does not hold a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();

        // 创建请求线程
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decryptString(""));
        handlerThread.start();
        // Messages sent to handler run one at a time on this background thread, so URL building
        // never blocks the sender.
        handler = new RequestHandler(handlerThread.getLooper());

        // 创建locale解析
        localeResolver = new LocaleResolver(this.context);

        // 创建http客户端
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(new Cache(
            new File(this.context.getFilesDir().getAbsolutePath(), StringDecoder.decryptString("")),
                this.cacheSize));

        httpClient = builder.connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; later calls ignore
     * their context argument.
     */
    public static synchronized SuggestionClient getInstance(Context context) {
        if (instance == null) {
            instance = new SuggestionClient(context);
        }

        return instance;
    }

    public static final boolean debug = DebugConfig.enabled;

    /**
     * Returns null for empty query text, an empty string when the format cannot be applied, and
     * otherwise the formatted URL. It overwrites query.text with its URL-encoded form; if the
     * encoding name is rejected, the text is left unencoded.
     */
    private final String buildUrl(Query query) {
        if (TextUtils.isEmpty(query.text)) {
            return null;
        }

        try {
            query.text = URLEncoder.encode(query.text, StringDecoder.decryptString(""));

        } catch (UnsupportedEncodingException e) {
            if (debug)
                Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("")
                        + e.toString());
        }

        // 解析URL
        String url;
        String resolveFormat = null;

        // With no query language, resolveFormat stays null, String.format throws, and the URL
        // becomes an empty string, so the request is dropped.
        if (!TextUtils.isEmpty(query.language)) {
            // 先按变体加国家查找，再按变体，最后使用默认值
            String variant = LocaleResolver.matchVariant(query.language.toLowerCase());
            Locale defaultLocale = Locale.getDefault();
            String country;
            if (defaultLocale == null)
                country = "";
            else
                country = defaultLocale.getCountry();

            if (!TextUtils.isEmpty(country))
                country = country.toLowerCase();

            if (LocaleResolver.debug)
                Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("") + country);

            if (!TextUtils.isEmpty(country)) {
                // Lookup falls back from variant plus separator plus country, to the variant
                // alone, to a default key; if only the variant key is stored, the first lookup
                // comes back empty and the second supplies the format.
                resolveFormat = this.localeResolver.store.getValue(variant + StringDecoder.decryptString("") + country);
                if (TextUtils.isEmpty(resolveFormat))
                    resolveFormat = this.localeResolver.store.getValue(variant);
            } else {
                resolveFormat = this.localeResolver.store.getValue(variant);
            }

            if (TextUtils.isEmpty(resolveFormat))
                resolveFormat = this.localeResolver.store.getValue(StringDecoder.decryptString(""));

            if (LocaleResolver.debug)
                Log.d(StringDecoder.decryptString(""),
                        StringDecoder.decryptString("") + query.language + StringDecoder.decryptString("") + variant
                        + StringDecoder.decryptString("") + country + StringDecoder.decryptString("") + resolveFormat);
        }

        // Uses this.language if set, otherwise the default locale's language in lower case; it can
        // stay null.
        String language = null;
        if (TextUtils.isEmpty(this.language)) {
            if (debug)
                Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            Locale locale = Locale.getDefault();
            if (locale != null) {
                String localeLanguage = locale.getLanguage();
                if (!TextUtils.isEmpty(localeLanguage)) {
                    language = localeLanguage.toLowerCase();
                }
            }
        } else {
            if (debug)
                Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("")
                        + this.language);

            language = this.language;
        }

        if (debug)
            Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("") + language);
        try {
            // The format takes the encoded text first and the language second: "%s|%s" with text
            // "a b" and language "en" gives "a+b|en". Any format error yields an empty URL.
            url = String.format(resolveFormat, query.text, language);
        } catch (Exception e) {
            if (debug)
                Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("") + e.toString());
            url = "";
        }

        if (debug)
            Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("") + url);

        return url;
    }

    public final class RequestHandler extends Handler {

        public RequestHandler(Looper looper) {
            super(looper);
        }

        /**
         * Overriding dispatchMessage means posted Runnables and handleMessage never run; only
         * messages with what 1000 are acted on, and all others are dropped.
         */
        @Override
        public final void dispatchMessage(Message msg) {
            if (msg.what != 1000)
                return;

            Query query = (Query) msg.obj;
            if (SuggestionClient.this.callback == null || query == null)
                return;

            Context context = SuggestionClient.this.context;
            // A final local copy lets the asynchronous OkHttp callbacks still reach the callback
            // after the field is cleared below.
            final RawResultCallback callback = SuggestionClient.this.callback;

            if (debug)
                Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("") + query);
            // 获取请求URL
            String url = SuggestionClient.this.buildUrl(query);
            // An empty URL clears the callback without calling it, so the caller gets no result
            // for this query.
            if (TextUtils.isEmpty(url)) {
                SuggestionClient.this.callback = null;
                return;
            }

            // With disabledFlag on, six fixed strings are returned synchronously with no network
            // call; as declared, the flag is false whatever debugFlag holds.
            if (FeatureFlags.disabledFlag) {
                // 直接返回固定的建议列表
                final List<String> suggestions = new ArrayList<String>();
                suggestions.add(StringDecoder.decryptString(""));
                suggestions.add(StringDecoder.decryptString(""));
                suggestions.add(StringDecoder.decryptString(""));
                suggestions.add(StringDecoder.decryptString(""));
                suggestions.add(StringDecoder.decryptString(""));
                suggestions.add(StringDecoder.decryptString(""));

                callback.onRawResult(query.text, suggestions);
            } else {
                final String text = query.text;

                if (debug)
                    Log.v(StringDecoder.decryptString(""), StringDecoder.decryptString("") + url);

                // 创建请求
                Request.Builder builder = new Request.Builder().url(url);
                // The method name comes from StringDecoder and the body is null, so OkHttp accepts
                // it only for a method that takes no body.
                builder.method(StringDecoder.decryptString(""), (RequestBody) null);
                Request request = builder.build();
                // enqueue returns at once; onFailure and onResponse run later on OkHttp threads,
                // not on the handler thread. A failure gives the callback the URL-encoded text
                // with a null list.
                SuggestionClient.this.httpClient.newCall(request).enqueue(new okhttp3.Callback() {
                    /**
                     * 网络请求失败
                     */
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (debug)
                            Log.d(StringDecoder.decryptString(""),
                                    StringDecoder.decryptString("") + e.toString());

                        if (callback != null)
                            callback.onRawResult(text, null);
                    }

                    /**
                     * 网络请求响应
                     *
                     * @param response
                     * @throws IOException
                     */
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (debug && response != null && response.body() != null) {
                            // 调试响应

                            Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("")
                                    + response.code());
                            Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("")
                                    + response.body().toString());
                            Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("") + response.cacheResponse());
                            Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("") + response.networkResponse());

                        }

                        try {
                            if (callback == null)
                                return;

                            // The whole body is read and parsed as a JSON array. A JSONException
                            // is only logged, so the callback is then never called.
                            SuggestionResult suggestionResult = SuggestionClient.parseResponse(new JSONArray(response.body().string()));
                            if (suggestionResult != null) {
                                callback.onRawResult(suggestionResult.query, suggestionResult.suggestions);
                            } else {
                                callback.onRawResult(text, null);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (debug)
                                Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("")
                                        + e);
                        }
                    }
                });
            }

            // Each callback serves at most one message, so it must be set again before the next
            // Query is sent.
            SuggestionClient.this.callback = null;
        }
    }

    /**
     * Expects element 0 to be the echoed query and element 1 the suggestions: ["ab", ["abc",
     * "abd"]] gives query "ab" with abc and abd. Element 1 is converted to text and parsed again.
     * Fewer than two elements or an empty list give null.
     */
    static SuggestionResult parseResponse(final JSONArray response) {
        try {
            if (debug)
                for (int i = 0; i < response.length(); i++)
                    Log.v(StringDecoder.decryptString(""), StringDecoder.decryptString("")
                            + response.get(i).toString());

            if (response.length() < 2)
                return null;

            String suggestionsString = response.get(1).toString();
            JSONArray suggestionsJson = new JSONArray(suggestionsString);

            if (suggestionsJson.length() == 0)
                return null;

            List<String> suggestions = new ArrayList<String>();
            for (int i = 0; i < suggestionsJson.length(); i++)
                suggestions.add(suggestionsJson.get(i).toString());

            return new SuggestionResult(response.get(0).toString(), suggestions);
        } catch (JSONException e) {
            if (debug)
                Log.v(StringDecoder.decryptString(""), StringDecoder.decryptString(""), e);
        } catch (Exception ignore) {
            // Non-JSON exceptions are rethrown as a RuntimeException while debug is true, and are
            // swallowed to return null otherwise.
            if (debug)
                throw new RuntimeException(StringDecoder.decryptString(""));
        }

        return null;
    }

    static final class SuggestionResult {
        String query;
        List<String> suggestions;

        public SuggestionResult(String query, List<String> suggestions) {
            this.query = query;
            this.suggestions = suggestions;
        }
    }

    /**
     * 搜索词查询
     */
    public static final class Query {
        String language;
        String text;

        /**
         * buildUrl later overwrites text with its encoded form, so sending the same Query again
         * encodes it twice: "a b" becomes "a+b", then "a%2Bb".
         */
        public Query(String text, String language) {
            this.text = text;
            this.language = language;
        }
    }
}
