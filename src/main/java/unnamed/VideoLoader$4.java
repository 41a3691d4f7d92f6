package unnamed;

import android.os.Handler;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class VideoLoader$4 implements Runnable {
    final String url;
    final VideoLoader this$0;
    final String key;

    public VideoLoader$4(VideoLoader videoLoader, String str, String str2) {
        this$0 = videoLoader;
        url = str;
        key = str2;
    }

    @Override
    public void run() {
        try {
            Response execute = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (execute.isSuccessful()) {
                String url = execute.body().string();
                if (this$0.handler != null) {
                    Handler handler = this$0.handler;
                    handler.sendMessage(handler.obtainMessage(3, new String[]{key, url}));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
