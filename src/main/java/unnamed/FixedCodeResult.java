/*
 * zzxx subclass whose a() always returns the int given to the constructor.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzxx;

public final class FixedCodeResult extends zzxx {
    private final int code;

    public FixedCodeResult(int code) {
        super();
        this.code = code;
    }

    @Override
    public final int a() throws RemoteException {
        return this.code;
    }
}
