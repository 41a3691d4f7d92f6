package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;

/** Loads a synced binary config file whole, found through the resolver the cloud config set. */
public final class CompressedAssetLoader {
    public interface FileResolver {
        File resolve(Context context, String name);
    }

    private static FileResolver resolver;

    private CompressedAssetLoader() {
    }

    public static void setResolver(FileResolver fileResolver) {
        resolver = fileResolver;
    }

    private static File file(Context context, String name) {
        FileResolver r = resolver;
        return r == null || context == null ? null : r.resolve(context, name);
    }

    /** The file's bytes, or null if there is no such file. */
    public static ByteBuffer loadAsset(Context context, String name) {
        File f = file(context, name);
        if (f == null || !f.isFile()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(f);
            try {
                byte[] data = new byte[(int) f.length()];
                int n = 0;
                while (n < data.length) {
                    int r = in.read(data, n, data.length - n);
                    if (r < 0) {
                        break;
                    }
                    n += r;
                }
                return ByteBuffer.wrap(data, 0, n);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The version of the file: when it was last synced (0 if there is none). */
    public static long getVersion(Context context, String name) {
        File f = file(context, name);
        return f == null ? 0L : f.lastModified();
    }
}
