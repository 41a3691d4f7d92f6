package unnamed;

/** The state the analytics service reports for the app that opened it. */
public final class ModuleStatus {
    private ModuleStatus() {
    }

    public enum State {
        DEFAULT,
        OPENED
    }
}
