// Stand-in for Google Mobile Ads internal type zzaoj: a future completed by b(value) or a(error).
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Backed by a CompletableFuture; a listener runs on its executor after success, failure or
 * cancellation alike.
 */
public class zzaoj<T> implements zzanz<T> {
    private final CompletableFuture<T> f = new CompletableFuture<>();
    public void a(Runnable listener, Executor executor) { f.whenComplete((v, t) -> executor.execute(listener)); }
    public boolean b(T value) { return f.complete(value); }
    public boolean a(Throwable error) { return f.completeExceptionally(error); }
    public boolean cancel(boolean interrupt) { return f.cancel(interrupt); }
    public T get() throws InterruptedException, ExecutionException { return f.get(); }
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException { return f.get(timeout, unit); }
    public boolean isCancelled() { return f.isCancelled(); }
    public boolean isDone() { return f.isDone(); }
}
