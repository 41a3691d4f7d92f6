// Stand-in for the Facebook Audience Network SDK's error report codes under their second obfuscated name (see w.h.b).
package com.facebook.ads.internal.errorreporting;

public class b extends com.facebook.ads.internal.w.h.b {
}
