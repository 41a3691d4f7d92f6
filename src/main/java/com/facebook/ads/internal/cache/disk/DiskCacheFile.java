/*
 * Stores one cache entry as a file that is filled by appending and then committed. While the entry
 * is incomplete, its data lives in a sibling file whose name is the target name plus a fixed
 * suffix. commit closes that file, renames it to the target name and reopens it; isCompleted only
 * checks whether the name still ends with the suffix. Closing notifies the Cache through
 * onFileAccessed, so it can trim its directory. Every method that touches the open handle is
 * synchronized on the instance.
 */
package com.facebook.ads.internal.cache.disk;

import com.facebook.ads.internal.storage.cache.CacheException;
import com.facebook.ads.internal.storage.cache.CacheStorage;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

import unnamed.StringDecoder;

public class DiskCacheFile implements CacheStorage {

    private final Cache cache;

    /**
     * Open handle on file; commit replaces it after the rename.
     */
    private RandomAccessFile aFile;

    /**
     * Current path: it carries the suffix until commit and drops it afterwards.
     */
    public File file;

    public DiskCacheFile(File location, Cache cache) throws CacheException {
        try {
            // A null cache fails with NullPointerException, which is not an IOException and so is
            // not wrapped in CacheException below.
            if (cache == null) {
                throw new NullPointerException();
            }
            this.cache = cache;

            // Make sure target parent directory exists
            File directory = location.getParentFile();
            // location must have a parent path; construction stops if that path exists but is not
            // a directory, or if mkdirs fails.
            if (directory.exists()) {
                if (!directory.isDirectory()) {
                    throw new IOException(StringDecoder.decryptString("") + directory + StringDecoder.decryptString(""));
                }
            } else {
                if (!directory.mkdirs()) {
                    throw new IOException(String.format(Locale.US, StringDecoder.decryptString(""), directory.getAbsolutePath()));
                }
            }

            // An existing file at location is taken as already complete and opened directly;
            // otherwise the suffixed temporary file is opened, and each case uses its own mode
            // string.
            boolean completed = location.exists();
            file = completed ? location : new File(location.getParentFile(), location.getName() + StringDecoder.decryptString(""));
            aFile = new RandomAccessFile(file, StringDecoder.decryptString(completed ? "" : ""));
        } catch (IOException e) {
            throw new CacheException(StringDecoder.decryptString("") + location + StringDecoder.decryptString(""), e);
        }
    }

    @Override
    public synchronized int length2() throws CacheException {
        try {
            // The long length is cast to int, so the result is exact only for files up to
            // Integer.MAX_VALUE bytes.
            return (int) aFile.length();
        } catch (IOException e) {
            throw new CacheException(StringDecoder.decryptString("") + file, e);
        }
    }

    @Override
    public synchronized int read(byte[] buffer, long offset, int length) throws CacheException {
        try {
            // Reads up to length bytes from offset into the start of buffer; RandomAccessFile
            // returns the number of bytes read, or -1 at end of file.
            aFile.seek(offset);
            return aFile.read(buffer, 0, length);
        } catch (IOException e) {
            String format = StringDecoder.decryptString("");
            // Building this message calls length2, which can throw its own CacheException that
            // then replaces this one.
            throw new CacheException(String.format(Locale.US, format, length, offset, length2(), buffer.length), e);
        }
    }

    @Override
    public synchronized void write(byte[] buffer, int length) throws CacheException {
        try {
            // Writes are refused once the entry is committed.
            if (isCompleted()) {
                throw new CacheException(StringDecoder.decryptString("") + file + StringDecoder.decryptString(""));
            }
            // Always seeks to the current end, so every write appends even if an earlier read
            // moved the file pointer.
            aFile.seek(length2());
            aFile.write(buffer, 0, length);
        } catch (IOException e) {
            String format = StringDecoder.decryptString("");
            throw new CacheException(String.format(Locale.US, format, length, aFile, buffer.length), e);
        }
    }

    @Override
    public synchronized void close() throws CacheException {
        try {
            // The cache is told only after the handle has closed without error, so a trim run sees
            // a released file.
            aFile.close();
            cache.onFileAccessed(file);
        } catch (IOException e) {
            throw new CacheException(StringDecoder.decryptString("") + file, e);
        }
    }

    @Override
    public synchronized void commit() throws CacheException {
        if (isCompleted()) {
            // Already commited
            return;
        }

        // Closing first also queues a trim for the temporary file; the new name then keeps all but
        // the last n characters, where n is the suffix length.
        close();
        String fileName = file.getName().substring(0, file.getName().length() - StringDecoder.decryptString("").length());
        File newFile = new File(file.getParentFile(), fileName);
        // If the rename fails, the handle stays closed and file still points at the temporary
        // name.
        if (!file.renameTo(newFile)) {
            throw new CacheException(StringDecoder.decryptString("") + file + StringDecoder.decryptString("") + newFile + StringDecoder.decryptString(""));
        }
        file = newFile;
        try {
            aFile = new RandomAccessFile(file, StringDecoder.decryptString(""));
        } catch (IOException e) {
            throw new CacheException(StringDecoder.decryptString("") + file + StringDecoder.decryptString(""), e);
        }
    }

    @Override
    public boolean isCompleted() {
        // Locks like the other methods because commit reassigns file.
        synchronized (this) {
            return !file.getName().endsWith(StringDecoder.decryptString(""));
        }
    }
}
