// Stand-in for Google Play services' ListenerHolder: holds a listener and notifies it on the main thread.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

public final class ListenerHolder<L> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile L listener;

    public ListenerHolder(L listener) {
        this.listener = listener;
    }

    public void notifyListener(Notifier<? super L> notifier) {
        handler.post(() -> {
            L l = listener;
            if (l == null) notifier.onNotifyListenerFailed();
            else notifier.notifyListener(l);
        });
    }

    public void clear() {
        listener = null;
    }

    public interface Notifier<L> {
        default void notifyListener(L listener) {}
        default void onNotifyListenerFailed() {}
    }
}
