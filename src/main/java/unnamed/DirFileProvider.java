/*
 * Singleton file resolver that SyncManager2.init registers with CompressedAssetLoader. It maps a
 * context and name to a File by delegating to FileStorage.getFile.
 */
package unnamed;

import android.content.Context;

import java.io.File;

final class DirFileProvider implements CompressedAssetLoader.FileResolver {
    public static final DirFileProvider INSTANCE;

    static {
        INSTANCE = new DirFileProvider();
    }

    private DirFileProvider() {
    }

    @Override
    public final File resolve(Context context, String str) {
        FileStorage fileStorage = FileStorage.INSTANCE;
        File file = fileStorage.getFile(context, str);
        return file;
    }
}
