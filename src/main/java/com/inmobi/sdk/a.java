/*
 * Removes leftover storage from the app's private area. It deletes named files under paths built
 * from the package name, entries keyed through PreferenceStore.prefixKey and g.a(), files in the
 * cache directory and in one private directory, and then databases. The file deletions ignore
 * their results, so only the database step in b decides what a returns.
 */
package com.inmobi.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.inmobi.commons.core.storage.DatabaseHelper;
import com.inmobi.commons.core.storage.PreferenceStore;
import com.inmobi.commons.core.utilities.b.g;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.StringDecoder;

/**
 * Package-private and final, with only static methods, so its public methods are reachable only
 * from this package.
 */
final class a {

    /**
     * Deletes leftover files, cache entries and databases; returns true if some database could not be deleted
     */
    @SuppressLint("SdCardPath")
    public static boolean a(Context context)
    {
        List<String> fileList = Arrays.asList(StringDecoder.decryptString(""),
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
                StringDecoder.decryptString(""));

        for(int i=0; i<fileList.size(); i++)
        {
            // Builds each path by joining a decoded prefix, the package name, a decoded separator,
            // the list entry and a decoded suffix.
            File targetFile = new File(StringDecoder.decryptString("")+context.getPackageName()
                    +StringDecoder.decryptString("")+fileList.get(i)
                    +StringDecoder.decryptString(""));
            // The result of delete() is ignored, so a file that cannot be removed stays in place
            // with no report.
            if (targetFile.exists())
                targetFile.delete();

        }

        // These names pass through PreferenceStore.prefixKey, plus the one name from g.a(), but
        // are then turned into paths the same way as the first list.
        List<String> fileList2 = Arrays.asList(
                PreferenceStore.prefixKey(StringDecoder.decryptString("")),
                PreferenceStore.prefixKey(StringDecoder.decryptString("")),
                PreferenceStore.prefixKey(StringDecoder.decryptString("")),
                PreferenceStore.prefixKey(StringDecoder.decryptString("")),
                g.a()
        );

        for(int i=0; i<fileList2.size(); i++)
        {
            File targetFile = new File(StringDecoder.decryptString("")+context.getPackageName()
                    +StringDecoder.decryptString("")+fileList2.get(i)
                    +StringDecoder.decryptString(""));
            if (targetFile.exists())
                targetFile.delete();
        }
        List<String> fileList3 = Arrays.asList(
                StringDecoder.decryptString(""),
                StringDecoder.decryptString(""),
                StringDecoder.decryptString(""),
                StringDecoder.decryptString("")
        );

        for(int i=0; i<fileList3.size(); i++)
        {

            // getCacheDir() is checked and then called again for each entry. A null cache
            // directory skips the entry instead of throwing.
            if(context.getCacheDir() != null)
            {
                File file = new File(context.getCacheDir(),fileList3.get(i));
                if(file.exists())
                {
                    file.delete();
                }
            }
        }
        List<String> fileList4 = Arrays.asList(
                StringDecoder.decryptString(""),
                StringDecoder.decryptString("")
        );

        for(int i=0; i<fileList4.size(); i++)
        {
            // getDir creates the named directory if it is missing, so this check can leave an
            // empty directory behind even when no file is deleted.
            if(context.getDir(StringDecoder.decryptString(""),Context.MODE_PRIVATE) != null)
            {
                File file = new File(context.getDir(StringDecoder.decryptString(""),Context.MODE_PRIVATE),fileList4.get(i));
                if(file.exists())
                {
                    file.delete();
                }
            }
        }
        // Runs the database cleanup as a side effect, and returns true when at least one database
        // remained.
        return b(context).size() != 0;
    }

    /**
     * Attempt to delete a database; true if it is gone or was never there
     */
    private static boolean a(Context context, String fileName) {
        File database = context.getDatabasePath(fileName);
        // Short-circuits: a null path or a missing file counts as success without calling
        // deleteDatabase. Otherwise the result of deleteDatabase is returned.
        return database == null || !database.exists() || context.deleteDatabase(fileName);
    }

    /**
     * Deletes known and matching databases and returns the names of those that could not be deleted
     */
    public static List<String> b(Context context) {
        List<String> undeleted = new ArrayList<String>();

        Set<String> knownFileNames = new HashSet<String>();
        knownFileNames.add(StringDecoder.decryptString(""));
        knownFileNames.add(StringDecoder.decryptString(""));
        knownFileNames.add(StringDecoder.decryptString(""));
        knownFileNames.add(StringDecoder.decryptString(""));
        knownFileNames.add(StringDecoder.decryptString(""));
        knownFileNames.add(StringDecoder.decryptString(""));

        // A null or empty list skips the loop and returns an empty list.
        String[] databaseList = context.databaseList();
        if (databaseList != null && databaseList.length > 0) {
            // A known name whose deletion fails is recorded. If its deletion succeeds, control
            // falls through to the pattern branch, where a second call finds the file gone and
            // returns true, so a name is never added twice. Names matching the decoded pattern are
            // deleted too, except DatabaseHelper.DATABASE_NAME, which is kept.
            for (String fileName : databaseList) {
                // Attempting to delete a file we know
                if (knownFileNames.contains(fileName) && !a(context, fileName)) {
                    undeleted.add(fileName);
                } else if (fileName.matches(StringDecoder.decryptString(""))
                        && !fileName.equals(DatabaseHelper.DATABASE_NAME) && !a(context, fileName)) {
                    undeleted.add(fileName);
                }
            }
        }
        return undeleted;
    }
}
