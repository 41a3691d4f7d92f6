/*
 * Reads the first row of a content-provider query into a small holder of two strings and a flag;
 * every failure or empty result yields a holder with null strings and false.
 */
package com.facebook.ads.internal.g;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import unnamed.StringDecoder;

public class c {
    public static a a(ContentResolver resolver) {
        Cursor cursor = null;

        try {
            String[] columns = new String[]{StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString("")};
            Uri uri = Uri.parse(StringDecoder.decryptString(""));
            cursor = resolver.query(uri, columns, (String)null, (String[])null, (String)null);

            // Only the first row is read; a null cursor or an empty result falls through to the
            // empty holder.
            if (cursor != null && cursor.moveToFirst()) {
                String advertisingId = cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString("")));
                String sourceName = cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString("")));
                // Boolean.valueOf(String) gives true only for "true" in any letter case, so null
                // or any other text gives false.
                Boolean limitTracking = Boolean.valueOf(cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString(""))));
                return new a(advertisingId, sourceName, limitTracking);
            }

            return new a((String)null, (String)null, false);
        } catch (Exception e) {
            // a failed query or read yields an empty result
            return new a((String)null, (String)null, false);
        } finally {
            // The finally block closes the cursor on every path, including the early returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static class a {
        public String a;
        public String b;
        public boolean c;

        public a(String advertisingId, String sourceName, boolean limitTracking) {
            this.a = advertisingId;
            this.b = sourceName;
            this.c = limitTracking;
        }
    }
}
