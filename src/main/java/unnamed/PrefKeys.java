package unnamed;

import okhttp3.HttpUrl;

/** Preference keys kept per request address: host and path, without the query, then the suffix. */
public final class PrefKeys {
    private PrefKeys() {
    }

    public static String forUrl(String url, String suffix) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return (parsed == null ? url : parsed.host() + parsed.encodedPath()) + suffix;
    }
}
