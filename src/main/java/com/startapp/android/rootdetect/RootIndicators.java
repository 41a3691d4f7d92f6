/*
 * Holds the fixed string lists that RootDetector matches against. Package names are queried
 * through PackageManager, and directories are combined with binary names to form file paths. Mount
 * points are compared against the mounted file systems. Each entry is computed once, when the
 * class is initialized.
 */
package com.startapp.android.rootdetect;

import unnamed.StringDecoder;

public final class RootIndicators {


    /**
     * The seven packages that hasRootPackagesWith always queries; finding any one installed flags
     * the device.
     */
    public static final String[] rootAppPackages = {
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString("")
    };

    /**
     * The eight packages that hasBusyboxPackagesWith always queries, in the same way as the root
     * app list.
     */
    public static final String[] busyboxPackages = {
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString("")
    };

    public static final String[] suPaths = {
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString("")
    };
    /**
     * The fourteen parent directories that hasBinaryInSystemPaths joins with a file name through
     * new File(dir, name).
     */
    public static final String[] suDirectories = {
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString("")
    };
    /**
     * The seven mount points that hasWritableSystemMount compares, ignoring case, with field 1 of
     * each mount line.
     */
    public static final String[] systemMountPoints = {
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString("")
    };

}
