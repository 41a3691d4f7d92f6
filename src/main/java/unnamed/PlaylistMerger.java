package unnamed;

import java.io.File;
import java.util.Comparator;
import java.util.List;

/** Joins the downloaded parts of a playlist stream ("video.m3u8.0", "video.m3u8.1"... beside it) to its playlist. */
public final class PlaylistMerger {
    /** The folder that downloads are kept in; null while the storage is not there. */
    public final File root;

    public PlaylistMerger() {
        root = StorageChecker.isStorageAvailable(null) ? new File(FileUtils2.getStoragePath()) : null;
    }

    /** The path of the file for the part at this place of the playlist at playlistPath. */
    public static String partPath(String playlistPath, int index) {
        return playlistPath + "." + index;
    }

    /** The place of the part that the file holds, or -1 for a file that is no part. */
    static int partNumber(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String digits = name.substring(dot + 1);
        return dot > 0 && digits.matches("[0-9]{1,9}") ? Integer.parseInt(digits) : -1;
    }

    /** Hands the part files, in the order they are listed, to the parts in turn. */
    public static void attachFiles(List<ChunkInfo> chunks, List<File> files) {
        int next = 0;
        for (File file : files) {
            if (partNumber(file) >= 0 && next < chunks.size()) {
                chunks.get(next++).file = file;
            }
        }
    }

    /** Orders the files beside a playlist by the place of the part they hold; files that are no part come first. */
    static final class PartOrder implements Comparator<File> {
        final PlaylistMerger merger;

        PartOrder(PlaylistMerger merger) {
            this.merger = merger;
        }

        @Override
        public int compare(File a, File b) {
            return Integer.compare(PlaylistMerger.partNumber(a), PlaylistMerger.partNumber(b));
        }
    }
}
