// Stand-in for Google Play services' BaseGmsClient: only its connection callback types.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

public class BaseGmsClient {
    public interface BaseConnectionCallbacks {
        void a();
        void a(int cause);
    }

    public interface BaseOnConnectionFailedListener {
        void a(ConnectionResult result);
    }
}
