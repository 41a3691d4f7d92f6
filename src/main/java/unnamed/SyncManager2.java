/*
 * Static hub for cloud configuration sync: init registers asset, file and value providers and
 * loads preferences, then finishes setup on a pool thread and sets the ready flag last. Until then
 * the typed getters return their defaults, and sendEvent and two broadcast senders return without
 * acting. In the local process events reach a HandlerThread-backed MessageHandler2 with a 5-second
 * debounce; elsewhere events go out as package-scoped broadcasts and key lists go through
 * IpcBridge. Listener maps also hold a global key whose listeners hear every update, and list
 * checks memoize answers, falling back to a CRC32 bucket comparison.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import defPackage.IpcBridge;
import org.cloud.library.core.model.data.UpdateRecord;

/* 操作各种类型的数据 */
@SuppressLint(value = "StaticFieldLeak")
public final class SyncManager2 {
    /**
     * All state and methods are static; INSTANCE carries no state and is only read into locals.
     */
    public static final SyncManager2 INSTANCE;

    static {
        INSTANCE = new SyncManager2();
    }

    private SyncManager2() {
    }

    /**
     * Assigned by init's background task, and only in the local process.
     */
    private static MessageHandler2 handler;

    public static final void setHandler(MessageHandler2 messageHandler2) {
        handler = messageHandler2;
    }

    /**
     * Fails through Preconditions2 when called before init's local branch has set the handler,
     * which includes any call in a non-local process.
     */
    public static final MessageHandler2 getHandler() {
        MessageHandler2 handler2 = handler;
        if (handler2 == null) {
            Preconditions2.fail(StringDecoder.decryptString(""));
        }
        return handler2;
    }

    /**
     * Listener from the first init call; later calls return before reaching this assignment.
     */
    private static CloudConfigListener config;
    /**
     * Maps a key to its listeners, and the set under the global key receives every update. Reads
     * and writes synchronize on the map itself.
     */
    private static final HashMap<String, HashSet<CloudApi.AttributeListener>> attributeListeners;
    private static final HashMap<String, HashSet<CloudApi.CloudFileListener>> cloudFileListeners;
    /**
     * Makes init run once: only the first compareAndSet from false succeeds.
     */
    private static final AtomicBoolean initialized;
    /**
     * Raised as the last step of init's background task; it gates the typed getters, sendEvent,
     * sendBroadcastWithAction and sendBroadcastNoExtra.
     */
    private static final AtomicBoolean ready;
    /**
     * whiteList gets fixed entries at class load, and blackList is created empty here; each list
     * check locks its own set.
     */
    private static final HashSet<String> whiteList;
    private static final HashSet<String> blackList;
    private static final ThreadPoolExecutor executor;
    /**
     * Lowercased keys added in the local process; reads go through copyKeys under the same lock.
     */
    private static final HashSet<String> keys;
    /**
     * Memoizes list answers per target for the life of the process; no method removes entries.
     */
    private static final HashMap<String, Boolean> resultCache;
    /**
     * Both flags start true, and no method of this class assigns them again.
     */
    private static boolean enabled;
    private static boolean active;

    static {
        attributeListeners = new HashMap();
        cloudFileListeners = new HashMap();
        initialized = new AtomicBoolean(false);
        ready = new AtomicBoolean(false);
        whiteList = new HashSet();
        blackList = new HashSet();
        // Three core threads, at most five, with threads beyond the core kept idle for 1000
        // seconds; because the queue is unbounded, extra tasks wait in it instead of starting
        // threads past the three core ones.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
                3, 5, 1000L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>() {
            // These private typed helpers reach LinkedBlockingQueue's own methods; the public
            // overrides below pick them by casting to Runnable, which selects the more specific
            // overload and does not recurse.
            private boolean remove(Runnable obj) {
                return super.remove(obj);
            }

            private boolean contains(Runnable obj) {
                return super.contains(obj);
            }

            private int getSize() {
                return super.size();
            }

            @Override
            public final boolean remove(Object o) {
                int i;
                // A null or non-Runnable argument returns false without touching the queue; only a
                // Runnable goes on to super.remove.
                if (o != null) {
                    if (!(o instanceof Runnable)) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                } else {
                    i = 0;
                }
                if (i == 0) {
                    return false;
                } else {
                    return this.remove((Runnable) o);
                }
            }

            @Override
            public final boolean contains(Object o) {
                int i;
                if (o != null) {
                    if (!(o instanceof Runnable)) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                } else {
                    i = 0;
                }

                // Same rule as remove: only a Runnable is looked up, and anything else reports
                // false.
                return i != 0 ? this.contains((Runnable) o) : false;
            }

            @Override
            public final int size() {
                return this.getSize();
            }
        });
        executor = threadPool;
        keys = new HashSet();
        resultCache = new HashMap();
        enabled = true;
        active = true;
        whiteList.addAll(ArrayUtils.asList(
                new String[]{StringDecoder.decryptString(""), StringDecoder.decryptString("")}));
        whiteList.addAll(ArrayUtils.asList(new String[]{StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""),
                StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""),
                StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""),
                StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""),
                StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""),
                StringDecoder.decryptString(""), StringDecoder.decryptString("")}));
    }

    /**
     * Providers and preferences are set up on the caller's thread; the rest runs on the executor,
     * so callers see ready as false until that task ends.
     */
    public static void init(CloudConfigListener cloudConfigListener) {
        // A second or concurrent call returns at once, even when it passes a different listener.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        config = cloudConfigListener;
        final boolean local = SdkInfo.isLocalProcess();
        // Outside the local process, an empty Intent goes through IpcBridge before any other
        // setup.
        if (!local) {
            IpcBridge.IpcClient ipcClient = IpcBridge.INSTANCE;
            ipcClient.send(new Intent());
        }
        // These three registrations happen synchronously, before init returns.
        AssetOpener.setOpener(AssetStreamOpener.INSTANCE);
        CompressedAssetLoader.setResolver(DirFileProvider.INSTANCE);
        ListenerRegistry.setProvider(new ListenerRegistry.Provider() {
            @Override
            public final String getValueOrDefault(String module, String attribute, String defaultValue) {
                CloudApi.CloudApiClient cloudApiClient = CloudApi.client;
                long l = SystemClock.elapsedRealtime();
                SyncManager2 syncManager2 = SyncManager2.INSTANCE;
                String value = SyncManager2.getStringWithDefault(module, attribute, defaultValue);
                return value;
            }

            @Override
            public final String getValue(String key, String defaultValue) {
                CloudApi.CloudApiClient cloudApiClient = CloudApi.client;
                String value = cloudApiClient.getValue(key, defaultValue);
                return value;
            }

            @Override
            public void subscribe(SdkInfo.Listener listener, String... list) {
                CloudApi.CloudApiClient cloudApiClient = CloudApi.client;
                cloudApiClient.subscribe((CloudApi.CloudFileListener) new CloudFileCallback(listener), Arrays.copyOf(list, list.length));
            }
        });
        // The settings store is initialised with the SDK settings name, then PrefsManager loads;
        // both finish before the background task starts, and that task reads PrefsManager's keys.
        SettingsStore settingsStore = SettingsStore.INSTANCE;
        String string = SdkInfo.getSettingsName();
        settingsStore.init(string);
        PrefsManager prefsManager = PrefsManager.INSTANCE;
        prefsManager.loadAll();
        // Runs on a pool thread, so init returns before LocalStore, the receivers and the handler
        // exist.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SyncManager2 syncManager2;
                // LocalStore is initialised first, then each key known to PrefsManager is
                // preloaded into it.
                LocalStore localStore = LocalStore.INSTANCE;
                localStore.init();
                PrefsManager prefsManager = PrefsManager.INSTANCE;
                Set<String> keys = prefsManager.getKeys();
                Iterator keyViter = keys.iterator();
                Object next;
                while (keyViter.hasNext()) {
                    next = keyViter.next();
                    String key = (String) next;
                    localStore.preload(key);
                }
                Context context = SdkInfo.getContext();
                RemotePrefs.init();
                // Setup for the local process only: handler thread, key registration, process
                // observer and network listener.
                if (local) {
                    ReceiverRegistry receiverRegistry = ReceiverRegistry.INSTANCE;
                    receiverRegistry.register();
                    syncManager2 = SyncManager2.INSTANCE;
                    MessageHandler2.HandlerHolder handlerHolder = MessageHandler2.HandlerHolder.INSTANCE;
                    String string = StringDecoder.decryptString("");
                    // HandlerThread.getLooper waits until the new thread has prepared its looper,
                    // so the handler below is bound to a live looper off the main thread.
                    HandlerThread handlerThread = new HandlerThread(string);
                    handlerThread.start();
                    Looper looper = handlerThread.getLooper();
                    MessageHandler2 messageHandler2 = new MessageHandler2(looper, (byte) 0);
                    // The handler must be set here, before getHandler below and before ready is
                    // raised, because sendEvent uses it in the local process.
                    SyncManager2.setHandler(messageHandler2);
                    SyncManager2 syncManager2_2 = SyncManager2.INSTANCE;
                    // Takes addLowercaseKeys' local branch, since this block runs only in the
                    // local process.
                    SyncManager2.addLowercaseKeys(
                            StringDecoder.decryptString(""),
                            StringDecoder.decryptString(""),
                            StringDecoder.decryptString(""),
                            StringDecoder.decryptString(""),
                            StringDecoder.decryptString(""));
                    ProcessListener processListener = new ProcessListener();
                    SdkInfo.registerObserver(processListener);
                    syncManager2 = SyncManager2.INSTANCE;
                    SyncManager2.registerNetworkListener();
                }
                // ReceiverDelegate gets the handler set above; a registration failure is swallowed
                // so setup still reaches the ready flag.
                if (local) {
                    String container = StringDecoder.decryptString("");
                    IntentFilter intentFilter = new IntentFilter(container);
                    intentFilter.addAction(StringDecoder.decryptString(""));
                    intentFilter.addAction(StringDecoder.decryptString(""));
                    intentFilter.addAction(StringDecoder.decryptString(""));
                    intentFilter.addAction(StringDecoder.decryptString(""));
                    intentFilter.addAction(BroadcastActions.ACTION);
                    try {
                        syncManager2 = SyncManager2.INSTANCE;
                        MessageHandler2 handler2 = SyncManager2.getHandler();
                        ReceiverDelegate receiverDelegate = new ReceiverDelegate(handler2);
                        BroadcastReceiver broadcastReceiver = (BroadcastReceiver) receiverDelegate;
                        context.registerReceiver(broadcastReceiver, intentFilter);
                    } catch (Exception ignored) {
                    }
                }
                // Registered in every process, with failures ignored as above.
                String msg = StringDecoder.decryptString("");
                IntentFilter intentFilter2 = new IntentFilter(msg);
                msg = StringDecoder.decryptString("");
                intentFilter2.addAction(msg);
                try {
                    ActionReceiver actionReceiver = new ActionReceiver();
                    BroadcastReceiver receiver = (BroadcastReceiver) actionReceiver;
                    context.registerReceiver(receiver, intentFilter2);
                } catch (Exception ignored) {
                }
                syncManager2 = SyncManager2.INSTANCE;
                // Ready is raised last; if an earlier step throws, it stays false and the gated
                // methods keep returning defaults or doing nothing.
                AtomicBoolean readyFlag = SyncManager2.getReadyFlag();
                readyFlag.set(true);
            }
        });
    }

    /**
     * Events sent before ready are dropped, not queued.
     */
    public static void sendEvent(SyncEvent event) {
        if (!ready.get()) {
            return;
        }

        MessageHandler2 handler2;
        if (SdkInfo.isLocalProcess()) {
            handler2 = handler;
            if (handler2 == null) {
                Preconditions2.fail(StringDecoder.decryptString(""));
            }
            // Removing pending what=1 messages first gives a debounce: events sent less than 5
            // seconds apart collapse into one message carrying the latest. For example, events at
            // 0 s and 3 s deliver only the second one, at 8 s.
            handler2.removeMessages(1);
            handler2.sendMessageDelayed(handler2.obtainMessage(1, event), 5000L);
        } else {

            // Other processes broadcast the event at once to this app's package only.
            Intent intent = new Intent(StringDecoder.decryptString(""));
            intent.putExtra(StringDecoder.decryptString(""), event);

            Context context = SdkInfo.getContext();
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }


    public static void addAttributeListener(CloudApi.AttributeListener listener, String[] keys) {
        // only an empty copy is taken, so the listener always lands on the global key
        String[] newArray = Arrays.copyOf(keys, 0);
        if (newArray.length == 0) {
            newArray = new String[]{StringDecoder.decryptString("")};
        }

        // Null or empty keys are skipped, and a listener added twice under one key is kept once
        // because the set is a HashSet.
        for (String key : newArray) {
            if (key != null && !TextUtils.isEmpty((CharSequence) key)) {
                synchronized (attributeListeners) {
                    HashSet<CloudApi.AttributeListener> listenerSet = attributeListeners.get(key);
                    if (listenerSet == null) {
                        listenerSet = new HashSet<>();
                        attributeListeners.put(key, listenerSet);
                    }
                    listenerSet.add(listener);
                }
            }
        }
    }


    /**
     * Listeners on the exact key run first, then those on the global key, all on the caller's
     * thread while the map lock is held; a listener registered under both keys is called twice.
     */
    public static void notifyAttributeUpdate(String key, Map<String, String> map) {
        String cacheKey = StringDecoder.decryptString("");
        // Callbacks run inside this lock, so a callback that adds a listener to the set being
        // iterated makes the HashSet iteration throw ConcurrentModificationException.
        synchronized (attributeListeners) {
            Set<CloudApi.AttributeListener> set;
            set = attributeListeners.get(key);
            if (set != null) {
                for (CloudApi.AttributeListener attributeListener : set) {
                    attributeListener.onAttributeUpdate(key, map);
                }
            }

            set = attributeListeners.get(cacheKey);
            if (set != null) {
                for (CloudApi.AttributeListener attributeListener : set) {
                    attributeListener.onAttributeUpdate(key, map);
                }
            }
        }
    }

    /**
     * Same order as attribute updates, exact key first and then global key, under the map lock;
     * each listener receives the updated key, not the global one.
     */
    public static void notifyCloudFileUpdate(String key) {
        String cacheKey = StringDecoder.decryptString("");
        synchronized (cloudFileListeners) {
            Set<CloudApi.CloudFileListener> listenerSet;
            listenerSet = cloudFileListeners.get(key);
            if (listenerSet != null) {
                for (CloudApi.CloudFileListener listener : listenerSet) {
                    listener.onCloudFileUpdated(key);
                }
            }

            listenerSet = cloudFileListeners.get(cacheKey);
            if (listenerSet != null) {
                for (CloudApi.CloudFileListener listener2 : listenerSet) {
                    listener2.onCloudFileUpdated(key);
                }
            }
        }
    }


    /**
     * The given keys are used as passed; an empty array registers under the key that
     * notifyCloudFileUpdate also looks up for every update, and null or empty keys are skipped.
     */
    public static void addCloudFileListener(CloudApi.CloudFileListener listener, String[] keys) {
        String[] arr = keys;
        if (arr.length == 0) {
            arr = new String[1];
            arr[0] = StringDecoder.decryptString("");
        }

        HashMap map = cloudFileListeners;
        // The whole loop holds the lock, so a concurrent notify sees either none or all of this
        // call's keys.
        synchronized (map) {
            HashSet listeners;
            String key;
            for (String s : arr) {
                key = s;
                if (s != null && !TextUtils.isEmpty((CharSequence) key)) {
                    listeners = cloudFileListeners.get(key);
                    if (listeners == null) {
                        listeners = new HashSet();
                        cloudFileListeners.put(key, listeners);
                    }
                    listeners.add(listener);
                }
            }
        }

    }


    public static boolean isWhiteListed(String target) {
        // A cached answer is returned before the lists are consulted. Otherwise a whitelist hit
        // gives true and anything else goes to matchesBucket, and the answer is stored; a null
        // target not in the whitelist makes matchesBucket throw.
        if (resultCache.containsKey(target)) {
            Object cached = resultCache.get(target);
            if (cached == null) {
                Preconditions2.fail();
            }
            return (Boolean) cached;
        }
        boolean result;
        synchronized (whiteList) {
            if (whiteList.contains(target)) {
                result = true;
            } else {
                result = SyncManager2.matchesBucket(target);
            }
            resultCache.put(target, result);
        }
        return result;
    }

    /**
     * Same caching as isWhiteListed: a blacklist hit or a bucket match gives true, and the answer
     * is stored for later calls.
     */
    public static boolean isBlackListed(String str) {

        if (resultCache.containsKey(str)) {
            Object o = resultCache.get(str);
            if (o == null) {
                Preconditions2.fail();
            }
            return ((Boolean) o).booleanValue();
        }
        boolean result;
        synchronized (blackList) {
            result = blackList.contains(str) || SyncManager2.matchesBucket(str);
            resultCache.put(str, Boolean.valueOf(result));
        }

        return result;
    }


    /**
     * Packs the key set as a String[], the record map and the long value into one broadcast for
     * this app's package; unlike sendEvent, it does not wait for ready.
     */
    public static void sendSyncBroadcast(Context context, Set<String> set, long value, HashMap<String, ArrayList<UpdateRecord>> hashMap) {
        Intent intent = new Intent(StringDecoder.decryptString(""));
        intent.setPackage(context.getPackageName());
        String string = StringDecoder.decryptString("");

        // toArray with a zero-length String[] returns a new String[] sized to the set, so the cast
        // below holds.
        Object[] tmpObj = set.toArray(new String[0]);
        if (tmpObj == null) {
            throw new MissingValueException(StringDecoder.decryptString(""));
        }
        intent.putExtra(string, (String[]) tmpObj);

        intent.putExtra(StringDecoder.decryptString(""), (Serializable) hashMap);
        intent.putExtra(StringDecoder.decryptString(""), value);
        context.sendBroadcast(intent);
    }

    /**
     * Not gated on ready; the single string extra goes only to this app's package.
     */
    public static void sendStringExtra(String str) {

        Context context = SdkInfo.getContext();
        Intent intent = new Intent(StringDecoder.decryptString(""));
        intent.setPackage(context.getPackageName());
        intent.putExtra(StringDecoder.decryptString(""), str);
        context.sendBroadcast(intent);
    }

    /**
     * Sends the count map as one Serializable extra, package-scoped and not gated on ready;
     * HashMap is Serializable, so the cast holds.
     */
    public static void sendCountsBroadcast(HashMap<String, Integer> hashMap) {
        Context context = SdkInfo.getContext();
        Intent intent = new Intent(StringDecoder.decryptString(""));
        intent.setPackage(context.getPackageName());
        intent.putExtra(StringDecoder.decryptString(""),
                (Serializable) hashMap);
        context.sendBroadcast(intent);
    }

    /**
     * Same shape as sendCountsBroadcast: one map extra, package-scoped, not gated on ready.
     */
    public static void sendStatsBroadcast(HashMap<String, Integer> hashMap) {

        Context context = SdkInfo.getContext();
        Intent intent = new Intent(StringDecoder.decryptString(""));
        intent.setPackage(context.getPackageName());
        intent.putExtra(StringDecoder.decryptString(""),
                (Serializable) hashMap);
        context.sendBroadcast(intent);
    }


    /**
     * Returns the default until ready, then reads LocalStore; getInt, getLong and getDouble follow
     * the same rule.
     */
    public static String getString(String key, String defaultValue) {
        if (!ready.get()) {
            return defaultValue;
        }

        LocalStore localStore = LocalStore.INSTANCE;
        return localStore.getString(key, defaultValue);
    }

    public static int getInt(String key, int i) {
        if (!ready.get()) {
            return i;
        }

        LocalStore localStore = LocalStore.INSTANCE;
        return localStore.getInt(key, i);
    }

    public static long getLong(String key, long defaultValue) {
        if (!ready.get()) {
            return defaultValue;
        }

        LocalStore localStore = LocalStore.INSTANCE;
        return localStore.getLong(key, defaultValue);
    }

    /**
     * Unlike the typed getters, this one never checks ready and always reads LocalStore.
     */
    public static String getStringWithDefault(String module, String attribute, String defaultValue) {
        String s;
        LocalStore localStore = LocalStore.INSTANCE;
        s = localStore.getStringWithDefault(module, attribute, defaultValue);
        return s;
    }


    /**
     * Dropped silently before ready; after that the string goes out as a single extra to this
     * app's package.
     */
    public static void sendBroadcastWithAction(Context context, String str) {

        if (!ready.get()) {
            return;
        }

        Intent intent = new Intent(StringDecoder.decryptString(""));
        intent.putExtra(StringDecoder.decryptString(""), str);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    // compares the tens digit of (CRC32 % 100) of the version and of the target
    private static boolean matchesBucket(String str) {
        String string = SdkInfo.getVersion();
        CRC32 crc32 = new CRC32();

        Charset charset = StandardCharsets.UTF_8;
        // A null version, or a null target below, throws MissingValueException instead of being
        // hashed.
        if (string == null) {
            throw new MissingValueException(StringDecoder.decryptString(""));
        }

        crc32.update(string.getBytes(charset));
        // getValue is non-negative, so the bucket is always 0 to 9. Example: a checksum ending in
        // 47 gives 47 / 10 = 4, and a target ending in 43 also gives 4 and matches, while one
        // ending in 53 gives 5 and does not.
        int versionMatch = ((int) (crc32.getValue() % 100L)) / 10;
        // The reset is needed so that the target's checksum does not include the version bytes.
        crc32.reset();

        Charset charset2 = StandardCharsets.UTF_8;
        if (str == null) {
            throw new MissingValueException(StringDecoder.decryptString(""));
        }

        crc32.update(str.getBytes(charset2));
        int targetMatch = ((int) (crc32.getValue() % 100L)) / 10;
        return versionMatch == targetMatch;
    }


    /**
     * Dropped before ready; otherwise an action-only broadcast to this app's package.
     */
    public static void sendBroadcastNoExtra(Context context) {
        if (!ready.get()) {
            return;
        }

        String value = StringDecoder.decryptString("");
        Intent intent = new Intent(value);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static CloudConfigListener getConfig() {
        return config;
    }

    public static final AtomicBoolean getReadyFlag() {
        return ready;
    }

    /**
     * Returns the live set; isWhiteListed reads it under its own monitor, and answers already in
     * resultCache do not change when it is edited.
     */
    public static HashSet<String> getWhiteList() {
        return whiteList;
    }

    public static ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public static double getDouble(String key, double d) {
        if (!ready.get()) {
            return d;
        }
        LocalStore localStore = LocalStore.INSTANCE;
        return localStore.getDouble(key, d);
    }

    /**
     * In the local process each key is lowercased with Locale.US, so the result does not depend on
     * the device locale, and added under the keys lock; a null key throws after earlier keys were
     * already added. Other processes forward the raw array through IpcBridge without lowercasing.
     */
    public static void addLowercaseKeys(String... values) {
        if (SdkInfo.isLocalProcess()) {
            synchronized (keys) {
                for (String key : values) {
                    HashSet<String> keySet = keys;
                    Locale locale = Locale.US;
                    if (key == null) {
                        throw new MissingValueException(StringDecoder.decryptString(""));
                    }

                    String lc = key.toLowerCase(locale);
                    keySet.add(lc);
                }
            }
        } else {

            IpcBridge.IpcClient ipcClient = IpcBridge.INSTANCE;
            Intent intent = new Intent(StringDecoder.decryptString(""));
            intent.putExtra(StringDecoder.decryptString(""), values);
            ipcClient.send(intent);
        }

    }


    /**
     * On Android O or later with the checked permission granted, a NetworkListener default-network
     * callback is registered; otherwise a SyncConnectivityReceiver is registered for a broadcast
     * action.
     */
    public static final void registerNetworkListener() {
        Context context = SdkInfo.getContext();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
                ContextCompat.checkSelfPermission(context, StringDecoder.decryptString("")) == PackageManager.PERMISSION_GRANTED) {
            Object systemService = context.getSystemService(StringDecoder.decryptString(""));
            if (systemService == null) {
                throw new MissingValueException(StringDecoder.decryptString(""));
            }
            ((ConnectivityManager) systemService).registerDefaultNetworkCallback(new NetworkListener());
            return;
        }
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decryptString(""));
        context.registerReceiver(new SyncConnectivityReceiver(), intentFilter);
    }

    /**
     * The snapshot is taken under the lock, so callers can iterate it while addLowercaseKeys keeps
     * adding keys.
     */
    public static HashSet<String> copyKeys() {
        synchronized (keys) {
            return new HashSet(keys);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isActive() {
        return active;
    }
}
