/*
 * Loads bitmaps for a string key from the app cache directory, a local file, an app asset or the
 * network, and saves each freshly loaded image as a PNG in the cache for later calls. The public
 * a(String,int,int) checks for the cache file first, then picks the local-file path b or the
 * asset-or-network path c by prefix; both end by calling the cache writer a(String,Bitmap). Sizes
 * drive downsampled decoding only when both are positive and a setting read from r.a allows it;
 * otherwise images decode at full size. Failures are reported through a(Throwable) and yield null.
 */
package com.facebook.ads.internal.h;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.v.a.p;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.StringDecoder;

public class d {
    private static final String a_3 = "";
    private static d b_3;
    private final Context c_3;

    private Bitmap a(String url) {
        // Decodes at full size the bytes returned for the url by w.e.d.
        byte[] imageBytes = com.facebook.ads.internal.w.e.d.a(c_3).a(url, (p)null).d();
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    private d(Context context) {
        this.c_3 = context;
    }

    public static d a(Context context) {
        if (b_3 == null) {
            Context appContext = context.getApplicationContext();
            synchronized(d.class) {
                if (b_3 == null) {
                    b_3 = new d(appContext);
                }
            }
        }

        return b_3;
    }

    private static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                ;
            }
        }

    }

    private void a(String url, Bitmap bitmap) {
        // The file is named after url.hashCode(), which may be negative, plus a fixed suffix;
        // a(String,int,int) builds the same name to find it.
        File cacheFile = new File(c_3.getCacheDir(), url.hashCode() + StringDecoder.decryptString(""));

        ByteArrayOutputStream byteOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // check out returned bitmap is not NULL
            if (bitmap != null) {
                byteOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteOutputStream);

                // images of 3 MB or more are not cached
                if (byteOutputStream.size() < 3*1048576) {
                    fileOutputStream = new FileOutputStream(cacheFile);
                    byteOutputStream.writeTo(fileOutputStream);
                    fileOutputStream.flush();
                } else {
                    Log.d(d.a_3, StringDecoder.decryptString(""));
                    a(byteOutputStream);
                    a(fileOutputStream);
                }
            } else {
                // A null bitmap, such as from data that could not be decoded, is reported with no
                // cause and nothing is written.
                a((Throwable)null);
            }
        } catch (final FileNotFoundException e) {
            Log.e(d.a_3, StringDecoder.decryptString("") + cacheFile.getAbsolutePath() + StringDecoder.decryptString(""), e);
            a(e);
        } catch (final IOException e) {
            a(e);
            Log.e(d.a_3, StringDecoder.decryptString("") + url + StringDecoder.decryptString(""), e);
        } catch (final OutOfMemoryError e) {
            a(e);
            Log.e(d.a_3, StringDecoder.decryptString(""), e);
        } finally {
            a(byteOutputStream);
            a(fileOutputStream);
        }

    }

    private void a(Throwable error) {
        com.facebook.ads.internal.w.h.a.b(this.c_3, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.S, new com.facebook.ads.internal.protocol.b(AdErrorType.IMAGE_CACHE_ERROR, AdErrorType.IMAGE_CACHE_ERROR.getDefaultErrorMessage(), error));
    }

    private boolean a(int width, int height) {
        // Zero or negative sizes always decode at full size, whatever the setting says.
        if (width > 0 && height > 0) {
            boolean flag = com.facebook.ads.internal.r.a.l(this.c_3);

            return flag;
        }

        return false;
    }

    private Bitmap b(String url, int width, int height) {
        Bitmap bitmap;
        // Only the prefix's length is used: the rest of the key is taken as a file path.
        int length = StringDecoder.decryptString("").length();
        try {
            String filePath = url.substring(length);

            if (a(width, height)) {
                bitmap = com.facebook.ads.internal.w.c.c.a(filePath, width, height);
            } else {
                bitmap = BitmapFactory.decodeStream(new FileInputStream(filePath), null, null);
            }
        } catch (IOException e) {
            Log.e(d.a_3, StringDecoder.decryptString("") + url + StringDecoder.decryptString(""), e);
            return null;
        }

        // The bitmap is cached under the full key, prefix included, matching the lookup in
        // a(String,int,int).
        a(url, bitmap);
        return bitmap;
    }

    private Bitmap c(String urlString, int width, int height) {
        Bitmap localBitmaps = null;
        if (urlString.startsWith(StringDecoder.decryptString(""))) {
            InputStream assetStream = null;

            try {
                // Drops the first 9 characters and opens the rest as an asset path.
                String assetPath = urlString.substring(9, urlString.length());
                assetStream = c_3.getAssets().open(assetPath);
                if (a(width, height)) {
                    localBitmaps = com.facebook.ads.internal.w.c.c.a(assetStream, width, height);
                } else {
                    localBitmaps = BitmapFactory.decodeStream(assetStream);
                }
            } catch (final IOException e) {
                a(e);
                // Asset failures return null before the cache write, so nothing is cached.
                return null;
            } catch (final OutOfMemoryError e) {
                a(e);
                return null;
            } finally {
                if (assetStream != null) {
                    a(assetStream);
                }

            }
        } else {
            if (a(width, height)) {
                try {
                    URL url = new URL(urlString);
                    HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    localBitmaps = com.facebook.ads.internal.w.c.c.a(inputStream, width, height);
                    a(inputStream);
                    // A downsampled network image is cached at that reduced size, so later calls
                    // read the reduced copy.
                    this.a(urlString, localBitmaps);
                    return localBitmaps;
                } catch (IOException e) {
                    // A failed sized download falls through to the full-size fetch below.
                    a(e);
                }
            }

            localBitmaps = a(urlString);
        }

        this.a(urlString, localBitmaps);
        return localBitmaps;
    }


    public Bitmap a(String urlString, int width, int height) {
        File cacheFile = new File(c_3.getCacheDir(), urlString.hashCode() + StringDecoder.decryptString(""));
        if (!cacheFile.exists()) {
            return urlString.startsWith(StringDecoder.decryptString("")) ? this.b(urlString, width, height) : this.c(urlString, width, height);
        } else {
            // A cache hit skips every other source, and the cached file is decoded with the same
            // size rule.
            if (a(width, height)) {
                return com.facebook.ads.internal.w.c.c.a(cacheFile.getAbsolutePath(), width, height);
            } else {
                return BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            }
        }
    }
}
