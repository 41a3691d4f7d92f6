package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzaz;

/**
 * Api client builder that builds a zzaz location client.
 */
public final class LocationClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // clientSettings and obj are not passed on; the client gets the context, looper, both
        // listeners and a decoded string.
        return new zzaz(context, looper, connectionCallbacks, onConnectionFailedListener, StringDecoder.decryptString(""));
    }
}
