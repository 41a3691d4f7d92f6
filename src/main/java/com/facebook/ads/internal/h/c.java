/*
 * Provides a process-wide object that downloads URLs into an on-disk cache and maps each finished
 * URL to its file. The helper a is built on a background thread so the constructor returns at
 * once; every call waits at most 500 ms for it and treats a timeout as failure. a(String) ensures
 * a URL is cached and b(String) returns its prefixed path, so b yields null until a(String) has
 * succeeded for that URL in this process.
 */
package com.facebook.ads.internal.h;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.internal.cache.disk.DiskCacheFile;
import com.facebook.ads.internal.cache.disk.HashedNameGenerator;
import com.facebook.ads.internal.cache.disk.SizeCacheTrimmer;
import com.facebook.ads.internal.storage.cache.CacheException;
import com.facebook.ads.internal.v.b.o;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.StringDecoder;

public class c {
    private static final String a = "";
    private static c b;
    private final Future<a> c_3;

    private c(final Context context) {
        this.c_3 = Executors.newSingleThreadExecutor().submit(new Callable<a>() {
            @Override
            public a call() {
                return new a(context);
            }
        });
    }

    /**
     * Double-checked lazy singleton; the application context is kept so no shorter-lived context
     * is held.
     */
    public static c a(Context context) {
        if (b == null) {
            synchronized(e.class) {
                if (b == null) {
                    b = new c(context.getApplicationContext());
                }
            }
        }

        return b;
    }

    private a b() {
        try {
            // A timeout returns null without cancelling the Future, so a later call can still get
            // the helper once built.
            return (a)this.c_3.get(500L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.e(a, StringDecoder.decryptString(""), e);
            return null;
        }
    }

    public boolean a(String url) {
        a spcher = this.b();
        if (spcher != null && spcher.b(url)) {
            return true;
        } else {
            return false;
        }
    }

    public String b(String url) {
        a proxy = this.b();
        return proxy == null ? null : proxy.a(url);
    }

    static class a {
        /**
         * Static, so all helper instances share one URL-to-file map; the synchronized wrapper
         * guards single get and put calls.
         */
        private static final Map<String, File> a = Collections.synchronizedMap(new HashMap<String, File>());
        private final Context b;

        a(Context context) {
            this.b = context;
        }

        String a(String url) {
            File file = a.get(url);
            // Only URLs recorded by b(String) in this process resolve here.
            return file == null ? null : StringDecoder.decryptString("") + file.getPath();
        }

        boolean b(String url) {
            InputStream stream = null;

            try {
                File cacheDir = o.a(this.b);
                // The file name comes from the URL, so a file already complete for this URL is
                // reused without downloading.
                String fileName = new HashedNameGenerator().generate(url);
                File file = new File(cacheDir, fileName);
                DiskCacheFile cacheFile = new DiskCacheFile(file, new SizeCacheTrimmer(67108864L));
                if (cacheFile.isCompleted()) {
                    a.put(url, file);
                    cacheFile.close();
                    return true;
                }

                URLConnection conn = (new URL(url)).openConnection();
                conn.connect();
                stream = new BufferedInputStream(conn.getInputStream());

                byte[] buffer = new byte[8192];

                // Copies in 8192-byte chunks; read() returns -1 only at end of stream, and only
                // then is the file committed and the URL recorded.
                while(true) {
                    int len = stream.read(buffer);
                    if (len == -1) {
                        cacheFile.commit();
                        a.put(url, file);
                        break;
                    }

                    cacheFile.write(buffer, len);
                }

                return true;
            } catch (IOException | CacheException e) {
                Log.e(c.a, StringDecoder.decryptString(""), e);
                return false;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Log.e(c.a, StringDecoder.decryptString(""), e);
                    }
                }
            }
        }
    }
}
