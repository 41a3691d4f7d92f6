// Stand-in for the InMobi SDK's URL helper: a URL as it is logged (scheme and host with path, no query).
package com.inmobi.commons.core.utilities;

public final class UrlUtils {
    public static String format(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
