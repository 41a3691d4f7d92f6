// Stand-in for the Facebook Audience Network SDK's HTTP callback: a response, or a failure (ignored unless overridden).
package com.facebook.ads.internal.v.a;

public abstract class b {
    public abstract void a(n response);

    public void a(Exception exception) {
    }
}
