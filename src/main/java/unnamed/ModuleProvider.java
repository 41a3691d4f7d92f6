package unnamed;

import java.util.List;

/** What the app tells the analytics about itself: ids, keys, version, channel, process mode and report address. */
public interface ModuleProvider {
    String getAppId();

    String getAppKey();

    String getAppName();

    String getAppToken();

    String getBuildId();

    String getChannel();

    int getCode();

    String getDescription();

    String getDeviceName();

    String getExtra();

    int getKind();

    int getLevel();

    String getName();

    String getRegion();

    String getSecret();

    int getStatus();

    String getTag();

    List<String> getTags();

    String getTitle();

    String getToken();

    List<String> getTrackedKeys();

    /** The address the batches are sent to. */
    String getUrl();

    String getVersion();

    int getVersionCode();

    String getVersionName();

    boolean isCustom();

    boolean isDebug();

    boolean isEnabled();

    boolean isPrimary();

    boolean isPrimaryMode();

    boolean isReady();
}
