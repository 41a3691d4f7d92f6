/*
 * Supplies a ModuleProvider's app and SDK details by delegating to SdkInfo and AppInfoConfig. The
 * credential getters switch between primary and secondary configuration according to
 * SdkInfo.isPrimaryMode. Subclasses may override the non-final getters, but the kind, token, code,
 * tag, mode and extra values are fixed here.
 */
package unnamed;

import java.util.List;

public abstract class AbstractAppInfo implements ModuleProvider {
    protected AbstractAppInfo() {
    }

    @Override
    public final int getKind() {
        return ModuleTypes.Kind.DEFAULT.ordinal();
    }

    @Override
    public String getAppId() {
        // The mode is read on every call, so a change in SdkInfo's mode takes effect on the next
        // lookup; getAppKey and getAppToken follow the same rule.
        return SdkInfo.isPrimaryMode() ? AppInfoConfig.getPrimaryAppId(AnalyticsCore.getInstance()) : AppInfoConfig.getSecondaryAppId(AnalyticsCore.getInstance());
    }

    @Override
    public String getAppKey() {
        return SdkInfo.isPrimaryMode() ? AppInfoConfig.getPrimaryAppKey(AnalyticsCore.getInstance()) : AppInfoConfig.getSecondaryAppKey(AnalyticsCore.getInstance());
    }

    @Override
    public final String getAppToken() {
        return SdkInfo.isPrimaryMode() ? AppInfoConfig.getPrimaryAppToken(AnalyticsCore.getInstance()) : AppInfoConfig.getSecondaryAppToken(AnalyticsCore.getInstance());
    }

    @Override
    public final int getCode() {
        return SdkInfo.getCode();
    }

    @Override
    public final String getTag() {
        return SdkInfo.getTag();
    }

    @Override
    public final boolean isPrimaryMode() {
        return SdkInfo.isPrimaryMode();
    }

    @Override
    public final String getExtra() {
        // Because the method is final, every subclass returns an empty string here.
        return "";
    }

    @Override
    public String getVersion() {
        return SdkInfo.getVersion();
    }

    @Override
    public String getBuildId() {
        return SdkInfo.getBuildId();
    }

    @Override
    public List<String> getTrackedKeys() {
        return SdkInfo.getTrackedKeys();
    }

    @Override
    public String getDeviceName() {
        return SdkInfo.getDeviceName();
    }

    @Override
    public boolean isCustom() {
        return false;
    }
}
