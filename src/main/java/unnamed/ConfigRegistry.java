package unnamed;

/** Holds the message SDK's config provider, once SdkInitializer2 has made it. */
public final class ConfigRegistry {
    public volatile ConfigProvider provider;

    public static final class Holder {
        public static final ConfigRegistry INSTANCE = new ConfigRegistry();
    }
}
