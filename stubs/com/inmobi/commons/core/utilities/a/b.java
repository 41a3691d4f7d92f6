// Stand-in for the InMobi SDK's payload encryption helper: the text is handed back as it is.
package com.inmobi.commons.core.utilities.a;

public final class b {
    public static String a(String text, byte[] key, byte[] iv, String publicKeyExponent, String publicKeyModulus) {
        return text;
    }
}
