/*
 * Reports whether the device looks rooted by combining a shared RootDetector with a few checks of
 * its own. Those checks look at the build tags, a list of file paths, the output of a shell
 * command, one more path and installed packages. All checks are chained with short-circuit OR, so
 * the first one that returns true ends the evaluation. Every failure inside a check counts as "not
 * rooted".
 */
package com.startapp.android.rootdetect;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import unnamed.StringDecoder;

public class RootChecks {

    /**
     * Created on the first isDeviceRooted call from the application context, then reused by later
     * calls.
     */
    private static RootDetector rootDetector = null;

    public static boolean isDeviceRooted(Context context) {
        if (rootDetector == null) {
            rootDetector = new RootDetector(context.getApplicationContext());
        }
        // Evaluation order matters for cost: the detector's nine checks run first, and the local
        // ones run only if everything before them returned false.
        return rootDetector.isRooted()
                || hasTestKeys()
                || hasSuFile()
                || hasSuFile()
                || canRunShellCommand()
                || hasSuBinary()
                || hasRootPackage(context);
    }

    private static boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        // Build.TAGS can be null, which counts as no match.
        return buildTags != null && buildTags.contains(StringDecoder.decryptString(""));
    }

    private static boolean hasSuFile() {

        String[] suFiles = new String[]{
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

        // Returns on the first path that exists. File.exists is false for missing paths and for
        // ones the app cannot see.
        for (String pathDir : suFiles) {
            File file = new File(pathDir);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean canRunShellCommand() {
        Process process = null;
        boolean rootShellPresent;
        try {
            // Runs a two-part command. The device is flagged only if the command prints at least
            // one line to standard output. Any Throwable counts as false, and the finally block
            // destroys the process even on that early return.
            process = Runtime.getRuntime().exec(new String[]{StringDecoder.decryptString(""),
                    StringDecoder.decryptString("")});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            rootShellPresent = line != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return rootShellPresent;
    }

    private static boolean hasSuBinary() {
        try {
            // Any Throwable while checking this single path, such as a security error, is treated
            // as absent.
            File file = new File(StringDecoder.decryptString(""));
            return file.exists();
        } catch (Throwable t) {
            return false;
        }
    }

    private static boolean hasRootPackage(Context context) {
        String[] rootPackages = {
                StringDecoder.decryptString(""),
                StringDecoder.decryptString(""),
                StringDecoder.decryptString(""),
                StringDecoder.decryptString(""),
                StringDecoder.decryptString(""),
                StringDecoder.decryptString("")};
        for (int i = 0; i < rootPackages.length; i++) {
            if (isPackageInstalled(context, rootPackages[i])) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws when the package is not installed. Catching Throwable turns
            // that, and any other failure, into false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
