package unnamed;

/** Hands the Lachesis session changes on to the app's analytics core. */
public final class CallbackBridge {
    public static final class Builder {
        void onSessionStart() {
            AnalyticsCore.markSessionStart();
        }
    }
}
