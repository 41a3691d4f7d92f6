/*
 * Implements ConfigProvider on top of SdkInfo. Numeric settings are looked up as strings and
 * parsed, identity getters delegate to SdkInfo, and the three extra fields return null.
 */
package unnamed;

public class DefaultConfigProvider implements ConfigProvider {

    @Override
    public int getIntValue(String key, int defaultValue) {
        // The default is passed as text so one string lookup serves both cases. A stored value
        // that is not a valid int makes parseInt throw NumberFormatException to the caller.
        String value = SdkInfo.getConfigValue(key, String.valueOf(defaultValue));
        return Integer.parseInt(value);
    }

    @Override
    public long getLongValue(String key, long defaultValue) {
        // Same string round trip, parsed with Long.parseLong; non-numeric text throws as well.
        String value = SdkInfo.getConfigValue(key, String.valueOf(defaultValue));
        return Long.parseLong(value);
    }

    @Override
    public int getSequence() {
        return SdkInfo.getSequence();
    }

    @Override
    public String getAppId() {
        return SdkInfo.getDeviceName();
    }

    @Override
    public String getToken() {
        return SdkInfo.getVersion();
    }

    @Override
    public String getSecret() {
        return SdkInfo.getBuildId();
    }

    @Override
    public String getName() {
        return SdkInfo.getName();
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public String getExtraLabel() {
        return null;
    }

    @Override
    public String getExtraTag() {
        return null;
    }

    @Override
    public String getStringValue(String key, String defaultValue) {
        return SdkInfo.getConfigValue(key, defaultValue);
    }

    @Override
    public final boolean isEnabled() {
        return SdkInfo.isEnabled();
    }
}
