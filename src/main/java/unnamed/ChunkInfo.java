package unnamed;

import java.io.File;

/** One part of a playlist stream: its address, the tag lines that describe it in the playlist, and its downloaded file. */
public final class ChunkInfo {
    public final String url;
    public final String tags;
    public File file;

    public ChunkInfo(String url, String tags) {
        this.url = url;
        this.tags = tags;
    }
}
