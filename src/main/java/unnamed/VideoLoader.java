package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoLoader {
    private static final String tagPrefix = StringDecoder.decryptString(
            "");
    public Context mContext;
    public String mLastLoadUrl;
    public Listener listener;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message obj) {
            switch (obj.what) {
                case 1:
                    showEmpty();
                    return;
                case 2:
                    break;
                case 3:
                    String[] strArr = (String[]) obj.obj;
                    if (listener != null) {
                        listener.onResult(strArr[0], strArr[1]);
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
                        listener.onUrl((String) obj.obj, true);
                        return;
                    }
                    return;
                default:
                    return;
            }
            if (listener != null) {
                listener.onUrl((String) obj.obj, false);
            }
        }
    };

    public VideoLoader(Context context) {
        mContext = context;
    }

    public final void loadVideoPage(WebView webView, String str) {
        List<VideoInfo> activeVideoInfoList = getPlayingVideos();
        List<VideoInfo> urlList = filterPlayable(activeVideoInfoList);
        boolean xcorded = SystemCleaner.getInstance().needsSiteScript(str);

        if (SystemCleaner.getInstance().needsPageScript(str) || (xcorded && urlList == null)) {
            if (str.length() > 500) {
                str = StringHelper.shorten(str);
            }
            if (xcorded) {
                webView.loadUrl(StringDecoder.decryptString(
                        "") + AppConfig2.getInstance().baseUrl + StringDecoder.decryptString(
                        ""));
            } else {
                webView.loadUrl(StringDecoder.decryptString(
                        "") + AppConfig2.getInstance().baseUrl + StringDecoder.decryptString(
                        "") + str + StringDecoder.decryptString(
                        ""));
            }
            Handler handler2 = handler;
            if (handler2 != null) {
                handler2.sendEmptyMessageDelayed(1, 2000L);
            }
        } else if (!SystemCleaner.getInstance().isIgnored(str)) {
            boolean hasVideo = false;
            if (listener != null) {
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
            if (!hasVideo) {
                showEmpty();
            }
        }
    }

    public static List<VideoInfo> parseVideos(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONArray activeVideoInfoList = new JSONArray(str);
            if (activeVideoInfoList.length() <= 0) {
                return null;
            }
            ArrayList l = new ArrayList();
            for (int i = 0; i < activeVideoInfoList.length(); i++) {
                JSONObject jSONObject = activeVideoInfoList.optJSONObject(i);
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.title = jSONObject.optString(StringDecoder.decryptString(
                        ""));
                videoInfo.url = jSONObject.optString(StringDecoder.decryptString(
                        ""));
                if (!TextUtils.isEmpty(videoInfo.url)) {
                    if (StringHelper.hasPresetCategory(videoInfo.url)) {
                        videoInfo.category = StringDecoder.decryptString(
                                "");
                    } else {
                        videoInfo.category = jSONObject.optString(StringDecoder.decryptString(
                                ""));
                    }
                    videoInfo.label = jSONObject.optString(StringDecoder.decryptString(
                            ""));
                    if (!TextUtils.isEmpty(videoInfo.label)) {
                        videoInfo.label = videoInfo.label.toUpperCase();
                    }
                    try {
                        videoInfo.duration = DateUtils.formatElapsedTime(Integer.parseInt(
                                jSONObject.optString(StringDecoder.decryptString(
                                        ""))));
                    } catch (Exception unused) {
                        videoInfo.duration = jSONObject.optString(StringDecoder.decryptString(
                                ""));
                    }
                    videoInfo.imageUrl = jSONObject.optString(StringDecoder.decryptString(
                            ""));
                    l.add(videoInfo);
                }
            }
            return l;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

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

    public final List<VideoInfo> getPlayingVideos() {
        BrowserWebView vodPlayer = getPlayer();
        if (vodPlayer != null) {
            return vodPlayer.getPlayingVideoInfoList();
        }
        return null;
    }

    public final void scheduleLoad(String str, boolean z, boolean z2) {
        if (handler != null) {
            String m = StringHelper.normalizeUrl(str);
            String str2 = mLastLoadUrl;
            if (str2 == null || (str2 != null && !TextUtils.equals(m, str2))) {
                mLastLoadUrl = m;
                int i = 2;
                if (z) {
                    i = 4;
                }
                handler.removeMessages(i);
                if (i == 4) {
                    handler.sendEmptyMessageDelayed(4, 1000L);
                } else if (z2) {
                    Handler handler2 = handler;
                    handler2.sendMessageDelayed(handler2.obtainMessage(5, str), 1000L);
                } else {
                    Handler handler3 = handler;
                    handler3.sendMessageDelayed(handler3.obtainMessage(2, str), 1000L);
                }
            }
        }
    }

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

    private static List<VideoInfo> filterPlayable(List<VideoInfo> list) {
        ArrayList l = null;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (StringHelper.isPlayableUrl(list.get(i).url)) {
                    if (l == null) {
                        l = new ArrayList();
                    }
                    l.add(list.get(i));
                }
            }
        }
        return l;
    }

    public interface Listener {
        void onEmpty();

        String getUrl();

        void onLoading();

        void onPrepare();

        void onMessage(String str);

        void onReset();

        void onResult(String str, String str2);

        void onUrl(String str, boolean z);

        void onRefresh();

        BrowserWebView getPlayer();

        void onToggle(boolean z);

        void onVideos(List<VideoInfo> list);
    }
}
