package unnamed;

import java.util.Observable;

/** Tells the screens that watch the browsing history that it changed (cleared or pages removed). */
public final class ChangeNotifier extends Observable {
    private static final ChangeNotifier instance = new ChangeNotifier();

    public static ChangeNotifier getInstance() {
        return instance;
    }

    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }
}
