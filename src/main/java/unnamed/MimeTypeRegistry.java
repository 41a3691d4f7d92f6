package unnamed;

import android.text.TextUtils;

/** Tells segmented media (a playlist whose parts are downloaded one by one into a folder) and reads its progress remark. */
public final class MimeTypeRegistry {
    public static final MimeTypeMatcher Companion = new MimeTypeMatcher();
    static final String SEGMENTED_MIME = StringDecoder.decryptString("");

    public static final class MimeTypeMatcher {
        /** A segmented download is known by its mime type. */
        public boolean isSegmentedMedia(String mimeType, String fileName) {
            return !TextUtils.isEmpty(mimeType) && mimeType.equalsIgnoreCase(SEGMENTED_MIME);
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
