package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Checks off the main thread which of a page's found videos answer, before they are offered. */
public final class VideoFetcher {
    public interface FetchCallback {
        void onFetched(List<VideoInfo> list);
    }

    public List<VideoInfo> videos;
    public FetchCallback callback;

    public void fetch(final String pageUrl) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<VideoInfo> found = new ArrayList<>();
                OkHttpClient client = new OkHttpClient();
                for (VideoInfo video : videos) {
                    Request.Builder request = new Request.Builder().url(video.url).head();
                    if (pageUrl != null && pageUrl.startsWith("http")) {
                        request.header("Referer", pageUrl);
                    }
                    try (Response response = client.newCall(request.build()).execute()) {
                        if (response.isSuccessful()) {
                            found.add(video);
                        }
                    } catch (Exception e) {
                        // not reachable: left out
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFetched(found);
                        }
                    }
                });
            }
        }).start();
    }
}
