// Stand-in for the Facebook Audience Network SDK's error report codes (obfuscated names kept as its callers use them).
package com.facebook.ads.internal.w.h;

public class b {
    public static final int A = 2100;
    public static final int C = 2101;
    public static final int D = 2102;
    public static final int G = 2103;
    public static final int H = 2104;
    public static final int K = 2105;
    public static final int S = 2106;
    public static final int W = 2107;
    public static final int Z = 2108;
    public static final int ac = 2109;
    public static final int ad = 2110;
    public static final int ae = 2111;
    public static final int af = 2112;
    public static final int ag = 2113;
    public static final int c = 2114;
    public static final int e = 2115;
    public static final int f = 2116;
    public static final int g = 2117;
    public static final int i = 2118;
    public static final int j = 2119;
    public static final int m = 2120;
    public static final int n = 2121;
    public static final int o = 2122;
    public static final int p = 2123;
    public static final int q = 2124;
    public static final int r = 2125;
    public static final int s = 2126;
    public static final int t = 2127;
    public static final int u = 2128;
    public static final int w = 2129;
    public static final int x = 2130;
    public static final int y = 2131;
    public static final int z = 2132;
    public static final int aa = 2133;
}
