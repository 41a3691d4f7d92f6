/*
 * Builds a search ad manager through one of zzjr's two creator paths. It has no adapter creator:
 * the local factory from zzjr.b receives null in that slot with type code 3. The remote
 * createSearchAdManager takes the wrapped context, ad size, ad unit id and 12451000.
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

public final class SearchAdManagerCreator extends zzjr.a {
    private final Context context;
    private final zzjn adSize;
    private final String adUnitId;
    private final zzjr owner;

    @Override
    public final Object a() throws RemoteException {
        zzks manager = zzjr.b(this.owner).a(this.context, this.adSize, this.adUnitId, null, 3);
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
        return remoteCreator.createSearchAdManager(ObjectWrapper.a(this.context), this.adSize, this.adUnitId, 12451000);
    }

    public SearchAdManagerCreator(zzjr owner, Context context, zzjn adSize, String adUnitId) {
        // owner.super() binds this inner zzjr.a instance to the given owner and must run before
        // the fields are set.
        owner.super();
        this.owner = owner;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }
}
