package unnamed;

/** The tabs panel of the browser screen, shown open or for a new tab. */
public final class TabsPanel {
    public enum State {
        OPEN, NEW_TAB
    }
}
