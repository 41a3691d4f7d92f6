package unnamed;

/** The app's identity for the ad framework and its switches: ads load while {@link Settings#enableFlag} is above 0. */
public final class StarkSdkConfig {
    public final String channel;
    public final String appId;
    public final String extraData;
    public final Settings settings = new Settings();

    public StarkSdkConfig(Builder builder, byte marker) {
        channel = builder.channel;
        appId = builder.appId;
        extraData = builder.extraData;
    }

    public static final class Settings {
        public int enableFlag = 1;
    }

    public static final class Builder {
        public String channel;
        public String appId;
        public String extraData;
    }
}
