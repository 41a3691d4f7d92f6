/*
 * Reads video metadata on one background thread and hands the results to the main thread through a
 * handler keyed by message code. Code 1 carries a frame bitmap. Code 2 carries a VideoInfo whose
 * label now holds the video height, with its index in arg1. Code 3 says a read gave nothing.
 * load() reads heights and FrameReader reads a frame; both open the source with retriever() and
 * close it with release().
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Reads a found video's thumbnail and height off the main thread and posts the results back to it. */
public final class ImageLoader2 {
    public interface LoadCallback {
        void onFinished();

        void onThumbnail(Bitmap bitmap);

        void onLabel(VideoInfo videoInfo, int index);
    }

    public LoadCallback callback;
    /**
     * A single thread, so reads queue up and run one at a time in submission order.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive while no callback is set are dropped, not kept for later.
            if (callback == null) {
                return;
            }
            if (msg.what == 1) {
                callback.onThumbnail((Bitmap) msg.obj);
            } else if (msg.what == 2) {
                callback.onLabel((VideoInfo) msg.obj, msg.arg1);
            } else if (msg.what == 3) {
                callback.onFinished();
            }
        }
    };

    /** Reads the video's height into its label, then tells the callback which item changed. */
    public void load(final VideoInfo info, final int index) {
        // With no executor the request is ignored, and the callback hears nothing, not even code
        // 3.
        if (executor == null) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = retriever(info.url);
                String height = null;
                if (retriever != null) {
                    height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    release(retriever);
                }
                // No height, because the source could not be opened or the key was missing, ends
                // in code 3 rather than a label message.
                if (height == null) {
                    handler.sendEmptyMessage(3);
                    return;
                }
                // The label is written on the worker thread before the message is posted, so the
                // main thread finds it set when code 2 arrives.
                info.label = height;
                handler.obtainMessage(2, index, 0, info).sendToTarget();
            }
        });
    }

    static MediaMetadataRetriever retriever(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A leading slash is taken as a local file path; anything else goes through the
            // overload that takes an empty header map.
            if (url.startsWith("/")) {
                retriever.setDataSource(url);
            } else {
                retriever.setDataSource(url, new HashMap<String, String>());
            }
            return retriever;
        } catch (Exception e) {
            release(retriever);
            return null;
        }
    }

    /**
     * Release errors are swallowed, so a failing release does not throw into the reading thread.
     */
    static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
        }
    }

    /** The loader's thumbnail read: a frame of the video at the address, handed to the loader's callback. */
    static final class FrameReader implements Runnable {
        private final ImageLoader2 loader;
        private final String url;

        FrameReader(ImageLoader2 loader, String url) {
            this.loader = loader;
            this.url = url;
        }

        @Override
        public void run() {
            MediaMetadataRetriever retriever = ImageLoader2.retriever(url);
            Bitmap frame = null;
            if (retriever != null) {
                try {
                    // A failed frame grab leaves frame null, so after the retriever is released
                    // the read ends in code 3.
                    frame = retriever.getFrameAtTime();
                } catch (Exception e) {
                }
                ImageLoader2.release(retriever);
            }
            if (frame == null) {
                loader.handler.sendEmptyMessage(3);
            } else {
                loader.handler.obtainMessage(1, frame).sendToTarget();
            }
        }
    }
}
