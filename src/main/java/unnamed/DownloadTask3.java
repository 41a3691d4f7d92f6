/*
 * Worker thread that downloads one task over HttpURLConnection, writes the bytes into a local file
 * and reports a result code back to the task. run takes one of two paths: a single transfer, or,
 * when MimeTypeRegistry.Companion.isEncrypted accepts the content type and path, a segmented flow
 * that fetches a playlist, splits it into chunks, downloads each chunk to its own path and then
 * rewrites the local playlist. connect handles redirects, ranges and status codes, downloadBody
 * opens the file at the right offset, and readStream and writeChunk copy, optionally decrypt, and
 * watch for cancellation. DownloadState holds one run's state, the shared ThreadBlock carries
 * offsets, bytes and retry data, and reportResult runs last.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public final class DownloadTask3 extends Thread {

    /**
     * Block shared with the caller. It holds the start and end offsets, bytes downloaded so far
     * and the retry count, and after run it holds the result fields written by reportResult.
     */
    private ThreadBlocks.ThreadBlock progress;
    /**
     * Polled on each readStream iteration; when set, the next iteration calls checkState, which
     * clears it again.
     */
    private volatile boolean checkRequested;

    /**
     * Created in readStream when the state's mime type needs decryption, then used by writeChunk
     * on every buffer.
     */
    private Decryptor decryptor;
    private final DownloadEntry task;
    /**
     * Last HTTP status seen by connect. reportResult copies it into progress even when the
     * download failed.
     */
    private int lastResponseCode;

    private final NetworkMonitor networkMonitor;
    private final Context context;
    /**
     * Receives the byte count of each write from writeChunk and is asked to reserve space for the
     * file being written.
     */
    private final DownloadCenterActivity storage;

    protected DownloadTask3(Context context, NetworkMonitor networkMonitor,
                  DownloadEntry task,
                  DownloadCenterActivity downloadCenterActivity, ThreadBlocks.ThreadBlock progress) {
        this.context = context;
        this.networkMonitor = networkMonitor;
        this.task = task;
        this.storage = downloadCenterActivity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Priority 10 is Android's background thread priority, so the transfer does not compete
        // with foreground threads.
        android.os.Process.setThreadPriority(10);

        DownloadState state = new DownloadState(task, progress);

        // 491 is the fallback result. It is overwritten on success or by an exception's code, and
        // reportResult in the finally block publishes whatever value remains.
        int result = 491;
        int retryCount = progress.retryCount;
        String msg = null;

        try {
            // The network type is recorded so that, after a retryable failure, the code can tell
            // whether the device is still on the same kind of network.
            NetworkInfo info = networkMonitor.getNetworkInfo();
            if (info != null) {
                state.networkType = info.getType();
            }

            try {
                // A previously resolved URL takes priority over the original one. A malformed URL
                // becomes result 400 rather than the generic 491.
                URL actualUrl = TextUtils.isEmpty(task.resolvedUrl) ? new URL(task.url) : new URL(task.resolvedUrl);
                state.currentUrl = actualUrl;
            } catch (MalformedURLException e) {
                throw new DownloadException(400, e);
            }
            if (MimeTypeRegistry.Companion.isEncrypted(task.contentType, task.localPath)) {
                // With no stored chunk list, the first connect downloads the playlist into
                // localPath and downloadSort parses it into task.chunks. Each chunk is then
                // fetched in order, with bytesDownloaded reset so every chunk starts from its own
                // beginning.
                if (task.chunks == null || task.chunks.size() == 0) {
                    connect(state);
                    downloadSort(task);
                    progress.bytesDownloaded = 0;
                    // Each chunk gets its own file path and a fresh notify baseline.
                    // onChunkComplete records the finished index so a later run can resume after
                    // it.
                    for (int i = 0; i < task.chunks.size(); i++) {
                        state.currentUrl = new URL(task.chunks.get(i).url);
                        state.filePath = buildChunkPath(i);
                        state.lastNotifyBytes = 0;
                        connect(state);
                        onChunkComplete(i);
                        progress.bytesDownloaded = 0;
                    }
                } else {
                    int startIndex = 0;
                    // Resume case: the stored chunkRecord is decoded to find the chunk index to
                    // continue from.
                    DownloadChunk chunk = MimeTypeRegistry.Companion.findChunk(task.chunkRecord);
                    DownloadChunk mark = MimeTypeRegistry.Companion.findChunk(task.chunkRecord);
                    if (mark != null) {
                        startIndex = mark.index;
                    } else {
                        startIndex = -1;
                    }
                    if (chunk != null) {
                        for (int i = startIndex; i < task.chunks.size(); i++) {
                            state.currentUrl = new URL(task.chunks.get(i).url);
                            state.filePath = buildChunkPath(i);
                            state.lastNotifyBytes = 0;
                            connect(state);
                            onChunkComplete(i);
                            progress.bytesDownloaded = 0;
                        }
                    }
                }
                // Success of the segmented flow depends on mergeChunks: a false return yields 194
                // instead of 200.
                result = mergeChunks() ? 200 : 194;
            } else {
                // Plain download: one connect call; returning from it means the body was read to
                // the end of the stream.
                connect(state);
                result = 200;
            }
        } catch (DownloadException e) {
            msg = e.getMessage();
            new StringBuilder().append(StringDecoder.decryptString("")).append(task.context)
                    .append(StringDecoder.decryptString("")).append(msg);
            result = e.code;
            // For retryable codes (499, 500, 495, 503), the retry counter restarts at 1 if any
            // bytes arrived and increments otherwise, so only attempts with no progress
            // accumulate.
            if (isRetryableCode(result)) {
                if (state.started) {
                    retryCount = 1;
                } else {
                    retryCount++;
                }
                progress.retryCount = retryCount;
                // Below the configured retry limit and for any code but 499, the result becomes
                // 194 if the same network type is still connected and 195 otherwise. For example,
                // a 495 followed by a switch to another network type reports 195.
                if (task.retries < NetConfig.retryLimit(context) && result != 499) {
                    NetworkInfo info = networkMonitor.getNetworkInfo();
                    if (info != null && info.getType() == state.networkType && info.isConnected()) {
                        result = 194;
                    } else {
                        result = 195;
                    }
                }
            }
        } catch (Throwable t) {
            // Any other throwable is reported as 491. Its message is the first seven stack frames
            // joined together, or the exception message when there is no trace.
            StackTraceElement[] elements = t.getStackTrace();
            String finalMsg;
            if (elements != null) {
                StringBuilder sb = new StringBuilder();
                int count = 0;
                for (StackTraceElement element : elements) {
                    if (count >= 7) {
                        break;
                    }
                    sb.append(element.toString());
                    count++;
                }
                finalMsg = sb.toString();
            } else {
                finalMsg = t.getMessage();
            }
            msg = finalMsg;
            new StringBuilder().append(StringDecoder.decryptString("")).append(task.context)
                    .append(StringDecoder.decryptString("")).append(finalMsg);
            result = 491;
        } finally {
            // Only a fully successful run increments the TrafficStats operation count.
            if (result == 200) {
                TrafficStats.incrementOperationCount(1);
            }
            reportResult(state, result, msg, retryCount);
        }
    }

    /**
     * Runs one HTTP transfer into state.filePath, making up to seven passes, redirects included.
     * Each pass reapplies the headers and, for multi-thread tasks, a range built from
     * progress.startOffset plus the bytes already written. A 200 or 206 streams the body and
     * returns, and redirects update currentUrl and loop. 416, 500 and 503 throw DownloadException,
     * an IOException becomes 495, and using up all passes throws 497.
     */
    private void connect(DownloadState state) throws DownloadException {
        state.contentLength = -1;
        state.retryCount = 0;
        // Starting from progress.bytesDownloaded lets a later pass resume where the previous one
        // stopped.
        state.bytesDownloaded = progress.bytesDownloaded;

        // The post-increment lets passes 1 through 7 run, so at most seven requests are made,
        // redirects included.
        while (state.retryCount++ < 7) {
            HttpURLConnection conn = null;
            try {
                // Checked before every request, so a task that has left the RUNNING state aborts
                // with 195 instead of opening another connection.
                checkState();
                conn = (HttpURLConnection) state.currentUrl.openConnection();
                // Redirects are followed by hand in the switch below, so a 301 can update
                // sourceUrl and the target can have its spaces replaced.
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(NetConfig.connectTimeout(context));
                conn.setReadTimeout(NetConfig.readTimeout(context));

                for (Pair<String, String> h : Collections.unmodifiableList(task.requestHeaders)) {
                    // Only headers whose name and value are both non-empty are sent.
                    if (!TextUtils.isEmpty(h.second) && !TextUtils.isEmpty(h.first)) {
                        conn.addRequestProperty(h.first, h.second);
                    }
                }

                // task.userAgent, or a fixed default, is added under this header only when no task
                // header already set it.
                if (conn.getRequestProperty(StringDecoder.decryptString("")) == null) {
                    String ua = task.userAgent != null ? task.userAgent : StringDecoder.decryptString("");
                    conn.addRequestProperty(StringDecoder.decryptString(""), ua);
                }
                conn.setRequestProperty(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                // Single-thread downloads always restart from zero. The byte count is reset and
                // the existing output file is deleted: the chunk file for a segmented task with a
                // chunkRecord, otherwise localPath.
                if (!task.multiThread) {
                    state.bytesDownloaded = 0;
                    if(MimeTypeRegistry.Companion.isEncrypted(task.contentType, task.localPath) && !TextUtils.isEmpty(task.chunkRecord)) {
                        if(!TextUtils.isEmpty(state.filePath)) {
                            File file = new File(state.filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } else if(!TextUtils.isEmpty(task.localPath)) {
                        File file = new File(task.localPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                } else {
                    // The range starts at this block's startOffset plus the bytes already written,
                    // and the block count comes from task.blocks when present, else from the
                    // configured chunk count. Only blocks before the last get endOffset appended,
                    // so with 4 blocks, index 3 reads to the end of the resource.
                    long pos = progress.startOffset + state.bytesDownloaded;
                    String range = StringDecoder.decryptString("") + pos + StringDecoder.decryptString("");
                    int blockCount = NetConfig.chunkCount(context);
                    if (task.blocks != null) {
                        blockCount = task.blocks.size();
                    }
                    if (progress.index < blockCount - 1) {
                        range += progress.endOffset;
                    }
                    conn.addRequestProperty(StringDecoder.decryptString(""), range);

                }

                // Marks that this request resumes a partially written body.
                if (state.bytesDownloaded > 0) {
                    state.rangeRequested = true;
                }
                if (state.ifRange != null) {
                    conn.addRequestProperty(StringDecoder.decryptString(""), state.ifRange);
                }
                int code = conn.getResponseCode();
                lastResponseCode = code;
                switch (code) {
                    case 307: {
                        String loc = conn.getHeaderField(StringDecoder.decryptString(""));
                        state.currentUrl = new URL(state.currentUrl, loc);
                        String cleanUrl = state.currentUrl.toString().replace(" ", StringDecoder.decryptString(""));
                        state.currentUrl = new URL(cleanUrl);
                        continue;
                    }
                    case 200: {
                        String contentType = parseContentType(conn.getContentType());
                        // A 200 whose parsed content type equals a particular decoded value is
                        // rejected with 499. isRetryableCode accepts 499, but run never turns it
                        // into a retry state.
                        if (StringDecoder.decryptString("").equals(contentType)) {
                            throw new DownloadException(499, StringDecoder.decryptString(""));
                        }
                        updateTotalLength(conn);
                        downloadBody(state, conn);
                        return;
                    }
                    // A partial-content response takes the same path, without the content type
                    // check.
                    case 206: {
                        updateTotalLength(conn);
                        downloadBody(state, conn);
                        return;
                    }
                    case 416: {
                        // A 416 (range not satisfiable) is reported as 489.
                        throw new DownloadException(489, StringDecoder.decryptString(""));
                    }
                    case 301:
                    case 302:
                    case 303: {
                        String loc = conn.getHeaderField(StringDecoder.decryptString(""));
                        state.currentUrl = new URL(state.currentUrl, loc);
                        String cleanUrl = state.currentUrl.toString().replace(" ", StringDecoder.decryptString(""));
                        state.currentUrl = new URL(cleanUrl);
                        // Only a permanent 301 updates sourceUrl; 302 and 303 change the target
                        // for this run alone.
                        if (code == 301) {
                            state.sourceUrl = state.currentUrl.toString();
                        }
                        continue;
                    }
                    case 503: {
                        // The header is read as an int, with a missing or negative value clamped
                        // to 0. reportResult later publishes it as retryAfter.
                        state.retryAfter = conn.getHeaderFieldInt(StringDecoder.decryptString(""), -1);
                        if (state.retryAfter < 0) {
                            state.retryAfter = 0;
                        }
                        throw new DownloadException(503, conn.getResponseMessage());
                    }
                    case 500: {
                        throw new DownloadException(500, conn.getResponseMessage());
                    }
                    default: {
                        DownloadException.create(code, conn.getResponseMessage());
                    }
                }
            } catch (IOException e) {
                throw new DownloadException(495, e);
            } finally {
                // Runs on every pass, including redirects and after downloadBody returns.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        throw new DownloadException(497, StringDecoder.decryptString(""));
    }

    /**
     * Opens the response stream and the target file, then seeks to progress.startOffset plus the
     * bytes already written, so resumed and multi-block writes land in the right place. Both are
     * closed in all cases. Failure to open the stream gives 495, and file errors give 492.
     */
    private void downloadBody(DownloadState state, HttpURLConnection conn) throws DownloadException {
        InputStream in;
        RandomAccessFile out = null;
        try {
            in = conn.getInputStream();
        } catch (IOException e) {
            throw new DownloadException(495, e);
        }
        try {
            try {
                File file = new File(state.filePath);
                out = new RandomAccessFile(file, StringDecoder.decryptString(""));
                long pos = progress.startOffset + state.bytesDownloaded;
                out.seek(pos);
                readStream(out, state, in);
            } finally {
                CloseHelper.close(in);
                CloseHelper.close(out);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new DownloadException(492, e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new DownloadException(492, e);
        }
    }

    private void readStream(RandomAccessFile out, DownloadState state, InputStream in) throws DownloadException {
        // A decryptor is required before any bytes are written; when none can be created for the
        // mime type, the download fails with 406.
        if (CryptoUtils.isEncrypted(state.mimeType)) {
            decryptor = Decryptor.create(context, state.mimeType);
            if (decryptor == null) {
                throw new DownloadException(406, StringDecoder.decryptString("") + state.mimeType + StringDecoder.decryptString(""));
            }
        }
        int bytes;
        byte[] buffer = new byte[8192 * 2];
        // readBytes returns -1 only at the end of the stream; read errors surface as exceptions.
        while ((bytes = readBytes(state, buffer, in)) != -1) {
            state.started = true;
            writeChunk(out, state, buffer, bytes);
            state.bytesDownloaded += bytes;
            progress.bytesDownloaded = state.bytesDownloaded;
            long now = SystemClock.elapsedRealtime();

            // Progress is notified only when more than 4096 bytes and more than 1000 ms have
            // passed since the last notification. For example, 5000 new bytes after 1200 ms
            // notify, but the same bytes after 800 ms do not.
            if (!(state.bytesDownloaded - state.lastNotifyBytes <= 4096 || now - state.lastNotifyTime <= 1000)) {
                task.notifyProgress();
                state.lastNotifyBytes = state.bytesDownloaded;
                state.lastNotifyTime = now;
            }

            // The flags are read under the task's monitor: cancelState 1 ends the run with 193,
            // and stopCode 490 or the stopped flag ends it with 490.
            synchronized (task) {
                if (task.cancelState == 1) {
                    throw new DownloadException(193, StringDecoder.decryptString(""));
                }
                if (task.stopCode == 490 || task.stopped) {
                    throw new DownloadException(490, StringDecoder.decryptString(""));
                }
            }
            if (checkRequested) {
                checkState();
            }
        }
        // A final notification reports the last bytes that the throttling may have skipped.
        task.notifyProgress();
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each write adds its size to storage's counter, and once addWritten returns at least 3145728
     * (3 MiB), storage.reserve is asked for room.
     */
    private void writeChunk(RandomAccessFile out, DownloadState state, byte[] data, int count) throws DownloadException {
        DownloadCenterActivity storage = this.storage;
        String path = state.filePath;
        long size = count;
        if (storage.addWritten(size) >= 3145728) {
            storage.reserve(path, size);
        }
        int attempt = 0;
        boolean decrypted = false;
        while (true) {
            try {
                // Each buffer is decrypted once, and the decrypted length replaces count. A retry
                // after the first failure reuses the decrypted data instead of decrypting it
                // again.
                if (CryptoUtils.isEncrypted(task.contentType) && !decrypted) {
                    data = decryptor.decrypt(data, count);
                    if (data == null) {
                        throw new DownloadException(492, StringDecoder.decryptString(""));
                    }
                    count = data.length;
                    decrypted = true;
                }
                out.length();
                out.write(data, 0, count);
                return;
            } catch (Exception e) {
                // The first failure triggers one reserve call and one retry. A second failure
                // throws 490 when the task stopCode is 490, else 492.
                if (attempt == 0) {
                    this.storage.reserve(state.filePath, count);
                    attempt = 1;
                    continue;
                }
                if (task.stopCode != 490) {
                    throw new DownloadException(492, StringDecoder.decryptString("") + e);
                }
                throw new DownloadException(490, e);
            }
        }
    }

    private int readBytes(DownloadState state, byte[] buffer, InputStream ins) throws DownloadException {
        try {
            return ins.read(buffer);
        } catch (IOException e) {
            // Before rethrowing, the current byte count is saved through the task's content URI so
            // the progress survives.
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decryptString(""), state.bytesDownloaded);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = task.getUri();
            resolver.update(uri, values, null, null);
            // A task that is no longer running reports 195 instead of a read error. Otherwise
            // decrypting types fail with 489 and other types with 495.
            checkState();
            if (CryptoUtils.isEncrypted(state.mimeType)) {
                throw new DownloadException(489, StringDecoder.decryptString("") + e + StringDecoder.decryptString(""), e);
            }
            throw new DownloadException(495, StringDecoder.decryptString("") + e, e);
        }
    }

    /**
     * Returns -1 when the header is missing or not numeric, since Long.parseLong throws
     * NumberFormatException for null as well as for bad text.
     */
    public static long getHeaderLong(URLConnection conn, String key) {
        try {
            return Long.parseLong(conn.getHeaderField(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * run uses this to decide whether a failure updates the retry counter and may become a 194 or
     * 195 retry state.
     */
    public static boolean isRetryableCode(int code) {
        switch (code) {
            case 499:
            case 500:
            case 495:
            case 503: {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears checkRequested, then throws 195 with the state's name when the task is not RUNNING.
     */
    private void checkState() throws DownloadException {
        checkRequested = false;
        DownloadEntry.State fresh = task.getState();
        if (fresh != DownloadEntry.State.RUNNING) {
            throw new DownloadException(195, fresh.name());
        }
    }

    /**
     * Trims and lower-cases the value in Locale.ROOT and drops everything from the first semicolon
     * (char 59) on. For example, " Text/HTML; charset=UTF-8" becomes "text/html". A null input is
     * returned as null.
     */
    public static String parseContentType(String contentType) {
        if (contentType != null) {
            contentType = contentType.trim().toLowerCase(Locale.ROOT);
            int semicolonIdx = contentType.indexOf(59);
            if (semicolonIdx != -1) {
                contentType = contentType.substring(0, semicolonIdx);
            }
        }
        return contentType;
    }

    /**
     * Applies only to segmented content. When one header is absent, another is read as a long, and
     * a value other than -1 that differs from task.totalLength replaces it and is persisted. For
     * example, a header value of 52000 against a stored -1 is saved.
     */
    private void updateTotalLength(HttpURLConnection conn) {
        if (MimeTypeRegistry.Companion.isEncrypted(task.contentType, task.localPath)) {
            long newLength = -1;
            if (conn.getHeaderField(StringDecoder.decryptString("")) == null) {
                newLength = getHeaderLong(conn, StringDecoder.decryptString(""));
            }
            if (task.totalLength != newLength && newLength != -1) {
                task.totalLength = newLength;
                task.saveLength();
            }
        }
    }

    /**
     * Every result field is copied into the shared block before notifying, so the task reads one
     * consistent set of values.
     */
    private void reportResult(DownloadState state, int code, String errorMsg, int retryCount) {
        this.progress.resultCode = code;
        this.progress.retryCount = retryCount;
        this.progress.retryAfter = state.retryAfter;
        this.progress.lastResponseCode = lastResponseCode;
        task.notifyResult(this.progress, errorMsg);
    }

    /**
     * Per-run transfer state built from the task and its block. connect and readStream update it
     * as redirects and bytes arrive.
     */
    static final class DownloadState {
        public String mimeType;
        public String sourceUrl;
        public String filePath;
        public String ifRange;
        public int retryAfter = 0;
        public boolean started = false;

        public long bytesDownloaded = 0;

        public boolean rangeRequested = false;
        public long lastNotifyBytes = 0;
        public long lastNotifyTime = 0;

        public URL currentUrl;
        public int retryCount;
        /**
         * Default network type, overwritten in run when network info is available.
         */
        public int networkType = 1;
        /**
         * -1 means the length is unknown.
         */
        public long contentLength = -1;

        public DownloadState(DownloadEntry info, ThreadBlocks.ThreadBlock block) {
            mimeType = parseContentType(info.contentType);
            sourceUrl = info.url;
            filePath = info.localPath;
            // Starting from the block's count lets a resumed block keep counting instead of
            // restarting at zero.
            bytesDownloaded = block.bytesDownloaded;

        }
    }

    /**
     * Turns the playlist downloaded into localPath into a chunk list and persists it. If the
     * content contains a particular marker, the second line of the text after the first marker is
     * resolved against the task URL, transformed by TextCodec, and the result is parsed. Otherwise
     * the content itself is parsed. Nothing is stored when parsing yields null.
     */
    private void downloadSort(DownloadEntry task) {
        ContentValues item = new ContentValues();
        PlaylistMerger merger = new PlaylistMerger();
        String timelineUrl = task.url;
        String outputPath = task.localPath;
        List<ChunkInfo> chunks = null;
        // check task variables
        if (!TextUtils.isEmpty(timelineUrl) && !TextUtils.isEmpty(outputPath) && merger.root != null) {
            // Read PLAYLIST
            String content = AppConstants.readFile(outputPath);
            if (!TextUtils.isEmpty(content)) {
                if (content.contains(StringDecoder.decryptString(""))) {
                    String playlistUrl = null;
                    String[] infoSegments;
                    if (!TextUtils.isEmpty(content)
                            && (infoSegments = content.split(StringDecoder.decryptString(""))).length > 1) {
                        playlistUrl = UrlResolver.resolve(timelineUrl, infoSegments[1].split("\n")[1].trim());
                    }
                    if (!TextUtils.isEmpty(playlistUrl)) {
                        new TextCodec();
                        String text = TextCodec.transform(playlistUrl);
                        chunks = ChunkCodec.parseM3U8(timelineUrl, text);
                    }
                } else {
                    chunks = ChunkCodec.parseM3U8(timelineUrl, content);
                }
            }
        }

        if (chunks != null) {
            int length = chunks.size();
            ChunkInfo timelineChunkInfo = chunks.get(0);
            String preloadUrl = timelineChunkInfo.url;
            String preloadPath = task.getChunkPath(0);
            // The first chunk is encoded as the resume record with offset 0, index 0 and the total
            // count. With 12 chunks, the record carries index 0 and count 12.
            preloadUrl = MimeTypeRegistry.Companion.encodeChunk(preloadUrl, preloadPath, 0, 0, length);
            String timelineChunk = MimeTypeRegistry.Companion.encodeChunks(chunks);
            item.put(StringDecoder.decryptString(""), preloadUrl);
            item.put(StringDecoder.decryptString(""), timelineChunk);
            item.put(StringDecoder.decryptString(""), "");
            item.put(StringDecoder.decryptString(""), 0);
            // The record, the encoded chunk list and zeroed progress go to the content provider
            // and are mirrored in memory, so an interrupted run resumes from the first chunk.
            ContentResolver resolver = task.appContext.getContentResolver();
            Uri uri = task.getUri();
            resolver.update(uri, item, null, null);
            task.chunkRecord = preloadUrl;
            task.chunks = chunks;
            task.record.mRemark = preloadUrl;
            task.currentBytes = 0;
            task.record.mCurrentByte = task.currentBytes;
            task.resumeOffset = 0;
        }
    }

    // Rewrites the local playlist from the downloaded chunk files; true when the file was written
    private boolean mergeChunks() {
        String path = task.localPath;
        Preconditions2.checkNotNull(path, StringDecoder.decryptString(""));
        PlaylistMerger merger = new PlaylistMerger();
        List<ChunkInfo> chunks;
        if (!TextUtils.isEmpty(path) && merger.root != null) {
            String content = AppConstants.readFile(path);
            if (!TextUtils.isEmpty(content)) {
                // A missing path, an empty file or a null merger root leaves the chunk list null,
                // and the method returns false.
                chunks = ChunkCodec.parseLocal(content);
            } else {
                chunks = null;
            }
        } else {
            chunks = null;
        }
        boolean merged = false;
        if (chunks != null && chunks.size() > 0) {
            List<File> files;
            File file;
            // The files in the playlist's folder, or in the path itself when it is a directory,
            // are sorted by the merger's part order and attached to the chunk entries.
            if (!TextUtils.isEmpty(path) && (file = new File(path)).exists()) {
                files = AppConstants.listFiles(!file.isDirectory() ? file.getParentFile() : file);
            } else {
                files = null;
            }
            Collections.sort(files, new PlaylistMerger.PartOrder(merger));
            PlaylistMerger.attachFiles(chunks, files);
            String playlist = ChunkCodec.toPlaylist(chunks);
            if (!TextUtils.isEmpty(playlist)) {
                String original = AppConstants.readFile(path);
                if (!TextUtils.isEmpty(original)) {
                    // The original header up to the first marker is kept, with a newline added if
                    // needed, followed by the rebuilt chunk list and a closing decoded string. A
                    // marker at position 0 or an absent one leaves the file unwritten.
                    int headerEnd = original.indexOf(StringDecoder.decryptString(""));
                    if (headerEnd > 0) {
                        String header = original.substring(0, headerEnd);
                        merged = AppConstants.writeFile(path,
                                (!header.endsWith("\n") ? header + "\n" : header) + playlist
                                        + StringDecoder.decryptString(""));
                    }
                }
            }
        }
        return merged;
    }

    /**
     * Delegates to task.markChunkComplete. A JSONException from it propagates to run, which
     * reports it through the generic Throwable branch as 491.
     */
    private void onChunkComplete(int index) throws JSONException {
        task.markChunkComplete(index);
    }

    /**
     * Cuts localPath at the last delimiter and appends a decoded suffix and the index. It returns
     * an empty string when the delimiter is absent, at position 0, or the last character.
     */
    private String buildChunkPath(int index) {
        int delimeter = this.task.localPath.lastIndexOf(StringDecoder.decryptString(""));
        if (delimeter > 0 && delimeter < this.task.localPath.length() - 1) {
            String prefix = this.task.localPath.substring(0, delimeter);
            return prefix + StringDecoder.decryptString("") + index;
        } else {
            return "";
        }
    }
}
