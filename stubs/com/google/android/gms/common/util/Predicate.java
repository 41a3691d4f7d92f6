// Stand-in for Google Play services' Predicate: only the members the project uses.
package com.google.android.gms.common.util;

public interface Predicate {
    boolean a(Object p0);
}
