package unnamed;

/** The values the cloud config sets for the main process: a switch, two texts and three limits. */
public final class AppSettings {
    private static AppSettings instance;
    public boolean enabled;
    public String stringSettingOne = "";
    public String stringSettingTwo = "";
    public int limitValue = 99;
    public int countValue = 3;
    public int sizeValue = 5;

    private AppSettings() {
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
}
