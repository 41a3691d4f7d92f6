// Stand-in for the InMobi SDK's MRAID resize properties: close button position, size, offsets (dp), off-screen flag.
package com.inmobi.rendering.mraid;

public final class h {
    public String a;
    public int b;
    public int c;
    public int d;
    public int e;
    public boolean f;
}
