/*
 * Builds an interstitial ad manager through one of zzjr's two creator paths. The no-argument a
 * asks the local factory from zzjr.b, passing type code 2. a(zzld) asks a remote creator, passing
 * the context wrapped by ObjectWrapper and the fixed value 12451000. All inputs are fixed at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzjn;
import com.google.android.gms.internal.ads.zzjr;
import com.google.android.gms.internal.ads.zzks;
import com.google.android.gms.internal.ads.zzld;
import com.google.android.gms.internal.ads.zzmj;
import com.google.android.gms.internal.ads.zzxn;

public final class InterstitialAdManagerCreator extends zzjr.a {
    private final Context context;
    private final zzjn adSize;
    private final String adUnitId;
    private final zzxn adapterCreator;
    private final zzjr owner;

    @Override
    public final Object a() throws RemoteException {
        zzks manager = zzjr.b(this.owner).a(this.context, this.adSize, this.adUnitId, this.adapterCreator, 2);
        if (manager != null) {
            return manager;
        }
        // When the local factory returns null, the context and a decoded message go to zzjr.a, and
        // a new zzmj is returned so the caller still receives an object.
        zzjr.a(this.context, StringDecoder.decryptString(""));
        return new zzmj();
    }

    @Override
    public final Object a(zzld remoteCreator) throws RemoteException {
        return remoteCreator.createInterstitialAdManager(ObjectWrapper.a(this.context), this.adSize, this.adUnitId, this.adapterCreator, 12451000);
    }

    public InterstitialAdManagerCreator(zzjr owner, Context context, zzjn adSize, String adUnitId, zzxn adapterCreator) {
        // owner.super() binds this inner zzjr.a instance to the given owner and must run before
        // the fields are set.
        owner.super();
        this.owner = owner;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }
}
