/*
 * Singleton that schedules and batches stored records per name, using placement settings from the
 * current AdConfig. fetchAsync runs on a single-thread executor, so requests for different names
 * are handled one at a time, and it registers each scheduling config with one lazily created
 * RequestScheduler shared by all names. As that scheduler's ResponseSource, getBatch loads the
 * stored records for a name and wraps them with device and app parameters into one JSON payload,
 * returned with their row ids. saveRecord trims expired and excess rows before inserting, and
 * onConfigChanged swaps in a new config and URL for later calls.
 */
package com.inmobi.config;

import com.inmobi.ads.AdConfig;
import com.inmobi.commons.android.PrefsHelper;
import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.configs.BaseConfig;
import com.inmobi.commons.core.scheduling.RequestScheduler;
import com.inmobi.commons.core.scheduling.ResponseSource;
import com.inmobi.commons.core.scheduling.SendBatch;
import com.inmobi.commons.core.storage2.DbStore;
import com.inmobi.commons.core.storage2.StoredRecord;
import com.inmobi.commons.core.utilities.device.AppInfo;
import com.inmobi.commons.core.utilities.device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class ConfigManager implements ResponseSource, com.inmobi.commons.core.configs.ConfigManager.ConfigListener {
    static final String TAG = "";
    /**
     * While true, fetchAsync deletes by name but schedules nothing.
     */
    public static AtomicBoolean enabled = new AtomicBoolean(false);
    private static final Object lock = new Object();
    private static volatile ConfigManager instance = null;
    public DbStore cache;
    public AdConfig config;
    public String configId;
    public ExecutorService executor;
    RequestScheduler fetcher;

    public static ConfigManager getInstance() {
        ConfigManager configManager = instance;
        if (configManager == null) {
            synchronized (lock) {
                configManager = instance;
                if (configManager == null) {
                    configManager = new ConfigManager();
                    instance = configManager;
                }
            }
        }
        return configManager;
    }

    private ConfigManager() {
        this.config = new AdConfig();
        // configId mirrors config.secondaryUrl, is refreshed in onConfigChanged, and becomes the
        // url of every scheduling config.
        this.configId = this.config.secondaryUrl;
        this.cache = new DbStore();
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Clearing the field makes the next fetchAsync build a new scheduler; the return value is
     * always null.
     */
    static RequestScheduler clearFetcher(ConfigManager manager) {
        manager.fetcher = null;
        return null;
    }

    @Override
    public final void onConfigChanged(BaseConfig baseConfig) {
        // The listener expects an AdConfig; any other BaseConfig subtype fails this cast.
        this.config = (AdConfig) baseConfig;
        this.configId = this.config.secondaryUrl;
    }

    final void fetchAsync(final String str) {
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                // Scheduling happens only when deleteByName returns true and enabled is false.
                if (DbStore.deleteByName(str)) {
                    if (!ConfigManager.enabled.get()) {
                        AdConfig.PlacementConfig placement = ConfigManager.this.config.getPlacement(str);
                        // Arguments are positional, so their order must match the scheduling
                        // AdConfig constructor.
                        com.inmobi.commons.core.scheduling.AdConfig adConfig = new com.inmobi.commons.core.scheduling.AdConfig(placement.priority, placement.ttlSeconds, placement.minIntervalSeconds, placement.maxIntervalSeconds, placement.clickCap.minCount, placement.clickCap.maxCount, placement.impressionCap.minCount, placement.impressionCap.maxCount, placement.clickCap.intervalSeconds, placement.impressionCap.intervalSeconds);
                        adConfig.url = ConfigManager.this.configId;
                        adConfig.key = str;
                        // The first call creates the shared scheduler with this config; later
                        // calls register theirs on it.
                        if (ConfigManager.this.fetcher == null) {
                            ConfigManager.this.fetcher = new RequestScheduler(ConfigManager.this.cache, ConfigManager.this, adConfig);
                        } else {
                            ConfigManager.this.fetcher.registerConfig(adConfig);
                        }
                        ConfigManager.this.fetcher.schedule(str);
                    }
                }
            }
        });
    }

    @Override
    public final SendBatch getBatch(String str) {
        List<StoredRecord> list;
        List<JSONObject> arrayList;
        AdConfig.PlacementConfig placement = this.config.getPlacement(str);
        // When getConnectionType returns 1, the click cap's maxCount limits the batch; otherwise
        // the impression cap's does.
        if (DeviceInfo.getConnectionType() != 1) {
            list = DbStore.loadRecords(placement.impressionCap.maxCount, str);
        } else {
            list = DbStore.loadRecords(placement.clickCap.maxCount, str);
        }
        // Returns null when no records are stored, so nothing is sent.
        if (list.isEmpty()) {
            return null;
        }
        List<Integer> arrayList2 = new ArrayList<>();
        for (StoredRecord storedRecord : list) {
            arrayList2.add(Integer.valueOf(storedRecord.rowId));
        }
        String str2 = null;
        try {
            Map hashMap = new HashMap();
            // Device params are added first, so the fixed keys put after them win on any clash,
            // and AppInfo params, added last, override everything before them.
            hashMap.putAll(DeviceInfo.getDeviceParams(false));
            hashMap.put(StringDecoder.decryptString(""), SdkContext.getSdkKey());
            hashMap.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            hashMap.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            // Only the first record's value goes into the header.
            hashMap.put(StringDecoder.decryptString(""), list.get(0).value);
            hashMap.put(StringDecoder.decryptString(""), PrefsHelper.getServiceName());
            hashMap.putAll(AppInfo.getInstance().params);
            JSONObject jSONObject = new JSONObject(hashMap);
            arrayList = new ArrayList<>();
            for (StoredRecord storedRecord2 : list) {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(StringDecoder.decryptString(""), storedRecord2.uuid);
                jSONObject2.put(StringDecoder.decryptString(""), storedRecord2.type);
                jSONObject2.put(StringDecoder.decryptString(""), storedRecord2.key);
                jSONObject2.put(StringDecoder.decryptString(""), storedRecord2.time);
                jSONObject2.put(StringDecoder.decryptString(""), storedRecord2.data);
                jSONObject2.put(StringDecoder.decryptString(""), storedRecord2.network);
                jSONObject2.put(StringDecoder.decryptString(""), storedRecord2.provider);
                jSONObject2.put(StringDecoder.decryptString(""), storedRecord2.ttl);
                arrayList.add(jSONObject2);
            }
            jSONObject.put(StringDecoder.decryptString(""), new JSONArray(arrayList));
            str2 = jSONObject.toString();
        } catch (JSONException e) {
        }
        // A JSONException leaves str2 null, so the method returns null instead of a partial batch.
        if (str2 != null) {
            return new SendBatch(arrayList2, str2, false);
        }
        return null;
    }

    static void saveRecord(ConfigManager manager, StoredRecord record) {
        // record.value picks the placement and is also the name used for expiry, counting and
        // deletion.
        AdConfig.PlacementConfig placement = manager.config.getPlacement(record.value);
        // Expired rows are removed first so that they do not count toward the limit.
        manager.cache.deleteExpired(placement.ttlSeconds, record.value);
        int maxRecords = placement.maxItems;
        // Make room before storing once the limit for this name is reached
        if (manager.cache.count(record.value) - maxRecords >= 0) {
            // Only one oldest row goes per insert: with maxItems 50 and 50 rows stored, one is
            // deleted and the insert brings it back to 50, while 49 rows skip the delete and reach
            // 50.
            DbStore.deleteOldest(record.value);
        }
        DbStore.insert(record);
    }

    static void fetchAll(ConfigManager manager) {
        // The three fetches queue on the single-thread executor and run one after another in this
        // order.
        manager.fetchAsync(StringDecoder.decryptString(""));
        manager.fetchAsync(StringDecoder.decryptString(""));
        manager.fetchAsync(StringDecoder.decryptString(""));
    }
}
