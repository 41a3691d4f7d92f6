// Stand-in for the InMobi SDK's FileUtils: deletes a file or a folder with its contents.
package com.inmobi.commons.core.utilities;

import java.io.File;

public final class FileUtils {
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
