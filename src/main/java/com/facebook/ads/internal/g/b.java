/*
 * Loads two identifier strings and a flag from private preferences into shared static fields,
 * overwrites them with values from a content-provider query, a conditional lookup and a resolver
 * call, then writes them back. Each later source replaces a field only when it yields a non-null
 * value, so stored values survive when a live source fails. The fields are plain statics with no
 * locking, so readers see whatever the last a(Context) run left.
 */
package com.facebook.ads.internal.g;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.StringDecoder;

public class b {
    public static String a_3 = "";
    public static String b_3 = "";
    public static boolean c_3 = false;
    public static String d = "";

    public static void a(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), context), 0);
            if (preferences.contains(StringDecoder.decryptString(""))) {
                a_3 = preferences.getString(StringDecoder.decryptString(""), "");
            }

            // d is set from a fixed enum constant here and only replaced by the resolver's own
            // value below; it is never written to preferences.
            if (preferences.contains(StringDecoder.decryptString(""))) {
                b_3 = preferences.getString(StringDecoder.decryptString(""), "");
                c_3 = preferences.getBoolean(StringDecoder.decryptString(""), c_3);
                d = a.c.a.name();
            }

            c.a attributionInfo = null;

            try {
                attributionInfo = c.a(context.getContentResolver());
            } catch (Exception e) {
                com.facebook.ads.internal.o.b.a(com.facebook.ads.internal.o.a.a(e, StringDecoder.decryptString("")));
            }

            // c.a catches its own failures and returns a holder with null fields, so a_3 then
            // keeps its stored value.
            if (attributionInfo != null && attributionInfo.a != null) {
                a_3 = attributionInfo.a;
            }

            if (com.facebook.ads.internal.w.b.a.a() && com.facebook.ads.internal.w.b.a.b(StringDecoder.decryptString(""))) {
                a_3 = com.facebook.ads.internal.w.b.a.a(StringDecoder.decryptString(""));
            }

            a resolvedId = null;

            try {
                resolvedId = a.a(context, attributionInfo);
            } catch (Exception e) {
                com.facebook.ads.internal.o.b.a(com.facebook.ads.internal.o.a.a(e, StringDecoder.decryptString("")));
            }

            if (resolvedId != null) {
                String id = resolvedId.a();
                Boolean limited = resolvedId.b();
                if (id != null) {
                    b_3 = id;
                    c_3 = limited;
                    d = resolvedId.c().name();
                }
            }

            // persist the resolved values
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(StringDecoder.decryptString(""), a_3);
            editor.putString(StringDecoder.decryptString(""), b_3);
            editor.putBoolean(StringDecoder.decryptString(""), c_3);
            editor.apply();
        } catch (Exception e) {
            // An exception anywhere above leaves the fields with whatever updates ran before it,
            // and a failure before apply() persists nothing.
            e.printStackTrace();
        }

    }
}
