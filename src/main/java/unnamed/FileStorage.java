package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/** Where the cloud config files live: the synced copy in the app's files, else the copy shipped in the assets. */
final class FileStorage {
    public static final FileStorage INSTANCE = new FileStorage();
    private static final String DIR = "cloud";

    private FileStorage() {
    }

    File getFile(Context context, String name) {
        return new File(new File(context.getFilesDir(), DIR), name);
    }

    InputStream openStream(Context context, String name) throws FileNotFoundException {
        File file = getFile(context, name);
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        try {
            return context.getAssets().open(name);
        } catch (Exception e) {
            throw new FileNotFoundException(name);
        }
    }
}
