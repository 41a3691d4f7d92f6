package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Reads the parts of an M3U8 playlist and writes them back as playlist lines. */
public final class ChunkCodec {
    private static final String PART_TAG = "#EXTINF";

    private ChunkCodec() {
    }

    /** The parts the playlist lists, each with its tag lines, addresses resolved against baseUrl; null if none. */
    public static List<ChunkInfo> parseM3U8(String baseUrl, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        List<ChunkInfo> chunks = new ArrayList<>();
        StringBuilder tags = new StringBuilder();
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.startsWith(PART_TAG) && chunks.isEmpty()) {
                tags.setLength(0);
            }
            if (line.startsWith("#")) {
                tags.append(tags.length() > 0 ? "\n" : "").append(line);
            } else if (!line.isEmpty()) {
                chunks.add(new ChunkInfo(baseUrl == null ? line : UrlResolver.resolve(baseUrl, line), tags.toString()));
                tags.setLength(0);
            }
        }
        return chunks.isEmpty() ? null : chunks;
    }

    /** The parts of a playlist kept on disk, their lines as they stand. */
    public static List<ChunkInfo> parseLocal(String content) {
        return parseM3U8(null, content);
    }

    /** Each part's tag lines, then its file, or its address when it has no file. */
    public static String toPlaylist(List<ChunkInfo> chunks) {
        StringBuilder out = new StringBuilder();
        for (ChunkInfo chunk : chunks) {
            if (!TextUtils.isEmpty(chunk.tags)) {
                out.append(chunk.tags).append('\n');
            }
            out.append(chunk.file != null ? chunk.file.getAbsolutePath() : chunk.url).append('\n');
        }
        return out.toString();
    }
}
