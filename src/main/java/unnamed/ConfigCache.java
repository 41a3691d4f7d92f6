/*
 * Loads key/value pairs once from a bundled asset read as lines and serves lookups by key. A
 * process-wide singleton is built lazily from the application context, and parsing happens only in
 * the constructor. Any read or parse failure is swallowed, which leaves the cache empty, so every
 * lookup then returns null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigCache {
    private static final String TAG = StringDecoder.decryptString("");
    private static final String KEY_CONFIG = StringDecoder.decryptString("");
    private static ConfigCache instance;
    private Context context;
    private HashMap<String, String> map = new HashMap<>();
    private List<String> keys = new ArrayList<>();

    private ConfigCache(Context context) {
        this.context = context;
        try {
            // Runs only once per process, so changes to the asset after the first getInstance call
            // are not seen.
            parseEntries(FileUtils2.readLines(AssetOpener.open(context, KEY_CONFIG)));
        } catch (Exception unused) {
        }
    }

    public static ConfigCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    instance = new ConfigCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void parseEntries(List<String> list) {
        String[] split;
        if (list != null) {
            for (String str : list) {
                // Only lines that split into exactly two parts are kept. Lines with no separator
                // or with extra separators are dropped. A repeated key keeps its last value in the
                // map but is listed twice in keys.
                if (!TextUtils.isEmpty(str) && (split = str.split(StringDecoder.decryptString(""))) != null && split.length == 2) {
                    this.map.put(split[0], split[1]);
                    this.keys.add(split[0]);
                }
            }
        }
    }

    /**
     * Returns null for keys that are absent, including when loading failed.
     */
    public final String get(String str) {
        HashMap<String, String> hashMap = this.map;
        if (hashMap != null) {
            return hashMap.get(str);
        }
        return null;
    }
}
