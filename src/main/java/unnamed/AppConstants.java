package unnamed;

import android.content.Context;

import com.belsarex.app.BelsaRexApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's build facts and the plain file reads and writes the downloader uses for its playlists. */
public final class AppConstants {
    private AppConstants() {
    }

    /** The installed build's version code, 0 if unknown. */
    public static int getVersionCode() {
        Context context = BelsaRexApplication.mContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The text of the file, or null if it can't be read. */
    public static String readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            return StreamUtils.readText(in, null);
        } catch (IOException e) {
            return null;
        } finally {
            CloseHelper.close(in);
        }
    }

    /** The files in the folder, none if it isn't one. */
    public static List<File> listFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }

    /** Writes the text over the file; true when written. */
    public static boolean writeFile(String path, String text) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            CloseHelper.close(out);
        }
    }
}
