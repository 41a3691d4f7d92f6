/*
 * Predicate that accepts an item only when it is a WebViewListenerWrapper whose inner listener
 * equals the stored zzv according to equals().
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.common.util.Predicate;

/**
 * Predicate that matches a WebViewListenerWrapper wrapping the given listener.
 */
public final class ListenerMatcher implements Predicate
{
    private final zzv listener;

    public ListenerMatcher(zzv listener) {
        this.listener = listener;
    }

    @Override
    public final boolean a(Object item) {
        zzv listener = this.listener;
        zzv wrapper = (zzv)item;
        // A null item fails the instanceof test, so the result is false rather than an exception.
        return (wrapper instanceof WebViewListenerWrapper) && ((WebViewListenerWrapper)wrapper).listener.equals(listener);
    }
}
