// Stand-in for GSYVideoPlayer's CPUInfoUtils: tells whether the device's main ABI is an x86 one.
package com.shuyu.gsyvideoplayer.utils;

import android.os.Build;

public class CPUInfoUtils {
    public static boolean isCPUx86() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && abis[0] != null && abis[0].startsWith("x86");
    }
}
