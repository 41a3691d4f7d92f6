// Stand-in for the InMobi SDK's HTML asset renderer for Android 9 and later.
package com.inmobi.ads;

public class ModernNativeRenderer extends NativeRenderer {
    public ModernNativeRenderer(String html) {
        super(html);
    }
}
