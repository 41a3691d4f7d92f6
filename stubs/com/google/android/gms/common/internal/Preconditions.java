// Stand-in for Google Play services' internal type Preconditions: only the members the project uses.
package com.google.android.gms.common.internal;

public class Preconditions {
    public static void b(String p0) {  }
}
