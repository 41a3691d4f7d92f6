package unnamed;

public class PreferenceConfig {
}
