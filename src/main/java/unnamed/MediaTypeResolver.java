package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/** Tells which player opens a file: from its mime type, or from the extension of its path. */
public final class MediaTypeResolver {
    public enum Type {
        AUDIO, VIDEO, FILE, OTHER, UNKNOWN
    }

    public static Type resolveType(String mimeType) {
        if (TextUtils.isEmpty(mimeType) || mimeType.equals("*/*")) {
            return Type.UNKNOWN;
        }
        String type = mimeType.toLowerCase(Locale.US);
        if (type.startsWith("audio/")) {
            return Type.AUDIO;
        }
        if (type.startsWith("video/")) {
            return Type.VIDEO;
        }
        if (type.equals("resource/folder") || type.equals("inode/directory")) {
            return Type.FILE;
        }
        return Type.OTHER;
    }

    public static Type resolveTypeFromExtension(String extension) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        Type type = resolveType(mimeType);
        return type == Type.UNKNOWN ? Type.OTHER : type;
    }

    /** The extension of the last path segment of a url or path, without query or fragment; "" if none. */
    public static String getExtension(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String path = url.substring(0, end);
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1) : "";
    }
}
