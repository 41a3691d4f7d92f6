// Stand-in for Google Play services ObjectWrapper: only the members the project uses.
package com.google.android.gms.dynamic;

public class ObjectWrapper {
    public static IObjectWrapper a(Object p0) { return null; }
}
