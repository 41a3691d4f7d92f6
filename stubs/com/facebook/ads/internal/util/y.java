// Stand-in for the Facebook Audience Network SDK's weakly-held-owner task: a() gives the owner while it lives.
package com.facebook.ads.internal.util;

import java.lang.ref.WeakReference;

public abstract class y<T> implements Runnable {
    private final WeakReference<T> owner;

    public y(T owner) {
        this.owner = new WeakReference<>(owner);
    }

    public T a() {
        return owner.get();
    }
}
