/*
 * Builds a per-app key string by appending a fixed string and keyPrefix to the context's package
 * name.
 */
package unnamed;

import android.content.Context;

public final class PackageKeys {

    public static final String keyPrefix = StringDecoder.decode(new byte[0]);
    public static final String keySuffix = StringDecoder.decode(new byte[0]);

    public static String getPackageKey(Context context) {
        return context.getPackageName() + StringDecoder.decryptString("") + keyPrefix;
    }
}
