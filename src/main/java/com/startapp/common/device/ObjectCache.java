/*
 * Stores Serializable objects as files using Java serialization, under the app's private files
 * directory or its cache directory, optionally inside a caller-given subdirectory. The public
 * methods check the file name and resolve the base directory through getFilesPath or getCachePath.
 * They then call writeFile or readFile, which create or check the directory and call writeObject
 * or readObject. Failures are logged, not thrown: a failed write does nothing and a failed read
 * returns null, so callers must handle null. clear deletes the same subdirectory from both roots.
 */
package com.startapp.common.device;

import android.content.Context;
import android.util.Log;

import com.startapp.common.ThreadLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

/**
 * Utility class to read/write objects
 * 
 */
public class ObjectCache {

	/**
	 * Uses no subdirectory, so the file sits directly in the files directory.
	 */
	public static <T> T read(Context context, String fileName, Class<T> classz) {
		return readNamed(context, null, fileName, classz);
	}

	public static void write(Context context, String fileName, Serializable object) {
		writeNamed(context, null, fileName, object);
	}

	/**
	 * Performs the same write as write, but on the background pool, and returns at once. A read
	 * issued right after this call may not yet see the object.
	 */
	public static void writeInBackground(final Context context, final String fileName, final Serializable object) {
		ThreadLogger.execute(ThreadLogger.Pool.BACKGROUND, new Runnable()  {
			public void run() {
				writeNamed(context, null, fileName, object);
			}
		});
	}

	/**
	 * A null file name is logged and ignored. IO and serialization exceptions are logged at debug
	 * level and not rethrown.
	 */
	public static void writeNamed(Context context, String path, String fileName, Serializable object) {
		if (fileName == null) {
			Logger2.logWithTag(StringDecoder.decode(""), Log.DEBUG, StringDecoder.decode(""));
			return;
		}
		try {
			String filePath = getFilesPath(context, path);
			writeFile(filePath, fileName, object);
		} catch (Exception e) {
			Logger2.logWithTag(StringDecoder.decode(""), Log.DEBUG, StringDecoder.decode("") + e.getLocalizedMessage());
		}
	}

	public static void writeInCache(Context context, String path, String fileName, Serializable object) {
		if (fileName == null) {
			Logger2.logWithTag(StringDecoder.decode(""), Log.DEBUG, StringDecoder.decode(""));
			return;
		}
		try {
			String filePath = getCachePath(context, path);
			writeFile(filePath, fileName, object);
		} catch (Exception e) {
			Logger2.logWithTag(StringDecoder.decode(""), Log.DEBUG, StringDecoder.decode("") + e.getLocalizedMessage());
		}
	}

	/**
	 * Returns null if the name is null, the directory or file is missing, or reading throws any
	 * Exception or Error; both kinds of failure are logged at error level.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T readNamed(Context context, String path, String fileName, Class<T> classz) {
		if (fileName == null) {
			Logger2.log(Log.DEBUG, StringDecoder.decode(""));
			return null;
		}
		Object object = null;
		try {
			String filePath = getFilesPath(context, path);
			object = readFile(filePath, fileName);
		} catch (Exception e) {
			Logger2.logWithTag(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode("") + e.getLocalizedMessage());
		} catch(Error error){
			Logger2.logWithTag(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode("") + error.getLocalizedMessage());
		}
		return (T) object;
	}

	/**
	 * Works like readNamed but reads from the cache directory, which the system may clear when
	 * storage runs low. Callers should expect null even after a successful write.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T readFromCache(Context context, String path, String fileName, Class<T> classz) {
		if (fileName == null) {
			Logger2.log(Log.DEBUG, StringDecoder.decode(""));
			return null;
		}
		Object object = null;
		try {
			String filePath = getCachePath(context, path);
			object = readFile(filePath, fileName);
		} catch (Exception e) {
			Logger2.logWithTag(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode("") + e.getLocalizedMessage());
		} catch(Error error){
			Logger2.logWithTag(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode("") + error.getLocalizedMessage());
		}
		return (T) object;
	}

	/**
	 * Deserializes every entry in the cache subdirectory, in the order the directory listing
	 * returns them. Returns null if the directory is missing or cannot be listed. An exception
	 * while reading stops the loop and returns the objects read so far.
	 */
	public static <T> List<T> readList(Context context, String path, Class<T> classz) {
		List<T> list = new ArrayList<T>();
		try {
			String filePath = getCachePath(context, path);
			File rootDir = new File(filePath);
			if (rootDir.exists() && rootDir.isDirectory()) {
				String[] files = rootDir.list();
				if (files == null) {
					Logger2.logWithTag(StringDecoder.decode(""), Log.DEBUG, StringDecoder.decode(""));
					return null;
				}
				for (String fileName : files) {
					File file = new File(rootDir, fileName);
					Logger2.logWithTag(StringDecoder.decode(""), Log.INFO, StringDecoder.decode("") + file.getPath());
					list.add((T) readObject(file));
				}
			} else {
				Logger2.logWithTag(StringDecoder.decode(""), Log.DEBUG, StringDecoder.decode("") + path);
				return null;
			}
		} catch (Exception e) {
			Logger2.logWithTag(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode("") + e.getLocalizedMessage());
		}
		return list;
	}
	
	/**
	 * A null path is refused, because it would resolve to the files and cache roots themselves and
	 * delete them.
	 */
	public static void clear(Context context, String path) {
		if (path == null) {
			Logger2.log(Log.DEBUG, StringDecoder.decode(""));
			return;
		}
		String filesPath = getFilesPath(context, path);
		File filesList = new File(filesPath);
		deleteRecursively(filesList);
		
		String cachePath = getCachePath(context, path);
		File cacheList = new File(cachePath);
		deleteRecursively(cacheList);
	}

	/**
	 * For example, path "sub" gives the files directory plus separator plus "sub", and null gives
	 * the files directory itself.
	 */
	private static String getFilesPath(Context context, String path) {
		File dir = context.getFilesDir();
		StringBuilder sb = new StringBuilder();
		sb.append(dir.toString());
		if (path != null) {
			sb.append(File.separator).append(path);
		}
		return sb.toString();
	}
	
	private static String getCachePath(Context context, String path) {
		File dir = context.getCacheDir();
		StringBuilder sb = new StringBuilder();
		sb.append(dir.toString());
		if (path != null) {
			sb.append(File.separator).append(path);
		}
		return sb.toString();
	}

	private static void writeFile(String path, String fileName, Serializable object) throws IOException {
		File path_file = new File(path);
		// mkdirs also creates missing parent directories. If it fails, the write is skipped after
		// a debug log and no exception is raised.
		if (!path_file.exists()) {
			if (!path_file.mkdirs()) {
				Logger2.logWithTag(StringDecoder.decode(""), Log.DEBUG, StringDecoder.decode(""));
				return;
			}
		}
		File file = new File(path_file, fileName);
		Logger2.logWithTag(StringDecoder.decode(""), Log.INFO, StringDecoder.decode("") + file.getPath());
		writeObject(object, file);
	}

	@SuppressWarnings("unchecked")
	private static <T> T readFile(String path, String fileName) throws IOException, ClassNotFoundException {
		File path_file = new File(path);
		// A missing directory and a missing file both return null; only the missing directory is
		// logged.
		if (path_file.exists() && path_file.isDirectory()) {
			File file = new File(path_file, fileName);
			if (file.exists()) {
				Logger2.logWithTag(StringDecoder.decode(""), Log.INFO, StringDecoder.decode("") + file.getPath());
				return (T) readObject(file);
			}
		} else {
			Logger2.logWithTag(StringDecoder.decode(""), Log.DEBUG, StringDecoder.decode(""));
			return null;
		}
		return null;
	}
	
	/**
	 * Children are deleted first, because File.delete removes only empty directories.
	 */
	private static void deleteRecursively(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				deleteRecursively(child);
			}
		}
		fileOrDirectory.delete();
	}

	private static void writeObject(Serializable object, File file) throws IOException {
		FileOutputStream fileOut = new FileOutputStream(file);
		ObjectOutputStream objectOut = new ObjectOutputStream(fileOut);
		objectOut.writeObject(object);
		// Closing the object stream flushes its buffered data into the file.
		objectOut.close();
		fileOut.close();
	}

	/**
	 * The cast to T is unchecked, so a type mismatch appears only where the caller uses the
	 * result.
	 */
	private static <T> T readObject(File file) throws IOException, ClassNotFoundException {
		FileInputStream fileIn = new FileInputStream(file);
		ObjectInputStream objectIn = new ObjectInputStream(fileIn);
		T object = (T) objectIn.readObject();
		objectIn.close();
		fileIn.close();
		return object;
	}
	
}
