package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks the videos found in a page before they are offered: each address is asked for its head, with the page as
 * referrer, off the main thread; the videos that answer come back to the callback on the main thread.
 */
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
