// Stand-in for the Facebook Audience Network SDK's database task callback: result, error and completion.
package com.facebook.ads.internal.j;

public abstract class a<T> {
    public void a(T result) {
    }

    public void a(int code, String reason) {
    }

    public void a() {
    }
}
