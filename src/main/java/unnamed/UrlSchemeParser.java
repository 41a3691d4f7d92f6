package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Reads the app's own links: the action is the link's host, the parameters its path parts (decoded). */
public final class UrlSchemeParser {
    private UrlSchemeParser() {
    }

    public static String getAction(String url) {
        try {
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    public static List<String> getParameters(String url) {
        try {
            return new ArrayList<>(Uri.parse(url).getPathSegments());
        } catch (Exception e) {
            return null;
        }
    }
}
