/*
 * Holds process-wide SDK state set by init: the application context, the channel tag and the core
 * process name, with readiness volatile so other threads see that init has run. The process checks
 * compare the name from ProcessNameProvider with the package name and the core process name.
 * Config reads and subscriptions go to the provider ListenerRegistry holds, and the reads return
 * the given default while there is none.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/** What the app's SDK layer knows of the running app: context, channel, core process, readiness, config values. */
public class BaseInfo {
    private static Context context;
    private static String channel;
    private static String coreProcess;
    private static volatile boolean ready;

    protected BaseInfo() {
    }

    public static synchronized void init(Context ctx, String channelName, String coreProcessName) {
        Context app = ctx.getApplicationContext();
        // Falls back to the passed context when it has no application context.
        context = app != null ? app : ctx;
        channel = channelName;
        coreProcess = coreProcessName;
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    public static Context getContext() {
        return context;
    }

    /** True in the app's own processes that hold the config: the main one, or the core one named at start. */
    public static boolean isLocalProcess() {
        String name = ProcessNameProvider.getProcessName();
        // own is the index of the colon in the core process name, or -1 when there is none.
        int own = coreProcess == null ? -1 : coreProcess.indexOf(':');
        // Example: for package pkg and core process "other:core", own is 5 and a process named
        // pkg:core matches, since the suffix from the colon is added to the package name. No
        // context or no known process name counts as local.
        return context == null || name == null || name.equals(context.getPackageName()) || name.equals(coreProcess)
                || own >= 0 && name.equals(context.getPackageName() + coreProcess.substring(own));
    }

    /** Whether this is the app's main process. */
    public static boolean isPrimaryMode() {
        // False before init, since context is null then.
        return context != null && context.getPackageName().equals(ProcessNameProvider.getProcessName());
    }

    public static String getName() {
        return context == null ? "" : context.getPackageName();
    }

    public static String getTag() {
        return channel == null ? "" : channel;
    }

    /**
     * getCode and getSequence both return the SDK build's version code.
     */
    public static int getCode() {
        return SdkBuildInfo.getVersionCode();
    }

    public static int getSequence() {
        return SdkBuildInfo.getVersionCode();
    }

    public static String getSettingsName() {
        return getName() + "_cloud_config";
    }

    public static void registerObserver(ListenerRegistry.Observer2 observer) {
        ListenerRegistry.addObserver(observer);
    }

    public static void subscribe(SdkInfo.Listener listener, String name) {
        ListenerRegistry.Provider provider = ListenerRegistry.getProvider();
        if (provider != null) {
            provider.subscribe(listener, name);
        }
    }

    /**
     * Reads the key from the named config; the overload below reads from the provider's default
     * one.
     */
    public static String getConfigValue(String name, String key, String defaultValue) {
        ListenerRegistry.Provider provider = ListenerRegistry.getProvider();
        return provider == null ? defaultValue : provider.getValueOrDefault(name, key, defaultValue);
    }

    public static String getConfigValue(String key, String defaultValue) {
        ListenerRegistry.Provider provider = ListenerRegistry.getProvider();
        return provider == null ? defaultValue : provider.getValue(key, defaultValue);
    }

    /** Records an event of the SDK layer in the named tracker. */
    public static void report(String tracker, int eventId, Bundle params) {
        // The tracker name picks the EventBus instance the event goes to.
        EventBus.getInstance(tracker).send(eventId, params);
    }
}
