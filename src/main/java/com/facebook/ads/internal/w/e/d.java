/*
 * Creates and configures instances of com.facebook.ads.internal.v.a.a. Each instance gets base
 * settings from the private a(Context, a, boolean), whose numbers depend on whether the configured
 * URL prefix ends with a fixed suffix. a(Context, boolean) and b(Context) also attach the two
 * static sets when that check fails, while a(Context) never attaches them.
 */
package com.facebook.ads.internal.w.e;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.internal.settings.AdInternalSettings;

import java.util.HashSet;
import java.util.Set;

import unnamed.StringDecoder;

public class d {
    /**
     * Filled once in the static initializer: b holds one entry and c four, the constructor
     * capacities being only sizing hints.
     */
    private static final Set<String> b = new HashSet<>(1);
    private static final Set<String> c = new HashSet<>(2);
    private static String a;

    static {
        b.add(StringDecoder.decryptString(""));
        c.add(StringDecoder.decryptString(""));
        c.add(StringDecoder.decryptString(""));
        c.add(StringDecoder.decryptString(""));
        c.add(StringDecoder.decryptString(""));
    }

    public static com.facebook.ads.internal.v.a.a a(Context context) {
        com.facebook.ads.internal.v.a.a client = new com.facebook.ads.internal.v.a.a();
        a(context, client, true);
        return client;
    }

    public static com.facebook.ads.internal.v.a.a a(Context context, boolean flag) {
        com.facebook.ads.internal.v.a.a client = new com.facebook.ads.internal.v.a.a();
        a(context, client, flag);
        // Pins are only applied when no custom URL prefix is in use.
        if (!a()) {
            client.b(c);
            client.a(b);
        }

        return client;
    }

    private static void a(Context context, com.facebook.ads.internal.v.a.a client, boolean flag) {
        // With a matching prefix, c gets 360000 and d gets 120000; otherwise only c is set to
        // 30000 and d is left as the new instance has it.
        if (a()) {
            client.c(360000);
            client.d(120000);
        } else {
            client.c(30000);
        }

        client.b(3);
        client.a(StringDecoder.decryptString(""),
                com.facebook.ads.internal.n.d.a(new com.facebook.ads.internal.l.b(context), context, flag));
    }

    public static boolean a() {
        String urlPrefix = AdInternalSettings.getUrlPrefix();
        // A null or empty prefix gives false, so callers take the 30000 branch and the set
        // attachment.
        return !TextUtils.isEmpty(urlPrefix) && urlPrefix.endsWith(StringDecoder.decryptString(""));
    }

    public static com.facebook.ads.internal.v.a.a b(Context context) {
        return a(context, true);
    }
}
