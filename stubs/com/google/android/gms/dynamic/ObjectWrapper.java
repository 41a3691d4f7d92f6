// Stand-in for Google Play services' ObjectWrapper: wraps an object as an IObjectWrapper.
package com.google.android.gms.dynamic;

public final class ObjectWrapper implements IObjectWrapper {
    private final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static IObjectWrapper a(Object object) {
        return new ObjectWrapper(object);
    }
}
