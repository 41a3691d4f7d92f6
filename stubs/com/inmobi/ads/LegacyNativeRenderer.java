// Stand-in for the InMobi SDK's HTML asset renderer for Android before 9.
package com.inmobi.ads;

public class LegacyNativeRenderer extends NativeRenderer {
    public LegacyNativeRenderer(String html) {
        super(html);
    }
}
