// Stand-in for GSYVideoPlayer's debug switch: off, as in a release build.
package com.shuyu.gsyvideoplayer.utils;

public class Debuger {
    public static boolean DEBUG_TAG = false;
}
