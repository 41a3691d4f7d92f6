// Stand-in for the InMobi SDK's renderer of a cached HTML asset of a native ad: it keeps the markup it is given.
package com.inmobi.ads;

public class NativeRenderer {
    public final String html;

    public NativeRenderer(String html) {
        this.html = html;
    }
}
