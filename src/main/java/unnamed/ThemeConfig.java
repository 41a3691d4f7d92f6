package unnamed;

/** The theme settings read from the app's assets at start. */
public final class ThemeConfig {
    public static final String configPath = "theme_config.json";
    private static ThemeConfig instance;
    public String configData;

    public static synchronized ThemeConfig getInstance() {
        if (instance == null) {
            instance = new ThemeConfig();
        }
        return instance;
    }
}
