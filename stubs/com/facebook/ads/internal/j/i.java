// Stand-in for the Facebook Audience Network SDK's untyped database task (see f).
package com.facebook.ads.internal.j;

public abstract class i extends f {
}
