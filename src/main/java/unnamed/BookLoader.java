package unnamed;

/** The loading of the tabs' pictures for the tabs panel: its listener is told when they are ready. */
public final class BookLoader {
    public interface Listener {
        void onFinished();
    }
}
