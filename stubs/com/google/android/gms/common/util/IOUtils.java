// Stand-in for Google Play services' IOUtils: only the members the project uses.
package com.google.android.gms.common.util;

public class IOUtils {
    public static void closeQuietly(Object p0) {  }
}
