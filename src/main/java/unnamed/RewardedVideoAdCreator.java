/*
 * Builds a rewarded video ad through one of zzjr's two creator paths. The no-argument a asks the
 * factory from zzjr.g, passing the context and adapter creator. a(zzld) asks a remote creator,
 * passing the wrapped context, the adapter creator and the fixed value 12451000.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzagz;
import com.google.android.gms.internal.ads.zzjr;
import com.google.android.gms.internal.ads.zzld;
import com.google.android.gms.internal.ads.zzmo;
import com.google.android.gms.internal.ads.zzxn;

public final class RewardedVideoAdCreator extends zzjr.a {
    private final Context context;
    private final zzxn adapterCreator;
    private final zzjr owner;

    @Override
    public final Object a() throws RemoteException {
        zzagz rewardedAd = zzjr.g(this.owner).a(this.context, this.adapterCreator);
        if (rewardedAd != null) {
            return rewardedAd;
        }
        // When the factory returns null, the context and a decoded message go to zzjr.a, and a new
        // zzmo is returned so the caller still receives an object.
        zzjr.a(this.context, StringDecoder.decryptString(""));
        return new zzmo();
    }

    @Override
    public final Object a(zzld remoteCreator) throws RemoteException {
        return remoteCreator.createRewardedVideoAd(ObjectWrapper.a(this.context), this.adapterCreator, 12451000);
    }

    public RewardedVideoAdCreator(zzjr owner, Context context, zzxn adapterCreator) {
        // owner.super() binds this inner zzjr.a instance to the given owner.
        owner.super();
        this.owner = owner;
        this.context = context;
        this.adapterCreator = adapterCreator;
    }
}
