/*
 * Stores one zzur; the public constructor ignores its byte argument and only calls the private
 * one.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzur;

/**
 * Holder for a zzur instance.
 */
public final class ZurHolder
{
    private final zzur delegate;

    private ZurHolder(zzur delegate) {
        this.delegate = delegate;
    }

    public ZurHolder(zzur delegate, byte flag) {
        this(delegate);
    }
}
