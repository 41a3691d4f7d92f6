/*
 * Singleton stream opener that SyncManager2.init registers with AssetOpener. Each open call passes
 * the context and name straight to FileStorage.openStream and returns that stream unchanged.
 */
package unnamed;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.InputStream;

final class AssetStreamOpener implements AssetOpener.StreamOpener {
    public static final AssetStreamOpener INSTANCE;

    static {
        INSTANCE = new AssetStreamOpener();
    }

    private AssetStreamOpener() {
    }

    @Override
    public final InputStream open(Context context, String str) throws FileNotFoundException {
        CloudApi.CloudApiClient cloudApiClient = CloudApi.client;
        FileStorage fileStorage = FileStorage.INSTANCE;
        InputStream inputStream = fileStorage.openStream(context, str);
        return inputStream;
    }
}
