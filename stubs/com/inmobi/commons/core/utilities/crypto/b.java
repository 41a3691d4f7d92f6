// Stand-in for the InMobi SDK's response cipher (short name b in the SDK pieces): the stand-in ad server sends
// nothing encrypted, so the bytes come back as they are.
package com.inmobi.commons.core.utilities.crypto;

public final class b {
    public static byte[] a(byte[] data, byte[] key, byte[] iv) {
        return data;
    }
}
