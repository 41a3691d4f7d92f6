// Stand-in for the StartApp SDK's build constants: debug off.
package com.startapp.common;

public class Constants {
    public static final String PACKAGE_NAME = "com.startapp.android.publish";

    public static boolean isDebug() {
        return false;
    }

    public static boolean isDebugEnabled() {
        return false;
    }
}
