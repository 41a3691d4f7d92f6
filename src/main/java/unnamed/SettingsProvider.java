package unnamed;

/** Names the ad SDK's settings: the name goes before the keys the ad adapters keep their preferences under. */
public interface SettingsProvider {
    String getName();
}
