package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Pattern;

/** Text and address helpers of the browser: typed input, the app's own "about:" pages and address forms. */
public final class StringHelper {
    public static final Pattern WEB_URL_PATTERN = Patterns.WEB_URL;
    public static final String HOME_URL = "about:home";
    private static final int MAX_LENGTH = 500;

    private StringHelper() {
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isBlankString(String s) {
        return isBlank(s);
    }

    public static String shorten(String s) {
        return s == null || s.length() <= MAX_LENGTH ? s : s.substring(0, MAX_LENGTH);
    }

    /** The app's own pages (home and blank) are not web pages. */
    public static boolean isNativePage(String url) {
        return TextUtils.isEmpty(url) || url.startsWith("about:");
    }

    public static boolean isHomeUrl(String url) {
        return HOME_URL.equals(url);
    }

    public static boolean isValid(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    public static boolean isPlayableUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String t = text.trim();
        return URLUtil.isNetworkUrl(t) || (t.indexOf(' ') < 0 && WEB_URL_PATTERN.matcher(t).matches());
    }

    /** A link to another app: any scheme that is not the web's, a local file's or the app's own. */
    public static boolean isAppLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.US);
        return !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("about")
                && !scheme.equals("file") && !scheme.equals("javascript") && !scheme.equals("data")
                && !scheme.equals("blob") && !scheme.equals("content");
    }

    /** The address typed, made whole ("example.com" gives "http://example.com"); null if it is words to search. */
    public static String parseUrl(String input) {
        if (input == null) {
            return null;
        }
        String s = input.trim();
        if (s.isEmpty() || s.indexOf(' ') >= 0) {
            return null;
        }
        if (isNativePage(s) || URLUtil.isNetworkUrl(s) || URLUtil.isFileUrl(s) || URLUtil.isContentUrl(s)
                || URLUtil.isJavaScriptUrl(s) || URLUtil.isDataUrl(s)) {
            return s;
        }
        if (WEB_URL_PATTERN.matcher(s).matches()) {
            return URLUtil.guessUrl(s);
        }
        return null;
    }

    /** The search address: the words, encoded, in place of "%s" in the engine's template (or at its end). */
    public static String buildSearchUrl(Context context, String query, String template) {
        String encoded;
        try {
            encoded = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = query;
        }
        return template.contains("%s") ? template.replace("%s", encoded) : template + encoded;
    }

    /** The address without its fragment, for telling whether two pages are the same. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        int i = url.indexOf('#');
        return i < 0 ? url : url.substring(0, i);
    }

    /** The address without fragment, trailing slash and case of scheme and host. */
    public static String canonicalUrl(String url) {
        String s = normalizeUrl(url);
        if (s == null) {
            return null;
        }
        if (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        Uri uri = Uri.parse(s);
        if (uri.getScheme() != null && uri.getHost() != null) {
            s = uri.buildUpon().scheme(uri.getScheme().toLowerCase(Locale.US))
                    .encodedAuthority(uri.getEncodedAuthority().toLowerCase(Locale.US)).build().toString();
        }
        return s;
    }

    /** The host shown for an address, without "www."; the text itself if it has no host. */
    public static String getDisplayHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String host = Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    public static String getDisplayTitle(String url) {
        return getDisplayHost(url);
    }

    /** Whether the address names its media kind by its extension. */
    public static boolean hasPresetCategory(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && FileUtils2.getFileType(path) != null;
    }

    public static String getUrlFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        String url = intent.getDataString();
        return TextUtils.isEmpty(url) ? null : url;
    }

    public static String getIntentUrl(Intent intent) {
        return getUrlFromIntent(intent);
    }
}
