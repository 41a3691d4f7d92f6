/*
 * Turns a File into a Uri that other components can open, and adds helpers for formatting a
 * duration and summing a directory's size. getFileUri checks the context, the file's existence and
 * a permission. Below Android N it returns a file-scheme Uri. From N on it picks a MediaStore
 * table by mime, reusing a matching row or inserting one. Whatever yields no Uri falls through to
 * getFileUriLegacy, which builds one from a decoded prefix and the absolute path.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;

public final class FileUtils {

	private static final String requiredPermission = StringDecoder.decryptString("");

	/**
	 * Returns null for a null context, a missing file, or when the checked permission is not
	 * granted.
	 */
	@Nullable
	public static Uri getFileUri(Context context, String mime, File file) {
		if (context == null) {
			return null;
		}
		if (!file.exists()) {
			return null;
		}
		if (ContextCompat.checkSelfPermission(context, StringDecoder.decryptString(""))
		    != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		Uri fileUri = null;
		//兼容 Android7.0 以下系统
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			fileUri = Uri.fromFile(file);
		} else {//适配 Android7.0 以上的系统
			// On N and later an empty mime is replaced by a decoded default before the MediaStore
			// table is chosen.
			mime = TextUtils.isEmpty(mime) ? StringDecoder.decryptString("") : mime;
			if (mime.equals(StringDecoder.decryptString(""))) {
				String filePath = file.getAbsolutePath();
				// Looks up an existing Images row for this absolute path first, so repeated calls
				// reuse one content Uri built from the row id instead of inserting duplicates.
				Cursor cursor = context.getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[]{StringDecoder.decryptString("")},
						StringDecoder.decryptString(""),
						new String[]{filePath}, null);

				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int imageId = cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString("")));
						Uri baseUri = Uri.parse(StringDecoder.decryptString(""));
						fileUri = Uri.withAppendedPath(baseUri, String.valueOf(imageId));
					}
					// The cursor is closed whether or not a row matched.
					cursor.close();
				}

				// A new Images row is inserted with the path only when no row matched. insert may
				// still return null, which leads to the raw-path fallback below.
				if (fileUri == null) {
					ContentValues values = new ContentValues();
					values.put(StringDecoder.decryptString(""), filePath);
					fileUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				}
			} else if (mime.equals(StringDecoder.decryptString(""))) {
				String videoPath = file.getAbsolutePath();
				// Same lookup-then-insert sequence as the image branch, against the Video table.
				Cursor videoCursor = context.getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						new String[]{StringDecoder.decryptString("")},
						StringDecoder.decryptString(""),
						new String[]{videoPath}, null);

				if (videoCursor != null) {
					if (videoCursor.moveToFirst()) {
						int videoId = videoCursor.getInt(videoCursor.getColumnIndex(StringDecoder.decryptString("")));
						Uri baseUri = Uri.parse(StringDecoder.decryptString(""));
						fileUri = Uri.withAppendedPath(baseUri, String.valueOf(videoId));
					}
					videoCursor.close();
				}

				if (fileUri == null) {
					ContentValues values = new ContentValues();
					values.put(StringDecoder.decryptString(""), videoPath);
					fileUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
				}
			} else if (mime.equals(StringDecoder.decryptString(""))) {
				String audioPath = file.getAbsolutePath();
				// Same lookup-then-insert sequence against the Audio table.
				Cursor audioCursor = context.getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						new String[]{StringDecoder.decryptString("")},
						StringDecoder.decryptString(""),
						new String[]{audioPath}, null);

				if (audioCursor != null) {
					if (audioCursor.moveToFirst()) {
						int videoId = audioCursor.getInt(audioCursor.getColumnIndex(StringDecoder.decryptString("")));
						Uri baseUri = Uri.parse(StringDecoder.decryptString(""));
						fileUri = Uri.withAppendedPath(baseUri, String.valueOf(videoId));
					}
					audioCursor.close();
				}

				if (fileUri == null) {
					ContentValues values = new ContentValues();
					values.put(StringDecoder.decryptString(""), audioPath);
					fileUri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
				}
			} else if (mime.equals(StringDecoder.decryptString(""))) {
				String external = StringDecoder.decryptString("");
				String allFilePath = file.getAbsolutePath();
				String[] projection = new String[]{StringDecoder.decryptString("")};
				// Queries the Files table of a decoded volume and builds the Uri with
				// getContentUri(volume, id). This branch never inserts, so an unmatched path goes
				// to the fallback.
				Cursor allFileCursor = context.getContentResolver()
						.query(MediaStore.Files.getContentUri(external), projection,
						       StringDecoder.decryptString(""), new String[]{allFilePath}, null);
				if (allFileCursor != null) {
					if (allFileCursor.moveToFirst()) {
						int columnIndex = allFileCursor.getColumnIndex(StringDecoder.decryptString(""));
						int id = allFileCursor.getInt(columnIndex);
						Uri packageLchUri = MediaStore.Files.getContentUri(external, id);
						fileUri = packageLchUri;
					}
					allFileCursor.close();
				}
			}
		}
		// Reached for a mime that matched no branch, or for a branch that produced no Uri.
		if (fileUri == null) {
			fileUri = getFileUriLegacy(file);
		}
		return fileUri;
	}

	/**
	 * Always returns a Uri parsed from a decoded prefix plus the absolute path. On N and later it
	 * first calls a no-argument static StrictMode method found by reflection, ignoring any
	 * failure.
	 */
	@NonNull
	private static Uri getFileUriLegacy(File file) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			try {
				Class<?> strictModeClass = StrictMode.class;
				Method method = strictModeClass.getDeclaredMethod(StringDecoder.decryptString(""));
				method.invoke(null);
			} catch (Exception ignored) {
			}
		}
		return Uri.parse(StringDecoder.decryptString("") + file.getAbsolutePath());
	}

	/**
	 * Rounds up to whole seconds, then builds the text from the right: seconds, then minutes, then
	 * an hour prefix when there is one. For 3,661,001 ms, 3662 s gives second 2, 61 total minutes,
	 * minute 1 and hour 1.
	 */
	public static String formatDuration(long millis) {
		final long SEC_TO_MIN = 60;
		final long MIN_TO_HOUR = 60;
		long sec = (long) (Math.ceil(millis * 1.0F / 1000.0F));
		StringBuilder builder = new StringBuilder();
		int second = (int) (sec % SEC_TO_MIN);
		builder.append(String.format(StringDecoder.decryptString(""), second));
		long min = (sec /= SEC_TO_MIN);
		int minute = (int) (min % MIN_TO_HOUR);
		if (minute != 0) {
			builder.insert(0, String.format(StringDecoder.decryptString(""), minute));
		} else {
			// When the minute part is zero, a fixed piece is inserted instead, chosen by whether
			// the total is at least an hour.
			builder.insert(0, StringDecoder.decryptString(min > 59 ? "" : ""));
		}
		long hour = min / MIN_TO_HOUR;
		if (hour != 0) {
			builder.insert(0, hour + StringDecoder.decryptString(""));
		}
		return builder.toString();
	}

	/**
	 * Sums file lengths recursively. listFiles returns null for a plain file or an unreadable
	 * directory, and the caught exception leaves that level's total at what was summed so far,
	 * which is 0 for a plain file.
	 */
	public static long getDirectorySize(File file) {
		long size = 0;
		try {
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					size = size + getDirectorySize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception ignored) {
		}
		return size;
	}
}
