// Stand-in for the InMobi SDK's response cipher: the bytes come back as they are.
package com.inmobi.commons.core.utilities.crypto;

public final class b {
    public static byte[] a(byte[] data, byte[] key, byte[] iv) {
        return data;
    }
}
