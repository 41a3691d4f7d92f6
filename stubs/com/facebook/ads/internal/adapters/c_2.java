// Stand-in for the Facebook Audience Network SDK's native impression callback: a() impression logged, b() tracking stopped.
package com.facebook.ads.internal.adapters;

public abstract class c_2 {
    public abstract void a();

    public abstract void b();
}
