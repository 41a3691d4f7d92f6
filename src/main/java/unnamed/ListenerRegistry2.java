/*
 * Lazily created process-wide registry of StringCallback listeners, using double-checked locking.
 * notifyListeners calls each registered callback with the same string on the caller's thread, in
 * the order they were added. A callback that throws stops the ones after it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListenerRegistry2 {
    public List<StringCallback> listeners;
    public volatile static ListenerRegistry2 instance;

    private ListenerRegistry2() {
        this.listeners = Collections.synchronizedList(new ArrayList<>());
    }

    public static ListenerRegistry2 getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry2.class) {
                if (instance == null) {
                    instance = new ListenerRegistry2();
                }
            }
        }
        return instance;
    }

    public final void notifyListeners(String str) {
        for (StringCallback callback : listeners) {
            callback.onMessage(str);
        }

    }

    public interface StringCallback {
        void onMessage(String message);
    }
}
