package unnamed;

import android.os.Handler;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class VideoLoader$4 implements Runnable {
    final String url;
    final VideoLoader this$0;
    final String key;

    public VideoLoader$4(VideoLoader videoLoader, String url, String key) {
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
