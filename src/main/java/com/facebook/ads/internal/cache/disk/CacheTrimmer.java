/*
 * Keeps a cache directory within limits that a subclass sets. Each call to onFileAccessed queues a
 * TrimTask on one background thread. The task refreshes the accessed file's modification time,
 * then lists and sorts the files in that file's parent directory. It passes the list to trim,
 * which asks shouldKeep about each file in turn and deletes the ones it rejects. Because the
 * executor has a single thread, tasks run one at a time in the order they were queued, so two
 * trims of one instance never overlap.
 */
package com.facebook.ads.internal.cache.disk;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.StringDecoder;

/**
 * Base class for different cache trimmer implementations.<br/>
 * Every time a file is accessed an async task is started, which touches the file and then calls {@link #trim(List)}
 * with all files of its directory, sorted.<br/>
 * <br/>
 * Trimmer class should decide which files should be deleted.
 */
abstract class CacheTrimmer implements Cache {

    /**
     * One worker thread runs every TrimTask of this instance in the order the tasks were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Decides for one file, given the bytes and file count still on disk at that point; returning
     * false makes trim delete the file.
     */
    protected abstract boolean shouldKeep(File file, long totalSize, int totalCount);

    private void trim(List<File> files) {
        long totalSize = 0;
        for (File file : files) {
            totalSize += file.length();
        }
        int totalCount = files.size();

        // The totals shrink only after a successful delete, so later files are judged against what
        // really remains; a failed delete leaves both totals unchanged.
        for (File file : files) {
            if (!shouldKeep(file, totalSize, totalCount)) {
                long fileSize = file.length();
                if (file.delete()) {
                    totalSize -= fileSize;
                    totalCount--;
                    Log.i(StringDecoder.decryptString(""), StringDecoder.decryptString("") + file + StringDecoder.decryptString(""));
                } else {
                    Log.e(StringDecoder.decryptString(""), StringDecoder.decryptString("") + file + StringDecoder.decryptString(""));
                }
            }
        }
    }

    @Override
    public void onFileAccessed(File file) {
        // The returned Future is not kept, so the caller does not wait for the task and does not
        // see exceptions the task throws.
        executor.submit(new TrimTask(file));
    }

    /**
     * Trim task
     */
    class TrimTask implements Callable {

        private final File file;

        public TrimTask(File file) {
            this.file = file;
        }

        public Void trimFile() throws IOException {
            if (file.exists()) {
                long time = System.currentTimeMillis();
                // When setLastModified returns false, the time is moved forward by writing to the
                // file instead.
                if (!file.setLastModified(time)) {
                    long len = file.length();
                    if (len == 0) {
                        // An empty file has no byte to rewrite, so it is deleted and recreated,
                        // which gives it a fresh modification time.
                        if (!file.delete() || !file.createNewFile()) {
                            throw new IOException(StringDecoder.decryptString("") + file);
                        }
                    } else {
                        RandomAccessFile f = new RandomAccessFile(file, StringDecoder.decryptString(""));
                        // Reads the last byte and writes the same value back, so the contents stay
                        // the same while the file still counts as written.
                        f.seek(len - 1);
                        byte b = f.readByte();
                        f.seek(len - 1);
                        f.write(b);
                        f.close();
                    }
                    // Confirms that the fallback moved the time to at least the moment this touch
                    // started.
                    if (file.lastModified() < time) {
                        throw new IOException(StringDecoder.decryptString("") + file);
                    }
                }
            }

            File directory = file.getParentFile();
            List<File> files = new LinkedList<File>();
            File[] fileList = directory.listFiles();
            // listFiles returns null when the path is not a readable directory; the empty list
            // then makes trim do nothing.
            if (fileList != null) {
                files = Arrays.asList(fileList);
                Collections.sort(files, new CacheFiles.FileComparator());
            }
            trim(files);

            return null;
        }

        @Override
        public Object call() throws IOException {
            return trimFile();
        }
    }
}
