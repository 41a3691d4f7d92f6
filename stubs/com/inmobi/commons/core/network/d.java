// Stand-in for the InMobi SDK's network text helper (short name d in the SDK pieces): bytes of a response as text.
package com.inmobi.commons.core.network;

import java.nio.charset.StandardCharsets;

public final class d {
    public static String a(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
