/*
 * Loads a properties file from the Android system root directory into one shared Properties
 * object, once, on first use.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class BuildPropLoader {

    private static BuildPropLoader instance = null;
    final Properties properties = new Properties();

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each building one.
     */
    public static BuildPropLoader getInstance() {
        if (instance == null) {
            synchronized (BuildPropLoader.class) {
                if (instance == null) {
                    instance = new BuildPropLoader();
                }
            }
        }
        return instance;
    }

    /**
     * The file is read only here, so later changes on disk are not picked up.
     */
    private BuildPropLoader() {
        InputStream fileInputStream = null;
        try {
            File buildPropFile = new File(Environment.getRootDirectory(),
                StringDecoder.decryptString(""));
            fileInputStream = new FileInputStream(buildPropFile);
            properties.load(fileInputStream);
        } catch (Exception e) {
            // a missing or unreadable file leaves the properties empty
        } finally {
            // The stream is closed whether loading succeeded or threw; an error on close is
            // ignored.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
