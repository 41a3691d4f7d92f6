package unnamed;

/** The settings the application hands to the ad SDK: the SDK's own defaults. */
public class DefaultSettings extends BaseSettings {
}
