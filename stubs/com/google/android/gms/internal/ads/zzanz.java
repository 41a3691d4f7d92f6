// Stand-in for Google Mobile Ads internal type zzanz: a Future that runs listeners when done.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface zzanz<T> extends Future<T> {
    void a(Runnable listener, Executor executor);
}
