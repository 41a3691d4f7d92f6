/*
 * Runs root heuristics through the app's PackageManager, the lists in RootIndicators and shell
 * commands. isRooted ORs nine checks with short-circuit evaluation. The package checks build a
 * name list and query each entry, while the binary checks look for a file name in every directory
 * of suDirectories. The process and mount checks run a command, split its output into lines and
 * match them against fixed names. Command failures produce empty output, so those checks return
 * false instead of throwing.
 */
package com.startapp.android.rootdetect;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;

import unnamed.StringDecoder;

public class RootDetector {

    /**
     * Used only to reach the PackageManager.
     */
    private final Context appContext;

    public RootDetector(Context context) {
        this.appContext = context;
    }

    public boolean isRooted() {
        return hasRootPackages()
                || hasBusyboxPackages()
                || hasBinaryInSystemPaths(StringDecoder.decryptString(""))
                || hasBinaryInSystemPaths(StringDecoder.decryptString(""))
                || hasSuspiciousProcess()
                || hasWritableSystemMount()
                || hasTestKeys()
                || canRunShellCommand()
                || hasSuBinary();
    }

    public boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains(StringDecoder.decryptString(""));
    }

    public boolean hasRootPackages() {
        return hasRootPackagesWith(null);
    }

    /**
     * The list is rootAppPackages plus any extra names given; null or an empty array adds nothing.
     * The method is true if any name in the combined list is installed.
     */
    public boolean hasRootPackagesWith(String[] excludedRoots) {
        List<String> packages = new ArrayList<>();
        packages.addAll(Arrays.asList(RootIndicators.rootAppPackages));
        if (excludedRoots != null && excludedRoots.length > 0) {
            packages.addAll(Arrays.asList(excludedRoots));
        }
        return isAnyPackageInstalled(packages);
    }

    public boolean hasBusyboxPackages() {
        return hasBusyboxPackagesWith(null);
    }

    public boolean hasBusyboxPackagesWith(String[] excludedBusyboxes) {
        List<String> packages = new ArrayList<>();
        packages.addAll(Arrays.asList(RootIndicators.busyboxPackages));
        if (excludedBusyboxes != null && excludedBusyboxes.length > 0) {
            packages.addAll(Arrays.asList(excludedBusyboxes));
        }
        return isAnyPackageInstalled(packages);
    }

    public boolean hasSuBinary() {
        return hasBinaryInSystemPaths(StringDecoder.decryptString(""));
    }

    /**
     * Each candidate is new File(dir, binary), so File supplies the separator. The loop checks
     * every directory without stopping early and returns true if any candidate exists.
     */
    public boolean hasBinaryInSystemPaths(String binary) {
        boolean found = false;
        for (String path : RootIndicators.suDirectories) {
            String completePath = path + binary;
            File f = new File(path, binary);
            boolean fileExists = f.exists();
            if (fileExists) {
                found = true;
            }
        }
        return found;
    }

    private String[] readProcessLines() {
        String[] processes = new String[]{};
        try {
            // The whole of standard output is read as a single Scanner token and split on
            // newlines. Empty output throws NoSuchElementException, which leaves the empty array.
            Process process = Runtime.getRuntime().exec(StringDecoder.decryptString(""));
            InputStream inputStream = process.getInputStream();
            processes = new Scanner(inputStream).useDelimiter(StringDecoder.decryptString("")).next().split("\n");
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
        }
        return processes;
    }

    private String[] readMountLines() {
        String[] lines = {};
        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decryptString(""));
            InputStream inputStream = process.getInputStream();
            lines = new Scanner(inputStream).useDelimiter(StringDecoder.decryptString("")).next().split("\n");
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
        }
        return lines;
    }

    /**
     * Every package is queried even after a match. Only NameNotFoundException is caught, so other
     * errors from getPackageInfo propagate.
     */
    private boolean isAnyPackageInstalled(List<String> packages) {
        boolean found = false;
        PackageManager pm = appContext.getPackageManager();
        for (String packageName : packages) {
            try {
                pm.getPackageInfo(packageName, 0);
                found = true;
            } catch (PackageManager.NameNotFoundException e) {
                // Exception thrown, package is not installed into the system.
            }
        }
        return found;
    }

    public boolean hasSuspiciousProcess() {
        // process name -> description that must follow it in the process line
        Map<String, String> suspiciousProcesses = new HashMap<>();
        suspiciousProcesses.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        suspiciousProcesses.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        boolean found = false;

        String[] processLines = readProcessLines();
        for (String line : processLines) {
            for (String processName : suspiciousProcesses.keySet()) {
                // A line counts only if it contains the process name and also the mapped
                // description wrapped in the two fixed strings.
                if (line.contains(processName)) {
                    final String description = suspiciousProcesses.get(processName);

                    if (line.contains(StringDecoder.decryptString("") + description + StringDecoder.decryptString(""))) {
                        found = true;
                    }
                }
            }
        }
        return found;
    }

    public boolean hasWritableSystemMount() {
        String[] mountLines = readMountLines();
        boolean found = false;
        for (String line : mountLines) {
            // Lines are split on single spaces, and lines with fewer than four fields are skipped.
            // For example, a line with fields p q r s gives mount point q and options s.
            String[] lineElements = line.split(" ");
            // fields 1 and 3 hold the mount point and its options
            if (lineElements.length >= 4) {
                String mountPoint = lineElements[1];
                String mountOptions = lineElements[3];
                for (String path : RootIndicators.systemMountPoints) {
                    // The mount point is compared to each entry ignoring case. Its options are
                    // split on a fixed delimiter, and one option equal to the fixed flag sets
                    // found.
                    if (mountPoint.equalsIgnoreCase(path)) {
                        for (String option : mountOptions.split(StringDecoder.decryptString(""))) {
                            if (option.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                                found = true;
                                // The break leaves only the option loop, but found never goes back
                                // to false.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return found;
    }

    public boolean canRunShellCommand() {
        Process process = null;
        boolean rootShellPresent;
        try {
            // A non-null first line of standard output means success. Any Throwable gives false,
            // and the process is destroyed in every case.
            process = Runtime.getRuntime().exec(new String[]{StringDecoder.decryptString(""), StringDecoder.decryptString("")});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            // any output line means the command found something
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
}
