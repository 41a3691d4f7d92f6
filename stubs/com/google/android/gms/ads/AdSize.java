// Stand-in for Google Play services AdSize: only the members the project uses.
package com.google.android.gms.ads;

public class AdSize {
    public static Object BANNER;
    public static Object MEDIUM_RECTANGLE;
}
