package unnamed;

/** The ad SDK's settings when the application gives none. */
public class BaseSettings implements SettingsProvider {
    @Override
    public String getName() {
        return StringDecoder.decryptString("");
    }
}
