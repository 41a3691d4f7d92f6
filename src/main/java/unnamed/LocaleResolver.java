/*
 * Picks a locale variant tag out of a language string and exposes the ConfigLoader store that
 * SuggestionClient queries with that tag to find a URL format. The constructor keeps the
 * application context and fetches the store with it, while matchVariant is static and needs no
 * instance.
 */
package unnamed;

import android.content.Context;

public final class LocaleResolver {
    static final boolean debug = DebugConfig.enabled;

    private Context context;
    ConfigLoader store;

    public LocaleResolver(Context context) {
        this.context = context.getApplicationContext();
        store = ConfigLoader.getInstance(this.context);
    }

    /**
     * Returns the first entry of variants, in array order, that occurs inside s, so an earlier tag
     * wins when several match; with no match it returns a fixed fallback string.
     */
    static String matchVariant(String s) {
        for (String tag : variants)
            if (s.contains(tag))
                return tag;

        return StringDecoder.decryptString("");
    }

    private static final String[] variants = {StringDecoder.decryptString(""),
                                                StringDecoder.decryptString(""),
                                                StringDecoder.decryptString(""),
                                                StringDecoder.decryptString(""),
                                                StringDecoder.decryptString(""),
                                                StringDecoder.decryptString(""),
                                                StringDecoder.decryptString(""),
                                                StringDecoder.decryptString(""),
                                                StringDecoder.decryptString(""),
                                                StringDecoder.decryptString(""),
                                                StringDecoder.decryptString("")};
}
