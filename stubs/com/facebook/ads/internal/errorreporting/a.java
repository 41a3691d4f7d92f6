// Stand-in for the Facebook Audience Network SDK's error reporter under its second obfuscated name (see w.h.a).
package com.facebook.ads.internal.errorreporting;

public class a extends com.facebook.ads.internal.w.h.a {
}
