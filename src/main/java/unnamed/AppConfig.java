/*
 * Loads one properties asset into a process-wide singleton on the first getInstance call and keeps
 * the application context from that call. The static crash-URL getters read through that singleton
 * and return null until getInstance has run; isDebugBuild likewise returns false until then. A
 * missing or unreadable asset leaves the properties empty, so every lookup returns null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.InputStream;
import java.util.Properties;

/** The app's server settings, read once from its config asset, each host with a default. */
public final class AppConfig {
    public static final String keyUserTagHost = "user_tag_host";
    public static final String keyActivateHost = "activate_host";
    public static final String keyAttributeSyncUrl = "cloud_attribute_url";
    public static final String keyFileSyncUrl = "cloud_file_url";
    public static final String keyCrashUrlHost = "crash_host";
    public static final String keyCrashServerUrl = "crash_url";
    public static final String keyAnalyticsUrl = "analytics_url";
    public static final String keyReportUrl = "analytics_report_url";
    public static final String defaultUserTagHost = "";
    public static final String defaultActivateHost = "";
    public static final String defaultAttributeSyncUrl = "";
    public static final String defaultFileSyncUrl = "";
    private static final String CONFIG_ASSET = "app_config.properties";

    private static AppConfig instance;
    private static Context context;
    /** The settings as the asset gives them. */
    public final Properties properties = new Properties();

    /**
     * Load errors are swallowed, leaving the properties empty or partly filled.
     */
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

    /**
     * Only the first caller's context counts; later calls return the same instance whatever
     * context they pass.
     */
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

    /**
     * Checks the debuggable flag of the installed application, not a build constant.
     */
    public static boolean isDebugBuild() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
