package unnamed;

import android.text.TextUtils;

import java.util.List;

/** The parts of a download that several threads fetch at once, kept in DownloadInfo.mThreadsMsg. */
public final class ThreadBlocks {

    public static final class ThreadBlock {
        public int index;
        public long startOffset;
        public long endOffset;
        public long bytesDownloaded;
        /** How a run of this part ended: its status, the tries so far, the server's Retry-After and last HTTP code. */
        public int resultCode;
        public int retryCount;
        public int retryAfter;
        public int lastResponseCode;
    }

    /** Reads "start,end,downloaded" parts separated by ';' into the list and returns it; null for a bad message. */
    public static List<ThreadBlock> parse(List<ThreadBlock> into, String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        try {
            for (String part : message.split(";")) {
                String[] f = part.split(",");
                ThreadBlock block = new ThreadBlock();
                block.index = into.size();
                block.startOffset = Long.parseLong(f[0].trim());
                block.endOffset = Long.parseLong(f[1].trim());
                block.bytesDownloaded = Long.parseLong(f[2].trim());
                into.add(block);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return into;
    }
}
