package unnamed;

/** Reports that the app was reached (a conversion): an app event named by the key, from the app's channel. */
public final class ConversionReporter {
    private ConversionReporter() {
    }

    public static void reportConversion(String key) {
        Analytics.logEvent(key, SdkInfo.getChannel());
    }
}
