package unnamed;

import java.io.File;
import java.util.Comparator;

/** Orders the files beside a playlist by the place of the part they hold; files that are no part come first. */
final class PlaylistMerger$3 implements Comparator<File> {
    final PlaylistMerger merger;

    PlaylistMerger$3(PlaylistMerger merger) {
        this.merger = merger;
    }

    @Override
    public int compare(File a, File b) {
        return Integer.compare(PlaylistMerger.partNumber(a), PlaylistMerger.partNumber(b));
    }
}
