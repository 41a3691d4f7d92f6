/*
 * Captures what the app passes to the ad manager at startup. The Options are copied from a mutable
 * Builder when the config is constructed, so later Builder changes do not reach them. The
 * cache-pool map starts empty; its field is final but the map itself can still be filled.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the app hands {@link AdManager3#initialize}: launch activity, startup check, SDK settings and cache pools. */
public final class StarkConfig {
    public final Options options;

    public StarkConfig(Builder builder, byte marker) {
        options = new Options(builder);
    }

    public static final class Options {
        public final Class launchActivity;
        public final boolean trackLaunchActivity;
        /**
         * Always true; the builder offers no way to change it.
         */
        public final boolean enabled = true;
        public final StartupCheck startupCheck;
        public final StarkSdkConfig sdkConfig;
        public final Map<String, List<CachePoolParameter>> cachePools = new HashMap<>();

        Options(Builder b) {
            launchActivity = b.mainActivity;
            // Tracking of the launch activity is on exactly when a main activity was given.
            trackLaunchActivity = b.mainActivity != null;
            startupCheck = b.startupCheck;
            sdkConfig = b.sdkConfig;
        }
    }

    public static final class Builder {
        public Class mainActivity;
        public StartupCheck startupCheck;
        public StarkSdkConfig sdkConfig;
    }
}
