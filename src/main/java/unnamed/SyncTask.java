/*
 * A Callable that activates once per install. If the "activated" preference is already set, it
 * tells SyncManager at once without using the network. Otherwise it posts to the config's host
 * plus path, and only on success stores the flag and tells SyncManager. A missing context or
 * config, or a failed post, returns false and stores nothing, so a later call tries again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/** Activates the app with the server its config names, once; the result is kept and the sync manager told. */
public final class SyncTask implements Callable<Boolean> {
    private final SyncManager syncManager;

    public SyncTask(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public Boolean call() {
        Context context = SdkInfo.getContext();
        NeptuneConfig config = syncManager.config;
        if (context == null || config == null) {
            return false;
        }
        String key = "activated";
        SharedPreferences prefs = context.getSharedPreferences(SdkInfo.getSettingsName(), Context.MODE_PRIVATE);
        if (prefs.getBoolean(key, false)) {
            // false tells listeners the activation did not happen on this run.
            syncManager.onActivated(false);
            return true;
        }
        if (!post(config.getActivateServerHost() + config.getActivateServerPath())) {
            return false;
        }
        // apply writes the flag asynchronously; onActivated runs right after without waiting for
        // the write.
        prefs.edit().putBoolean(key, true).apply();
        syncManager.onActivated(true);
        return true;
    }

    /** Posts the app's name and version; true if the server took it. */
    static boolean post(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            // The body is the app name, a newline, then the version, in UTF-8.
            connection.getOutputStream().write((SdkInfo.getName() + '\n' + SdkInfo.getVersion()).getBytes("UTF-8"));
            // Only status 200 counts; any other code, 2xx ones included, returns false.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
