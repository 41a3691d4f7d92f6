// Stand-in for Google Play services' GoogleApiClient: with no Play services present it never connects.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }

    public void e() {}
    public void g() {}

    public static final class Builder {
        public Builder(Context context) {}
        public Builder a(ConnectionCallbacks callbacks) { return this; }
        public Builder a(OnConnectionFailedListener listener) { return this; }
        public Builder a(Api api) { return this; }
        public GoogleApiClient b() { return new GoogleApiClient(); }
    }
}
