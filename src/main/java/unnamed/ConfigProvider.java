package unnamed;

/** Where the message SDK reads its settings and the app's identity (given to SdkInitializer2 on start). */
public interface ConfigProvider {
    int getIntValue(String key, int defaultValue);

    long getLongValue(String key, long defaultValue);

    int getSequence();

    String getAppId();

    String getToken();

    String getSecret();

    String getName();

    String getExtraInfo();

    String getExtraLabel();

    String getExtraTag();

    String getStringValue(String key, String defaultValue);

    boolean isEnabled();
}
