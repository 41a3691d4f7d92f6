/*
 * On a message with code 1, sync downloads a JSON object from the config's attribute sync address.
 * Its top-level keys are module names and its values are objects of attributes. Each module's
 * attributes are flattened into a string map, stored in LocalStore, and the module name is
 * recorded in PrefsManager. Listeners then hear of the attribute update and then of the cloud file
 * update. The download runs on the thread of the looper passed to the constructor and blocks it
 * until it ends.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Runs the cloud config sync on its own thread: fetches, stores and announces each module's attributes. */
public final class MessageHandler2 extends Handler {
    public static final class HandlerHolder {
        public static final HandlerHolder INSTANCE = new HandlerHolder();

        private HandlerHolder() {
        }
    }

    public MessageHandler2(Looper looper, byte unused) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 1) {
            sync();
        }
    }

    static void sync() {
        CloudConfigListener config = SyncManager2.getConfig();
        Context context = SdkInfo.getContext();
        // Without a config or a context the sync is skipped silently, and nothing here schedules a
        // retry.
        if (config == null || context == null) {
            return;
        }
        JSONObject modules;
        try {
            modules = new JSONObject(fetch(config.getAttributeSyncUrl()));
        } catch (Exception e) {
            return;
        }
        Iterator<String> names = modules.keys();
        while (names.hasNext()) {
            String module = names.next();
            JSONObject attrs = modules.optJSONObject(module);
            // A module whose value is not a JSON object is skipped.
            if (attrs == null) {
                continue;
            }
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = attrs.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString gives the text of non-string values, so 3 becomes "3" and a nested
                // object becomes its JSON text.
                map.put(key, attrs.optString(key));
            }
            // The values are stored before the notifications go out, so the store already holds
            // them when listeners hear of the update.
            LocalStore.INSTANCE.putAll(module, map);
            PrefsManager.INSTANCE.addKey(module);
            SyncManager2.notifyAttributeUpdate(module, map);
            SyncManager2.notifyCloudFileUpdate(module);
        }
    }

    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // The 15 second limit applies separately to connecting and to each read.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reading stops when read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // The connection is disconnected in finally, so this also runs when reading throws.
            connection.disconnect();
        }
    }
}
