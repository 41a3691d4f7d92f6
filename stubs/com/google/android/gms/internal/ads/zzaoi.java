// Stand-in for Google Mobile Ads internal type zzaoi: a future that holds its value and completes when b(value) is called.
package com.google.android.gms.internal.ads;

public class zzaoi<T> extends zzaoj<T> {
    public final T a;

    private zzaoi(T value) {
        this.a = value;
    }

    public static <T> zzaoi<T> a(T value) {
        return new zzaoi<>(value);
    }
}
