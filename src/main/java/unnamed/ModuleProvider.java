package unnamed;

import java.util.List;

/** What the app tells the analytics about itself: ids, keys, version, channel and where the reports go. */
public interface ModuleProvider {
    String getAppId();

    String getAppKey();

    String getAppName();

    String getChannel();

    String getDescription();

    int getLevel();

    String getName();

    String getRegion();

    String getSecret();

    int getStatus();

    List<String> getTags();

    String getTitle();

    String getToken();

    String getUrl();

    String getVersion();

    int getVersionCode();

    String getVersionName();

    boolean isDebug();

    boolean isEnabled();

    boolean isPrimary();

    boolean isReady();
}
