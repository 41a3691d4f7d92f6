/*
 * Builds a native ad view delegate through one of zzjr's two creator paths, from two FrameLayouts
 * and a context. The no-argument a asks the factory from zzjr.e, passing the context and both
 * layouts. a(zzld) asks a remote creator, passing just the two layouts, each wrapped by
 * ObjectWrapper. The context is therefore used by the local path and by the fallback.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzjr;
import com.google.android.gms.internal.ads.zzld;
import com.google.android.gms.internal.ads.zzmm;
import com.google.android.gms.internal.ads.zzqa;

public final class NativeAdViewCreator extends zzjr.a {
    private final FrameLayout primaryLayout;
    private final FrameLayout secondaryLayout;
    private final Context context;
    private final zzjr owner;

    @Override
    public final Object a() throws RemoteException {
        zzqa delegate = zzjr.e(this.owner).a(this.context, this.primaryLayout, this.secondaryLayout);
        if (delegate != null) {
            return delegate;
        }
        // When the factory returns null, the context and a decoded message go to zzjr.a, and a new
        // zzmm is returned so the caller still receives an object.
        zzjr.a(this.context, StringDecoder.decryptString(""));
        return new zzmm();
    }

    @Override
    public final Object a(zzld remoteCreator) throws RemoteException {
        return remoteCreator.createNativeAdViewDelegate(ObjectWrapper.a(this.primaryLayout), ObjectWrapper.a(this.secondaryLayout));
    }

    public NativeAdViewCreator(zzjr owner, FrameLayout primaryLayout, FrameLayout secondaryLayout, Context context) {
        // owner.super() binds this inner zzjr.a instance to the given owner and must run before
        // the fields are set.
        owner.super();
        this.owner = owner;
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.context = context;
    }
}
