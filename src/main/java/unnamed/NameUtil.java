package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/** Tests on the addresses the filter rules are matched against. */
public final class NameUtil {
    private static final String WWW = "www.";

    private NameUtil() {
    }

    private static String path(String url) {
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    /** The address's host, or "" if it has none. */
    public static String baseName(String url) {
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /** The host in lower case, without its leading www part. */
    public static String normalize(String host) {
        String h = host.toLowerCase();
        return !TextUtils.isEmpty(WWW) && h.startsWith(WWW) ? h.substring(WWW.length()) : h;
    }

    /** The address names a folder (its path ends with a slash or is empty). */
    public static boolean isDirectory(String url) {
        String path = path(url);
        return path.isEmpty() || path.endsWith("/");
    }

    /** The address names a file (its last path part has an extension). */
    public static boolean isFile(String url) {
        String path = path(url);
        int slash = path.lastIndexOf('/');
        return path.indexOf('.', slash + 1) > slash + 1;
    }

    /** The address names a hidden file or folder (a path part starts with a dot). */
    public static boolean isHidden(String url) {
        return path(url).contains("/.");
    }

    /** The address is on another site than the page's host (a third-party address). */
    public static boolean matchesPattern(String url, String pageHost) {
        String host = normalize(baseName(url));
        String page = TextUtils.isEmpty(pageHost) ? "" : normalize(pageHost);
        return !TextUtils.isEmpty(page) && !host.equals(page) && !host.endsWith("." + page);
    }

    /** The host is one of the domains, or below one. */
    public static boolean containsAny(List<String> domains, String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String h = normalize(host);
        for (String domain : domains) {
            String d = normalize(domain);
            if (h.equals(d) || h.endsWith("." + d)) {
                return true;
            }
        }
        return false;
    }
}
