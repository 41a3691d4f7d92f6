package unnamed;

import android.text.TextUtils;

import java.util.List;

/** Tells segmented media (a playlist whose parts are downloaded one by one into a folder) and reads its progress remark. */
public final class MimeTypeRegistry {
    public static final MimeTypeMatcher Companion = new MimeTypeMatcher();

    public static final class MimeTypeMatcher {
        /** A segmented download (a playlist) is known by its mime type or its file name. */
        public boolean isSegmentedMedia(String mimeType, String fileName) {
            FileUtils2.FileType type = FileUtils2.getFileType(fileName);
            return FileUtils2.getTypeByMime(mimeType) == FileUtils2.CATEGORY_SEGMENTED_VIDEO
                    || type != null && type.category == FileUtils2.CATEGORY_SEGMENTED_VIDEO;
        }

        /** Whether the download is segmented media, as the download thread asks it. */
        public boolean isEncrypted(String mimeType, String fileName) {
            return isSegmentedMedia(mimeType, fileName);
        }

        /** The parts of a segmented download as a record: their addresses, one a line. */
        public String encodeChunks(List<ChunkInfo> chunks) {
            StringBuilder out = new StringBuilder();
            for (ChunkInfo chunk : chunks) {
                out.append(out.length() > 0 ? "\n" : "").append(chunk.url);
            }
            return out.toString();
        }

        /** The remark of a segmented download: the part being downloaded, as written by encodeChunk. */
        public DownloadChunk findChunk(String remark) {
            if (TextUtils.isEmpty(remark)) {
                return null;
            }
            String[] f = remark.split("\n");
            try {
                return f.length == 5 ? new DownloadChunk(f[0], f[1], Long.parseLong(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4])) : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        public String encodeChunk(String url, String path, long startOffset, int index, int count) {
            return url + "\n" + path + "\n" + startOffset + "\n" + index + "\n" + count;
        }
    }
}
