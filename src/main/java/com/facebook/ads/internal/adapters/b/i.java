/*
 * Holds two immutable texts, both passed through the same normalisation when the object is
 * constructed.
 */
package com.facebook.ads.internal.adapters.b;

import java.io.Serializable;

import unnamed.StringDecoder;

public class i implements Serializable {
    private static final long serialVersionUID = -4041915335826065133L;
    private final String a;
    private final String b;

    i(String primaryText, String secondaryText) {
        this.a = a(primaryText);
        this.b = a(secondaryText);
    }

    // A value matching the marker string is treated as empty.
    private static String a(String text) {
        // Calling equalsIgnoreCase on the marker means a null argument is returned unchanged as
        // null instead of throwing.
        return StringDecoder.decryptString("").equalsIgnoreCase(text) ? "" : text;
    }

    public String a() {
        return this.a;
    }

    public String b() {
        return this.b;
    }
}
