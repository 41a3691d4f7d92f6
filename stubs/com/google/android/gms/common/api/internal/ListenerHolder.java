// Stand-in for Google Mobile Ads internal type ListenerHolder: only the members the project uses.
package com.google.android.gms.common.api.internal;

public class ListenerHolder<T> {
    public void notifyListener(Object p0) {  }
}
