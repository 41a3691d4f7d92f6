/*
 * Opens a resource in one of three ways, through AssetOpener, the asset manager, or a file that
 * AssetOpener supplies, and wraps it in an InflaterInputStream so readers get decompressed bytes.
 * None of the methods throws when opening fails; each logs the error and returns null instead, so
 * callers must check the result.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * 资源的流
 */
public final class ResourceStreams {
    private static final boolean debug = DebugConfig.enabled;

    /**
     * Any exception from AssetOpener is caught and logged, leaving is null, so the method returns
     * null.
     */
    public static final InputStream openInflatedStream(Context context, String path) {
        InputStream is = null;
        try {
            is = AssetOpener.openStream(context, path);
            if (debug)
            	Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("")+is);
        } catch (Exception e) {
            e.printStackTrace();
            if (debug)
            	Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("")+e);
        }
        if (is != null) {
            // Inflater(true) selects nowrap mode: the input must be raw deflate data with no zlib
            // header or checksum.
            return new InflaterInputStream(is, new Inflater(true));
        } else {
            if (debug)
            	Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            return null;
        }
    }

    // 获取/assets/内资源文件流
    public static final InputStream openAssetStream(Context context, String path) {
        if (debug)
        	Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        InputStream is = null;
        if (debug)
        	Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        try {
            is = context.getAssets().open(path);
            if (debug)
            	Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("")+is);
            if (is != null) {
                return new InflaterInputStream(is, new Inflater(true));
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (debug)
            	Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("")+e);
        }

        // This is reached only when open threw or gave null, so it returns null.
        return is;
    }

    public static final InputStream openFileStream(Context context, String path) {
        InputStream is = null;
        // The file is opened only while debug is true; otherwise is stays null and the method
        // returns null.
        if (debug) {
            try {
                is = new FileInputStream(AssetOpener.openFile(context, path));
                if (debug)
                	Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("")+is);
            } catch (Exception e) {
                e.printStackTrace();
                if (debug)
                	Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("")+e);
            }
        }

        if (is != null) {
            return new InflaterInputStream(is, new Inflater(true));
        } else {
            return null;
        }
    }
}
