package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.okdownload.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/** A download as a DownloadTask3 thread runs it: its record, source and target, parts, and stop flags. */
public final class DownloadEntry {
    /** Where the download stands in DownloadManager. */
    public enum State { RUNNING, PAUSED, DELETED }

    final Context context;
    final Context appContext;
    final DownloadManager manager;
    final DownloadInfo record;
    final String url;
    final String localPath;
    final String contentType;
    /** The address that the download was moved to, if it was. */
    String resolvedUrl;
    String userAgent;
    final List<Pair<String, String>> requestHeaders = new ArrayList<>();
    /** Fetched in blocks, each by its own thread with a Range; otherwise in one go from the start. */
    boolean multiThread;
    /** The blocks that the threads count their bytes in (one for a download in one go). */
    List<ThreadBlocks.ThreadBlock> blocks;
    /** The parts of a playlist stream, and the remark of the part that the download is at. */
    List<ChunkInfo> chunks;
    String chunkRecord;
    int retries;
    /** 1 while the download is paused; stopCode 490 or stopped once it is cancelled. */
    int cancelState;
    int stopCode;
    boolean stopped;
    long totalLength;
    long currentBytes;
    /** The bytes of the playlist parts before the current one. */
    long resumeOffset;

    DownloadEntry(Context context, DownloadManager manager, DownloadInfo record) {
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.manager = manager;
        this.record = record;
        url = record.mUri;
        localPath = record.mFileName;
        contentType = record.mMimeType;
        for (int i = 0; i + 1 < record.mHeaders.size(); i += 2) {
            requestHeaders.add(Pair.create(record.mHeaders.get(i), record.mHeaders.get(i + 1)));
        }
        chunkRecord = record.mRemark;
        totalLength = record.mTotalByte;
        currentBytes = record.mCurrentByte;
        cancelState = record.mControl;
    }

    /** The download's row at DownloadManager's provider. */
    public Uri getUri() {
        return ContentUris.withAppendedId(manager.contentUri, record.mId);
    }

    public State getState() {
        if (manager.find(record.mId) != record) {
            return State.DELETED;
        }
        return record.mControl == 1 ? State.PAUSED : State.RUNNING;
    }

    /** Hands the bytes written so far (and, in blocks, each block's) to the record and DownloadManager's listeners. */
    public void notifyProgress() {
        if (blocks != null) {
            long sum = 0;
            StringBuilder message = new StringBuilder();
            for (ThreadBlocks.ThreadBlock block : blocks) {
                sum += block.bytesDownloaded;
                message.append(message.length() > 0 ? ";" : "").append(block.startOffset).append(',')
                        .append(block.endOffset).append(',').append(block.bytesDownloaded);
            }
            currentBytes = sum;
            if (multiThread) {
                record.mThreadsMsg = message.toString();
            }
        }
        record.mCurrentByte = currentBytes;
        record.mStatus = 192;
        manager.dispatch(record, 3);
    }

    public void saveLength() {
        record.mTotalByte = totalLength;
        manager.save();
    }

    /** The file that the part at this place of the playlist is downloaded to. */
    public String getChunkPath(int index) {
        return PlaylistMerger.partPath(localPath, index);
    }

    /** The part is downloaded: the remark moves on to the next part, which starts after this one's bytes. */
    public void markChunkComplete(int index) {
        resumeOffset += record.mCurrentByte;
        int next = index + 1;
        ChunkInfo chunk = chunks.get(Math.min(next, chunks.size() - 1));
        chunkRecord = MimeTypeRegistry.Companion.encodeChunk(chunk.url, getChunkPath(next), resumeOffset, next, chunks.size());
        record.mRemark = chunkRecord;
        manager.save();
    }

    /** A run ended with the status in block.resultCode: done, paused, or stopped with that status. */
    public void notifyResult(ThreadBlocks.ThreadBlock block, String message) {
        int status = block.resultCode;
        if (status == 200) {
            manager.finish(record);
        } else if (status == 193) {
            record.mStatus = 193;
            manager.dispatch(record, 4);
        } else {
            if (status == 194 || status == 195) {
                retries++;
            }
            manager.fail(record, status);
        }
        manager.save();
    }
}
