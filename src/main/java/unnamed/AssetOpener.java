/*
 * Routes config file reads through a replaceable StreamOpener: open uses the one set by setOpener,
 * or the app's assets while none is set. openStream makes the same call, and openFile hands the
 * name to FileStorage instead.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/** Opens the config files by name through the opener the cloud config set (the assets until then). */
public final class AssetOpener {
    public interface StreamOpener {
        InputStream open(Context context, String name) throws FileNotFoundException;
    }

    private static StreamOpener opener;

    private AssetOpener() {
    }

    public static void setOpener(StreamOpener streamOpener) {
        opener = streamOpener;
    }

    public static InputStream open(Context context, String name) throws Exception {
        // Read once into a local so that a concurrent setOpener can't change it between the check
        // and the call.
        StreamOpener o = opener;
        return o != null ? o.open(context, name) : context.getAssets().open(name);
    }

    public static InputStream openStream(Context context, String name) throws Exception {
        return open(context, name);
    }

    public static File openFile(Context context, String name) {
        return FileStorage.INSTANCE.getFile(context, name);
    }
}
