package unnamed;

/** Makes the loggers Lachesis writes its page and session events with. */
public final class LachesisLogFactory {
    public static final class Builder {
        /** Logs one Lachesis event under the app's analytics. */
        void log(String name, String page) {
            Analytics.logEvent(name, page);
        }
    }
}
