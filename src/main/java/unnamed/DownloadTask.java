/*
 * Holds the metadata of one download and fills in what the caller leaves out. When no file name is
 * given, the full constructor derives one from the path, URL and MIME type, and an empty display
 * name falls back to that file name. A MIME type found from the file extension replaces the one
 * passed in. The file is then sorted into a type code, and the directory and name are hashed into
 * an identity value. getTypeLabel maps the type code to a label.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

public final class DownloadTask {
    public String url;
    public String path;
    public String displayName;
    private Context context;
    public long size;
    public String mimeType;
    public String directory;
    public String source;

    public long downloadedBytes;
    public long totalBytes;

    public String extra;
    public int flags;
    private long createdTime;
    private int taskHash;

    private int fileType;
    private int state;

    public boolean checked;

    public int status = 2;

    public String fileName;

    public DownloadTask() {
    }

    public DownloadTask(Context context, String path, String mimeType, String source, String url,
                        String fileName, long size, String directory, String extra, String displayName, int flags) {
        this.context = context;
        this.path = path;
        this.totalBytes = size;
        this.url = url;
        // A null or empty name triggers derivation, so path must be non-null in that case. The
        // fallback keeps everything after the last match of the separator string, and lastIndexOf
        // returning -1 keeps the whole path.
        if (fileName == null || fileName.isEmpty()) {
            this.fileName = FileUtils2.parseFileName(this.path, this.url, mimeType);
            if (this.fileName == null) {
                this.fileName = this.path.substring(this.path.lastIndexOf(StringDecoder.decryptString("")) + 1);
            }

            // Only derived names are sanitized; a name passed in by the caller is stored
            // unchanged.
            this.fileName = FileUtils2.sanitizeFileName(this.fileName);
        } else {
            this.fileName = fileName;
        }

        if (TextUtils.isEmpty(displayName)) {
            this.displayName = this.fileName;
        } else {
            this.displayName = displayName;
        }

        this.directory = directory;
        this.size = size;
        this.mimeType = mimeType;

        String others = FileUtils2.getExtension(this.fileName);
        // A missing extension, or one MimeTypeMap does not know, leaves the caller's MIME type in
        // place.
        if (others != null && !others.isEmpty()) {
            String mimeType2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(others);
            if (mimeType2 != null && !mimeType2.isEmpty()) {
                this.mimeType = mimeType2;
            }
        }

        this.source = source;
        // Starts at -1, which is kept apart from a count of zero bytes.
        this.downloadedBytes = -1L;
        this.createdTime = System.currentTimeMillis();
        // The checks run in this order, so a name that matches several tests takes the first code:
        // 0 video, 2 image, 1 audio, 3 document, 4 anything else.
        if (FileUtils2.isVideoFile(this.fileName)) {
            this.fileType = 0;
        } else if (FileUtils2.isImageFile(this.fileName)) {
            this.fileType = 2;
        } else if (FileUtils2.isAudioFile(this.fileName)) {
            this.fileType = 1;
        } else if (FileUtils2.isDocumentFile(this.fileName)) {
            this.fileType = 3;
        } else {
            this.fileType = 4;
        }

        this.state = 0;
        // The same directory and name always give the same hash. Example: directory "/a" and name
        // "b.mp4" hash the string "/a/b.mp4" when File.separator is "/". A null directory adds the
        // text "null".
        this.taskHash = (this.directory + File.separator + this.fileName).hashCode();
        this.extra = extra;
        this.flags = flags;
    }

    public String getTypeLabel() {
        String label;
        // Codes 0 to 3 each have their own label; 4 and any other value take the default branch.
        switch (this.fileType) {
            case 0:
                label = StringDecoder.decryptString("");
                break;
            case 1:
                label = StringDecoder.decryptString("");
                break;
            case 2:
                label = StringDecoder.decryptString("");
                break;
            case 3:
                label = StringDecoder.decryptString("");
                break;
            default:
                label = StringDecoder.decryptString("");
        }

        return label;
    }
}
