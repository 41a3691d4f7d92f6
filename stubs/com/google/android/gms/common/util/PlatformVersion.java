// Stand-in for Google Play services' PlatformVersion: only the members the project uses.
package com.google.android.gms.common.util;

public class PlatformVersion {
    public static boolean g() { return false; }
    public static boolean i() { return false; }
}
