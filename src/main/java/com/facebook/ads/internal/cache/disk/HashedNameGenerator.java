/*
 * Builds a cache file name from a URL: a hash of the whole URL, followed by a separator and the
 * URL's extension when the URL ends in a short one.
 */
package com.facebook.ads.internal.cache.disk;

import android.text.TextUtils;

import com.facebook.ads.internal.storage.cache.CacheUtil;

import unnamed.StringDecoder;

public class HashedNameGenerator implements NameGenerator {

    @Override
    public String generate(String url) {
        // Find extension
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');

        String extension = "";
        // The extension is taken only when the last dot follows the last slash and at most four
        // characters come after it; for clip.mp4 three follow, so dotIndex + 6 > length holds and
        // the result is mp4, while clip.mp4?x=1 has seven after the dot and gets none.
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + 4 > url.length()) {
            extension = url.substring(dotIndex + 1, url.length());
        }

        // Generate name
        String name = CacheUtil.hash(url);
        // A URL that ends in a dot yields an empty extension, so only the hash is returned.
        return TextUtils.isEmpty(extension) ? name : name + StringDecoder.decryptString("Qw==") + extension;
    }
}
