/*
 * Classifies files by extension and MIME type through one static table of numeric categories, and
 * gathers the helpers download code uses around it: name and path splitting, storage folders and
 * sizes, opening a file in another app, copying and deleting, thumbnails, and reading assets as
 * lines. The kind checks take the extension from getExtension, look it up in the table and test
 * the category against fixed ranges, so names missing from the table count as no kind. MIME-based
 * checks fall back to the system's extension map when the table has no entry.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Download files: their kinds, names and paths, storage, opening in other apps, and asset reading. */
public final class FileUtils2 {
    /** Categories: audio 1-20, video 21-40 (31: segmented streams), images 41-50, Android packages 51, app bundles 52, documents 61-70. */
    public static final int CATEGORY_UNKNOWN = -1;
    public static final int CATEGORY_SEGMENTED_VIDEO = 31;
    public static final int CATEGORY_APK = 51;
    public static final int CATEGORY_APP = 52;

    /**
     * Keyed by lower-case extension and filled only by add in the static block below, so after
     * class setup it is only read; a second add for the same extension would replace the first.
     */
    private static final Map<String, FileType> TYPES = new HashMap<>();

    static {
        // Each row gives an extension, its MIME type and a category number inside the ranges
        // documented above.
        add("mp3", "audio/mpeg", 1);
        add("m4a", "audio/mp4", 2);
        add("wav", "audio/x-wav", 3);
        add("amr", "audio/amr", 4);
        add("wma", "audio/x-ms-wma", 5);
        add("ogg", "audio/ogg", 6);
        add("aac", "audio/aac", 7);
        add("flac", "audio/flac", 8);
        add("mka", "audio/x-matroska", 9);
        add("mp4", "video/mp4", 21);
        add("m4v", "video/mp4", 22);
        add("3gp", "video/3gpp", 23);
        add("3g2", "video/3gpp2", 24);
        add("webm", "video/webm", 25);
        add("ts", "video/mp2ts", 26);
        add("mkv", "video/x-matroska", 27);
        add("avi", "video/avi", 28);
        add("wmv", "video/x-ms-wmv", 29);
        add("flv", "video/x-flv", 30);
        add("m3u8", "application/x-mpegurl", CATEGORY_SEGMENTED_VIDEO);
        add("mov", "video/quicktime", 32);
        // jpg and jpeg share a MIME type and category, so both spellings are classed alike.
        add("jpg", "image/jpeg", 41);
        add("jpeg", "image/jpeg", 41);
        add("gif", "image/gif", 42);
        add("png", "image/png", 43);
        add("bmp", "image/x-ms-bmp", 44);
        add("webp", "image/webp", 45);
        add("apk", "application/vnd.android.package-archive", CATEGORY_APK);
        add("xapk", "application/xapk-package-archive", CATEGORY_APP);
        add("pdf", "application/pdf", 61);
        add("txt", "text/plain", 62);
        add("doc", "application/msword", 63);
        add("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 64);
    }

    private static void add(String ext, String mime, int category) {
        TYPES.put(ext, new FileType(ext, mime, category));
    }

    private FileUtils2() {
    }

    /**
     * One table row; its category is what the range checks below test.
     */
    public static final class FileType {
        public final String extension;
        public final String mimeType;
        public final int category;

        FileType(String extension, String mimeType, int category) {
            this.extension = extension;
            this.mimeType = mimeType;
            this.category = category;
        }
    }

    // ---- names and paths

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // Only '/' counts as a separator: "a/b/clip.mp4" gives "clip.mp4", and a string with no
        // '/' is returned whole.
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }

    public static String getDisplayName(String path) {
        return getFileName(path);
    }

    /** The extension without its dot, or "" if the name has none. */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        name = getFileName(name);
        int i = name.lastIndexOf('.');
        // A dot at index 0 or at the end gives "": ".nomedia" and "file." have no extension, and
        // "my.dir/file" also gives "" because only the last segment is searched.
        return i <= 0 || i == name.length() - 1 ? "" : name.substring(i + 1);
    }

    /** The directory of the path, ending with a separator. */
    public static String getParentPath(String path) {
        int i = path == null ? -1 : path.lastIndexOf('/');
        // Keeps the trailing '/': "a/b/c.mp4" gives "a/b/"; null or a bare name gives "".
        return i < 0 ? "" : path.substring(0, i + 1);
    }

    /** The name's own extension, or null if it has none (the caller then adds one from the MIME type). */
    public static String findExistingFile(String name) {
        String ext = getExtension(name);
        return ext.isEmpty() ? null : ext;
    }

    public static String parseFileName(String url, String contentDisposition, String mimeType) {
        // The platform's URLUtil chooses the name from the Content-Disposition header, the URL and
        // the MIME type.
        return URLUtil.guessFileName(url, contentDisposition, mimeType);
    }

    public static boolean renameFile(String from, String to) {
        File src = new File(from);
        File dst = new File(to);
        // Never overwrites: fails when the source is missing or the target already exists,
        // otherwise returns what renameTo reports.
        return src.exists() && !dst.exists() && src.renameTo(dst);
    }

    // ---- kinds

    public static FileType getFileType(String name) {
        // Lower-casing lets "CLIP.MP4" find the mp4 row, category 21; an unknown or missing
        // extension gives null.
        return TYPES.get(getExtension(name).toLowerCase(Locale.US));
    }

    public static String getMimeType(String name) {
        FileType type = getFileType(name);
        if (type != null) {
            return type.mimeType;
        }
        // Types the table lacks are looked up in the system's extension map, which may return
        // null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(name).toLowerCase(Locale.US));
    }

    public static int getTypeByMime(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return CATEGORY_UNKNOWN;
        }
        // Exact table matches come first, after lower-casing; "video/mp4" belongs to both mp4 (21)
        // and m4v (22), and which answers depends on the map's iteration order, though both are
        // video.
        String mime = mimeType.toLowerCase(Locale.US);
        for (FileType type : TYPES.values()) {
            if (type.mimeType.equals(mime)) {
                return type.category;
            }
        }
        // Other types fall back by their top-level part to the first number of a range:
        // "video/x-foo" gives 21, audio 1, image 41; anything else is CATEGORY_UNKNOWN.
        if (mime.startsWith("video/")) {
            return 21;
        }
        if (mime.startsWith("audio/")) {
            return 1;
        }
        if (mime.startsWith("image/")) {
            return 41;
        }
        return CATEGORY_UNKNOWN;
    }

    public static int getCategoryForMime(String mimeType) {
        return getTypeByMime(mimeType);
    }

    /**
     * These ranges follow the category list documented above; CATEGORY_UNKNOWN lies outside all of
     * them.
     */
    public static boolean isAudioType(int category) {
        return category >= 1 && category <= 20;
    }

    public static boolean isVideoType(int category) {
        return category >= 21 && category <= 40;
    }

    public static boolean isImage(int category) {
        return category >= 41 && category <= 50;
    }

    public static boolean isApk(int category) {
        return category == CATEGORY_APK;
    }

    public static boolean isApp(int category) {
        return category == CATEGORY_APP;
    }

    public static boolean isMediaCategory(int category) {
        return isAudioType(category) || isVideoType(category);
    }

    /**
     * True if either the given category or the name's extension says video, so a file with an
     * unknown category can still match by name.
     */
    public static boolean isVideo(int category, String name) {
        return isVideoType(category) || isVideoFile(name);
    }

    private static int categoryOf(String name) {
        FileType type = getFileType(name);
        // Names without a table row give CATEGORY_UNKNOWN, which every range check rejects.
        return type == null ? CATEGORY_UNKNOWN : type.category;
    }

    public static boolean isImage(String name) {
        return isImage(categoryOf(name));
    }

    public static boolean isAudio(String name) {
        return isAudioType(categoryOf(name));
    }

    public static boolean isImageFile(int category, String name) {
        return isImage(category) || isImage(name);
    }

    public static boolean isDocumentType(int category) {
        return category >= 61 && category <= 70;
    }

    public static boolean isImageFile(String name) {
        return isImage(name);
    }

    public static boolean isAudioFile(String name) {
        return isAudio(name);
    }

    public static boolean isVideoFile(String name) {
        return isVideoType(categoryOf(name));
    }

    public static boolean isApkFile(String name) {
        return isApk(categoryOf(name));
    }

    /** Text, PDF and office documents. */
    public static boolean isDocumentFile(String name) {
        // Goes by MIME type, so the system map's answer for extensions outside the table also
        // counts: "notes.txt" gives text/plain and "report.docx" contains officedocument.
        String mime = getMimeType(name);
        return mime != null && (mime.startsWith("text/") || mime.equals("application/pdf")
                || mime.contains("msword") || mime.contains("officedocument"));
    }

    /** The name with the characters a file name can't hold replaced by '_'. */
    public static String sanitizeFileName(String name) {
        // Backslash, slash, colon, asterisk, question mark, double quote, angle brackets and bar
        // each become '_', so "a/b:c?.mp4" becomes "a_b_c_.mp4".
        return name == null ? null : name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** A short name of the file's kind, for the analytics events. */
    public static String getTypeLabel(String name) {
        int category = categoryOf(name);
        // xapk app bundles share the "apk" label with Android packages; documents and unknown
        // names are "file".
        return isVideoType(category) ? "video" : isAudioType(category) ? "audio" : isImage(category) ? "image"
                : isApk(category) || isApp(category) ? "apk" : "file";
    }

    // ---- storage

    public static String getStoragePath() {
        // Creates the public Downloads folder when it does not exist yet, then returns its
        // absolute path.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The context is not used; both overloads and getDefaultDirectory return the same public
     * folder.
     */
    public static String getStoragePath(Context context) {
        return getStoragePath();
    }

    public static String getDefaultDirectory() {
        return getStoragePath();
    }

    /** The app's own download folder, used when the public one is not chosen. */
    public static String getDownloadDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is not available; a folder under
        // the internal files is used then.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isDirectoryWritable(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() && dir.canWrite();
    }

    public static int getStorageUsedPercent(Context context) {
        StatFs fs = new StatFs(getStoragePath(context));
        long total = fs.getTotalBytes();
        // Multiplies before dividing so small shares are not lost: 64 GB total with 16 GB free
        // gives 48 * 100 / 64 = 75; a zero total gives 0.
        return total <= 0 ? 0 : (int) ((total - fs.getAvailableBytes()) * 100 / total);
    }

    public static String getStorageSummary(Context context) {
        // Summarises the size of the app's cache, not the download storage, formatted for display
        // by the platform Formatter.
        return Formatter.formatFileSize(context, getCacheSize(context));
    }

    /** The bytes in the app's cache folders. */
    public static long getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        File external = context.getExternalCacheDir();
        return external == null ? size : size + sizeOf(external);
    }

    private static long sizeOf(File file) {
        // Recursion base: a missing file counts 0 and a plain file its length; folders add up
        // their children.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for a folder it cannot read, which then counts as empty.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static void scanFile(String path) {
        // Uses the app context ContextInitializer holds; without it, or with an empty path,
        // nothing is scanned.
        Context context = ContextInitializer.getContext();
        if (context != null && !TextUtils.isEmpty(path)) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }

    // ---- opening

    public static void openFile(Activity activity, String path, String mimeType, String from) {
        openFile(activity, path, mimeType, null, from);
    }

    /** Opens the file in the app the system picks for its type; the file goes out through the app's provider. */
    public static void openFile(Activity activity, String path, String mimeType, String title, String from) {
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // With no MIME type given, the path's extension decides it, through the table and then the
        // system map.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = getMimeType(path);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        try {
            // The authority is the package name plus a suffix from StringDecoder; getUriForFile
            // throws IllegalArgumentException when the file lies outside the provider's configured
            // paths, and then a plain file Uri is used without the read grant.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + StringDecoder.decryptString(""), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mimeType);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Starting fails when no app handles the type; the user then sees the generic error
            // toast.
            DialogManager.showToast(activity, activity.getString(R.string.error_message));
        }
    }

    // ---- moving

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Copies the file to the new path (its folders made as needed); the caller removes the old one. */
    public static boolean moveFile(String from, String to) {
        File dst = new File(to);
        // Creates the target's folders first, as FileOutputStream does not create them.
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end; any IOException, a missing source
            // included, returns false.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean removeFile(String path) {
        // False for an empty path or when delete cannot remove the file.
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    // ---- images

    public static Bitmap getVideoThumbnail(Context context, String path) {
        // The context is not used; the platform builds the thumbnail from the video file at its
        // mini size.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /** A small picture of the image file, or null if it can't be read. */
    public static Bitmap loadThumbnail(Context context, String path) {
        // Scales the decoded image to a 48 dp square, converted to pixels for this screen.
        int size = DialogManager.dpToPx(context, 48f);
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path), size, size);
    }

    public static Bitmap roundBitmap(Context context, Bitmap bitmap) {
        // Corners are rounded with a 6 dp radius in pixels.
        return DialogManager.roundCorners(bitmap, DialogManager.dpToPx(context, 6f));
    }

    // ---- assets

    public static InputStream openAssetStream(Context context, String name) {
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
            // A missing asset gives null, so callers check before reading.
            return null;
        }
    }

    /** The app's own file of that name, or null if there is none. */
    public static InputStream openFileStream(Context context, String name) {
        try {
            return context.openFileInput(name);
        } catch (IOException e) {
            return null;
        }
    }

    /** The text of the asset of that name, or "" if it can't be read. */
    public static String loadConfigValue(Context context, String name) {
        InputStream in = openAssetStream(context, name);
        if (in == null) {
            return "";
        }
        try {
            // Lines are rejoined with newlines, so a trailing newline in the asset does not
            // survive.
            return TextUtils.join("\n", readLines(in));
        } catch (IOException e) {
            return "";
        }
    }

    public static List<String> readLines(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        // Reads the stream as UTF-8 whatever the platform charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            // Closing the reader also closes the caller's stream, even when reading fails.
            reader.close();
        }
        return lines;
    }
}
