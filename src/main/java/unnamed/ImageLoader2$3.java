package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/** The loader's thumbnail read: a frame of the video at the address, handed to the loader's callback. */
final class ImageLoader2$3 implements Runnable {
    private final ImageLoader2 loader;
    private final String url;

    ImageLoader2$3(ImageLoader2 loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = ImageLoader2.retriever(url);
        Bitmap frame = null;
        if (retriever != null) {
            try {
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
