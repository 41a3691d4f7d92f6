package unnamed;

/** The kinds of app info the analytics are opened with. */
public final class ModuleTypes {
    private ModuleTypes() {
    }

    public enum Kind {
        DEFAULT
    }
}
