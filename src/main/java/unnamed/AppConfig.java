package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app's server settings, read once from its config asset: the hosts of the user-tag, activation, cloud and
 * crash services, each with a default for when the asset does not name it.
 */
public final class AppConfig {
    public static final String keyUserTagHost = StringDecoder.decryptString("");
    public static final String keyActivateHost = StringDecoder.decryptString("");
    public static final String keyAttributeSyncUrl = StringDecoder.decryptString("");
    public static final String keyFileSyncUrl = StringDecoder.decryptString("");
    public static final String keyCrashUrlHost = StringDecoder.decryptString("");
    public static final String keyCrashServerUrl = StringDecoder.decryptString("");
    public static final String keyAnalyticsUrl = StringDecoder.decryptString("");
    public static final String defaultUserTagHost = StringDecoder.decryptString("");
    public static final String defaultActivateHost = StringDecoder.decryptString("");
    public static final String defaultAttributeSyncUrl = StringDecoder.decryptString("");
    public static final String defaultFileSyncUrl = StringDecoder.decryptString("");
    private static final String CONFIG_ASSET = StringDecoder.decryptString("");

    private static AppConfig instance;
    private static Context context;
    private final Properties properties = new Properties();

    private AppConfig(Context ctx) {
        InputStream in = FileUtils2.openAssetStream(ctx, CONFIG_ASSET);
        if (in != null) {
            try {
                properties.load(in);
                in.close();
            } catch (Exception e) {
            }
        }
    }

    public static synchronized AppConfig getInstance(Context ctx) {
        if (instance == null) {
            context = ctx.getApplicationContext();
            instance = new AppConfig(context);
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public static String getCrashUrlHost() {
        return instance == null ? null : instance.getProperty(keyCrashUrlHost);
    }

    public static String getCrashServerUrl() {
        return instance == null ? null : instance.getProperty(keyCrashServerUrl);
    }

    public static boolean isDebugBuild() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
