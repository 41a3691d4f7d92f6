/*
 * Holds process-wide ad state in static fields and performs a one-time startup. initialize checks
 * its arguments and records the provider and application context. It can install lifecycle
 * callbacks that feed ActivityTracker and notify adapters the first time the configured launch
 * activity is created. It then starts background work that preloads and caches an id and that
 * creates and initializes mediation adapters; when the expected id matches the process name, it
 * also wakes RetryScheduler. Pending registrations are flushed on the callback executor, and the
 * configured cache pools are registered last; the Registry-backed methods are ignored until
 * initialized is set.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import bolts.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class AdManager3 {
    public final static String tag = StringDecoder.decryptString("");

    /**
     * Set once in initialize and never cleared. A second initialize therefore returns early, and
     * registerMap, flushPending and unregister stay inert before it is set.
     */
    private static boolean initialized;
    private static boolean enabled = false;
    /**
     * Zero until initialize assigns it.
     */
    private static int version;
    /**
     * Process name captured during initialize. It is volatile because the adapter background task
     * compares it with expectedId.
     */
    volatile static String currentId;
    /**
     * Filled lazily by getCachedId using double-checked locking; volatile so the unlocked first
     * check sees a completed write.
     */
    private volatile static String cachedId;
    private static StarkConfig config;
    private static SettingsProvider provider;

    /**
     * Application context, null before initialize; the background tasks check it before creating
     * adapters.
     */
    static Context appContext;
    volatile static String expectedId;

    /**
     * Launch activity class taken from the config. It is matched by class name, not by Class
     * identity.
     */
    static Class targetActivityClass;
    /**
     * Ensures notifyActivity runs at most once per process, so a recreated launch activity, for
     * example after rotation, triggers no second notification.
     */
    static boolean launchHandled = false;

    /**
     * Initialize AdManager3
     */
    public static void initialize(Context context, Application application, StarkConfig config, final List<String> list,
                                  String IDs, SettingsProvider provider) {
        // check params
        if (context == null) {
            throw new IllegalStateException(StringDecoder.decryptString(""));
        }
        if (config == null) {
            throw new IllegalStateException(StringDecoder.decryptString(""));
        }
        if (TextUtils.isEmpty(IDs)) {
            throw new IllegalStateException(StringDecoder.decryptString(""));
        }
        if (provider == null) {
            throw new IllegalStateException(StringDecoder.decryptString(""));
        }
        // The duplicate check runs after validation, so bad arguments throw even when the manager
        // is already initialized.
        if (initialized) {
            return;
        }
        AdManager3.provider = provider;
        initialized = true;
        appContext = context.getApplicationContext();
        AppContext.context = context.getApplicationContext();
        // When application is null, no lifecycle tracking is installed and AppContext.application
        // is left unset.
        if (application != null) {
            AppContext.application = application;

            // The assignment inside the condition stores the launch class only when tracking is
            // enabled; a null launch class leaves the callbacks uninstalled.
            if (config.options.trackLaunchActivity && (targetActivityClass = config.options.launchActivity) != null) {
                application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        ActivityTracker.getInstance().onCreated(activity);
                        activity.getApplicationContext();
                        ActivityTracker.getInstance().setCurrentActivity(activity);
                        if (targetActivityClass == null) {
                            return;
                        }
                        if (targetActivityClass.getName().equals(activity.getClass().getName()) && !launchHandled) {
                            // Passes the original adapter name list, not the PermissionChecker
                            // replacement used during adapter initialization.
                            notifyActivity(activity, list);
                            launchHandled = true;
                        }
                    }

                    @Override
                    public final void onActivityStarted(Activity activity) {
                        ActivityTracker.getInstance().onStarted(activity);
                    }

                    @Override
                    public final void onActivityResumed(Activity activity) {
                        ActivityTracker.getInstance().onResumed(activity);
                        activity.getApplicationContext();
                        // Resuming also updates the current activity, so an activity the user
                        // returns to becomes current again.
                        ActivityTracker.getInstance().setCurrentActivity(activity);
                    }

                    @Override
                    public final void onActivityPaused(Activity activity) {
                        ActivityTracker.getInstance().onPaused(activity);
                    }

                    @Override
                    public final void onActivityStopped(Activity activity) {
                        ActivityTracker.getInstance().onStopped(activity);
                    }

                    @Override
                    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public final void onActivityDestroyed(Activity activity) {
                        ActivityTracker.getInstance().onDestroyed(activity);
                    }
                });
            }
        }

        // getSettings and isEnabledByConfig return their defaults until this assignment.
        AdManager3.config = config;
        enabled = config.options.enabled;
        version = 327;

        // First background task: it preloads and then fills cachedId. makeVoid discards the
        // result, so failures here are not reported to the caller.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public final Object call() {
                Preloader.preload();
                getCachedId(appContext);
                return null;
            }
        }).makeVoid();

        // Both ids are written before the next task is started, so that task sees them when it
        // compares.
        currentId = ProcessNameProvider.getProcessName();
        AdManager3.expectedId = IDs;
        Task.callInBackground(new Callable<Object>() {

            @Override
            public final Object call() {
                if (appContext != null && list != null && !list.isEmpty()) {
                    List<String> adapterList = new ArrayList<>(list);
                    // A custom list from PermissionChecker replaces the passed names entirely; it
                    // is not merged with them.
                    if (PermissionChecker.hasCustomList(appContext)) {
                        adapterList = PermissionChecker.getCustomList(appContext);
                    }
                    // Each adapter is registered in ModuleRegistry under its SDK name before its
                    // init runs. Exceptions are caught per name so that one failing adapter does
                    // not stop the rest.
                    for (String custom : adapterList) {
                        if (!TextUtils.isEmpty(custom)) {
                            try {
                                MediationAdapter adapter = AdFactory.newInstanceOf(custom);
                                if (adapter != null && adapter.isAvailable()) {
                                    ModuleRegistry.register(adapter.getSdkName(), adapter.getClass());
                                    adapter.init(appContext);
                                }
                            } catch (Exception exp) {
                                // ignore
                            }
                        }
                    }
                }

                // Only the process whose name equals the id given to initialize sends message 0 to
                // RetryScheduler; adapters are still initialized in every process.
                if (expectedId.equals(currentId)) {
                    RetryScheduler.getInstance(appContext).handler.sendEmptyMessage(0);
                }
                return null;
            }
        });
        // Runs on the callback executor after initialized is already true, so flushPending reaches
        // Registry.
        Task.call(new Callable<Object>() {
            @Override
            public final Object call() {
                flushPending();
                return null;
            }
        }, ExecutorPools.callbackExecutor).makeVoid();
        // Called synchronously after the flush is scheduled; whether the flush or this
        // registration reaches Registry first depends on the executor.
        registerMap(config.options.cachePools);
    }

    public static SettingsProvider getProvider() {
        return provider;
    }

    private static void registerMap(Map<String, List<CachePoolParameter>> paramses) {
        if (!initialized) {
            return;
        }
        Registry.getInstance().register(appContext, paramses);
    }

    /**
     * Register {@link CachePoolParameter}
     */
    public static void registerConfigs(CachePoolParameter... configs) {
        // An empty call does nothing, and null entries are skipped below.
        if (configs.length == 0) {
            return;
        }

        // Groups configs by their slot type key, keeping argument order. For example, three
        // configs where two share a key yield a map with two entries, one list of two and one list
        // of one.
        Map<String, List<CachePoolParameter>> paramses = new HashMap<>(configs.length);
        for (CachePoolParameter config : configs) {
            if (config == null) {
                continue;
            }
            AdSlotType adSlotType = config.getSlotType();
            List<CachePoolParameter> parameterList;

            if (paramses.containsKey(adSlotType.key)) {
                parameterList = paramses.get(adSlotType.key);
            } else {
                parameterList = new ArrayList<>();
                paramses.put(adSlotType.key, parameterList);
            }
            parameterList.add(config);
        }
        registerMap(paramses);
    }

    /**
     * Flush pending registrations
     */
    public static void flushPending() {
        if (!initialized) {
            return;
        }

        Registry.getInstance().flush(appContext);
    }

    /**
     * Void registration
     */
    public static void unregister(String... names) {
        if (!initialized) {
            return;
        }

        Registry.getInstance().unregister(appContext, names);
    }

    public static void initWithContext(Context context) {
        // Forwards straight to AdPrivacyUtils without checking initialization.
        AdPrivacyUtils.initialize(context);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static StarkSdkConfig getSettings() {
        if (config == null) {
            return null;
        }
        return config.options.sdkConfig;
    }

    /**
     * Returns an empty string for a null context; otherwise the context is not used. The first
     * tracked key from AppInfo is cached. If AppInfo returns null, nothing is cached and the
     * current cachedId is returned, which may be null.
     */
    public static String getCachedId(Context context) {
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(cachedId)) {
            // Locks on the string returned by StringDecoder; the inner recheck stops two threads
            // from both filling the cache.
            synchronized (StringDecoder.decryptString("")) {
                if (TextUtils.isEmpty(cachedId)) {
                    List<String> sigInfoList = AppInfo.getTrackedKeys();
                    if (sigInfoList != null) {
                        cachedId = sigInfoList.get(0);
                    }
                }
            }
        }
        return cachedId;
    }

    public static int getVersion() {
        return version;
    }

    public static String getCurrentId() {
        // Queries the process name on each call instead of returning the currentId field.
        return ProcessNameProvider.getProcessName();
    }

    public static void notifyActivity(final Activity activity, final List<String> list) {
        // Creates fresh adapter instances from the names, separate from those initialized at
        // startup, and calls onActivity on a background thread. Failures are ignored per adapter.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public final Object call() {
                if (activity != null && list != null && !list.isEmpty()) {
                    for (String custom : list) {
                        if (!TextUtils.isEmpty(custom)) {
                            try {
                                MediationAdapter adapter = AdFactory.newInstanceOf(custom);
                                if (adapter != null && adapter.isAvailable()) {
                                    adapter.onActivity(activity);
                                }
                            } catch (Exception exp) {
                                // ignore
                            }
                        }
                    }
                }
                return null;
            }
        });
    }

    public static boolean hasAdapter(String slotName) {
        // The lookup key combines AdSlotType.DEFAULT with the slot name; a missing sink counts as
        // size 0.
        String s = PoolKeys.build(AdSlotType.DEFAULT, slotName);
        Sink atomicInteger = Registry.getInstance().find(s);
        return (atomicInteger != null ? atomicInteger.size() : 0) > 0;
    }

    public static String getProviderName() {
        // Falls back to BaseSettings when no provider is set yet, for example when an adapter's
        // static prefsKey is computed before initialize. initialize later overwrites this
        // provider.
        if (provider == null) {
            provider = new BaseSettings();
        }
        return provider.getName();
    }

    public static boolean isEnabledByConfig() {
        // Zero when there is no config, so any positive enableFlag means enabled.
        int enable = (config == null ? 0 : config.options.sdkConfig.settings.enableFlag);
        return enable > 0;
    }
}
