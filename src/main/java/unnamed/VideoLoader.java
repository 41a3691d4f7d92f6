/*
 * Finds videos for the page a WebView shows and reports them to one Listener. loadVideoPage either
 * injects a script URL into the WebView, resolves playable entries through ResultLoader and
 * VideoFetcher, passes the player's list straight through, or reports empty. Deferred work goes
 * through handler on the thread that created the loader: scheduleLoad posts debounced URL or
 * refresh messages, ListFetcher posts fetched bodies from another thread, and handleMessage turns
 * each message code into a listener call. Results are dropped when no listener is set.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoLoader {
    private static final String tagPrefix = StringDecoder.decryptString(
            "");
    public Context mContext;
    /**
     * Normalized form of the last URL that scheduleLoad accepted; a repeat of the same normalized
     * URL is ignored.
     */
    public String mLastLoadUrl;
    public Listener listener;

    /**
     * Message codes: 1 reports empty, 2 and 5 pass a URL to onUrl with auto false or true, 3
     * carries a {key, body} pair from ListFetcher to onResult, and 4 triggers onRefresh; any other
     * code is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showEmpty();
                    return;
                case 2:
                    // Code 2 leaves the switch and reaches the onUrl(..., false) call below; every
                    // other case returns inside the switch.
                    break;
                case 3:
                    String[] result = (String[]) msg.obj;
                    if (listener != null) {
                        listener.onResult(result[0], result[1]);
                        return;
                    }
                    return;
                case 4:
                    if (listener != null) {
                        listener.onRefresh();
                        return;
                    }
                    return;
                case 5:
                    if (listener != null) {
                        listener.onUrl((String) msg.obj, true);
                        return;
                    }
                    return;
                default:
                    return;
            }
            if (listener != null) {
                listener.onUrl((String) msg.obj, false);
            }
        }
    };

    public VideoLoader(Context context) {
        mContext = context;
    }

    /**
     * getPlayingVideos may return null, and filterPlayable returns null rather than an empty list
     * when nothing is playable, so urlList == null means no playable entry.
     */
    public final void loadVideoPage(WebView webView, String url) {
        List<VideoInfo> activeVideoInfoList = getPlayingVideos();
        List<VideoInfo> urlList = filterPlayable(activeVideoInfoList);
        boolean xcorded = SystemCleaner.getInstance().needsSiteScript(url);

        // Script injection is chosen when the page needs a page script, or when it needs a site
        // script and has no playable entry; a site-script page that has playable entries falls
        // through to the else branch.
        if (SystemCleaner.getInstance().needsPageScript(url) || (xcorded && urlList == null)) {
            // URLs longer than 500 characters are shortened before they are embedded in the
            // injected URL.
            if (url.length() > 500) {
                url = StringHelper.shorten(url);
            }
            if (xcorded) {
                webView.loadUrl(StringDecoder.decryptString(
                        "") + AppConfig2.getInstance().baseUrl + StringDecoder.decryptString(
                        ""));
            } else {
                webView.loadUrl(StringDecoder.decryptString(
                        "") + AppConfig2.getInstance().baseUrl + StringDecoder.decryptString(
                        "") + url + StringDecoder.decryptString(
                        ""));
            }
            if (handler != null) {
                // Nothing here waits for the injected script; message 1, posted for 2000 ms later,
                // calls showEmpty.
                handler.sendEmptyMessageDelayed(1, 2000L);
            }
        } else if (!SystemCleaner.getInstance().isIgnored(url)) {
            boolean hasVideo = false;
            if (listener != null) {
                // Playable entries are resolved in the background by ResultLoader and then passed
                // through dispatchVideos; onLoading goes out first so the listener can show
                // progress.
                if (urlList != null && urlList.size() > 0) {
                    ResultLoader resultLoader = new ResultLoader();
                    showLoading();
                    resultLoader.load(urlList, new ResultLoader.Callback() {
                        @Override
                        public void onResult(List<VideoInfo> list) {
                            if (list == null || list.size() == 0) {
                                showEmpty();
                            } else {
                                dispatchVideos(list);
                            }
                        }
                    });
                    hasVideo = true;
                } else if (activeVideoInfoList != null && activeVideoInfoList.size() > 0) {
                    listener.onVideos(activeVideoInfoList);
                    hasVideo = true;
                }
            }
            // Also reached when listener is null, in which case showEmpty does nothing.
            if (!hasVideo) {
                showEmpty();
            }
        }
    }

    /**
     * Returns null for empty input, an empty JSON array or malformed JSON, but returns an empty
     * list when every entry lacks a URL.
     */
    public static List<VideoInfo> parseVideos(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            if (array.length() <= 0) {
                return null;
            }
            ArrayList videos = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                JSONObject videoJson = array.optJSONObject(i);
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.title = videoJson.optString(StringDecoder.decryptString(
                        ""));
                videoInfo.url = videoJson.optString(StringDecoder.decryptString(
                        ""));
                // Entries without a URL are skipped.
                if (!TextUtils.isEmpty(videoInfo.url)) {
                    // URLs that StringHelper flags get a fixed category instead of the one in the
                    // JSON.
                    if (StringHelper.hasPresetCategory(videoInfo.url)) {
                        videoInfo.category = StringDecoder.decryptString(
                                "");
                    } else {
                        videoInfo.category = videoJson.optString(StringDecoder.decryptString(
                                ""));
                    }
                    videoInfo.label = videoJson.optString(StringDecoder.decryptString(
                            ""));
                    if (!TextUtils.isEmpty(videoInfo.label)) {
                        videoInfo.label = videoInfo.label.toUpperCase();
                    }
                    // A numeric duration is read as seconds and formatted by
                    // DateUtils.formatElapsedTime, so 125 becomes 02:05; when parsing fails, the
                    // raw string is kept.
                    try {
                        videoInfo.duration = DateUtils.formatElapsedTime(Integer.parseInt(
                                videoJson.optString(StringDecoder.decryptString(
                                        ""))));
                    } catch (Exception unused) {
                        videoInfo.duration = videoJson.optString(StringDecoder.decryptString(
                                ""));
                    }
                    videoInfo.imageUrl = videoJson.optString(StringDecoder.decryptString(
                            ""));
                    videos.add(videoInfo);
                }
            }
            return videos;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hands the list to VideoFetcher along with the listener's current page URL; its callback
     * reports empty for a null or empty result and otherwise calls onVideos.
     */
    public final void dispatchVideos(List<VideoInfo> list) {
        if (list == null || list.size() <= 0) {
            showEmpty();
            return;
        }
        VideoFetcher fetcher = new VideoFetcher();
        fetcher.videos = list;
        fetcher.callback = new VideoFetcher.FetchCallback() {
            @Override
            public void onFetched(List<VideoInfo> list) {
                if (list == null || list.size() <= 0) {
                    showEmpty();
                } else if (listener != null) {
                    listener.onVideos(list);
                }
            }
        };
        fetcher.fetch(getCurrentUrl());
    }

    public final void showLoading() {
        if (listener != null) {
            listener.onLoading();
        }
    }

    public final void showEmpty() {
        if (listener != null) {
            listener.onEmpty();
        }
    }

    /**
     * Matches on url alone, using TextUtils.equals, so two null urls count as equal; a null list
     * or item gives false.
     */
    public static boolean containsVideo(List<VideoInfo> list, VideoInfo videoInfo) {
        if (list == null || videoInfo == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).url, videoInfo.url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null when there is no listener or the listener has no player.
     */
    public final List<VideoInfo> getPlayingVideos() {
        BrowserWebView vodPlayer = getPlayer();
        if (vodPlayer != null) {
            return vodPlayer.getPlayingVideoInfoList();
        }
        return null;
    }

    /**
     * Debounces navigation: a URL whose normalized form matches the last accepted one is ignored.
     * Otherwise it is stored, a pending message of code 2 or 4 is removed, and a new message is
     * posted for 1 s later. Refresh uses 4, auto uses 5, and any other call uses 2.
     */
    public final void scheduleLoad(String url, boolean refresh, boolean auto) {
        if (handler != null) {
            String normalized = StringHelper.normalizeUrl(url);
            String lastUrl = mLastLoadUrl;
            // Equivalent to lastUrl being null or differing from the normalized URL.
            if (lastUrl == null || (lastUrl != null && !TextUtils.equals(normalized, lastUrl))) {
                mLastLoadUrl = normalized;
                int what = 2;
                if (refresh) {
                    what = 4;
                }
                handler.removeMessages(what);
                if (what == 4) {
                    handler.sendEmptyMessageDelayed(4, 1000L);
                } else if (auto) {
                    // The message carries the raw url, not the normalized one stored in
                    // mLastLoadUrl.
                    handler.sendMessageDelayed(handler.obtainMessage(5, url), 1000L);
                } else {
                    handler.sendMessageDelayed(handler.obtainMessage(2, url), 1000L);
                }
            }
        }
    }

    /**
     * Falls back to a fixed string when no listener is set.
     */
    public final String getCurrentUrl() {
        return listener != null ? listener.getUrl() : StringDecoder.decryptString(
                "");
    }

    public final BrowserWebView getPlayer() {
        if (listener != null) {
            return listener.getPlayer();
        }
        return null;
    }

    /**
     * Returns null, never an empty list, when the input is null or no url passes isPlayableUrl;
     * loadVideoPage relies on that null.
     */
    private static List<VideoInfo> filterPlayable(List<VideoInfo> list) {
        ArrayList playable = null;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (StringHelper.isPlayableUrl(list.get(i).url)) {
                    if (playable == null) {
                        playable = new ArrayList();
                    }
                    playable.add(list.get(i));
                }
            }
        }
        return playable;
    }

    public interface Listener {
        void onEmpty();

        String getUrl();

        void onLoading();

        void onPrepare();

        void onMessage(String text);

        void onReset();

        void onResult(String pageUrl, String body);

        void onUrl(String url, boolean auto);

        void onRefresh();

        BrowserWebView getPlayer();

        void onToggle(boolean found);

        void onVideos(List<VideoInfo> list);
    }

    /**
     * execute() blocks until the response arrives. On a 2xx response the body is posted as message
     * 3 with {key, body} to the owning loader's handler. An unsuccessful response is dropped and
     * an exception is only printed, so the listener hears nothing in either case.
     */
    public static final class ListFetcher implements Runnable {
        final String url;
        /**
         * The owning loader, whose handler receives the result.
         */
        final VideoLoader this$0;
        final String key;

        public ListFetcher(VideoLoader videoLoader, String url, String key) {
            this$0 = videoLoader;
            this.url = url;
            this.key = key;
        }

        @Override
        public void run() {
            try {
                Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    if (this$0.handler != null) {
                        Handler handler = this$0.handler;
                        handler.sendMessage(handler.obtainMessage(3, new String[]{key, body}));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
