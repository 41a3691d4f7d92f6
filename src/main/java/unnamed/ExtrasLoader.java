/*
 * Fetches a list of ad URLs, either through an installed ImageLoader3 or on a new background
 * thread that saves each URL to a cache file and posts the outcome to the main looper. Results are
 * all or nothing: one failed URL drops every extra and reports failure.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Downloads an ad's extras into the cache directory and reports the saved files on the main thread. */
public final class ExtrasLoader {
    /**
     * When set, load hands the whole job to it and skips the built-in download.
     */
    public static ImageLoader3 imageLoader;

    public static void load(final Context context, final ArrayList<String> urls, final ExtrasFetcher.Callback callback) {
        if (imageLoader != null) {
            imageLoader.loadImages(context, urls, callback);
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Extra> extras = new ArrayList<>();
                for (String url : urls) {
                    try {
                        extras.add(fetch(context, url));
                    } catch (Exception e) {
                        // Clearing here makes one failure fail the whole list, so callers never
                        // get a partial set.
                        extras.clear();
                        break;
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty URL list also ends here, as a failure.
                        if (extras.isEmpty()) {
                            callback.onExtrasFailed();
                        } else {
                            callback.onExtrasLoaded(extras);
                        }
                    }
                });
            }
        }).start();
    }

    private static Extra fetch(Context context, String url) throws Exception {
        Extra extra = new Extra(url);
        // The file is named by the URL's hash, so a URL already fetched is taken from the cache
        // with no request.
        File file = new File(context.getCacheDir(), HashUtil.hash(url));
        if (!file.exists()) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // Removes the partly written file so a later call does not take it for a finished
                // download.
                file.delete();
                throw e;
            } finally {
                connection.disconnect();
            }
        }
        extra.file = file;
        return extra;
    }
}
