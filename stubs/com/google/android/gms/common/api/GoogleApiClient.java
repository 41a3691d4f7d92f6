// Stand-in for Google Play services GoogleApiClient: only the members the project uses.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    public void e() {  }
    public void g() {  }
}
