// Stand-in for the InMobi SDK's MRAID resize properties (short name h in the SDK pieces): close button position (a),
// width (b) and height (c) and offsets (d, e) in dp, and whether the resized ad may go off screen (f).
package com.inmobi.rendering.mraid;

public final class h {
    public String a;
    public int b;
    public int c;
    public int d;
    public int e;
    public boolean f;
}
