// Stand-in for Google Mobile Ads internal type zzadb: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzadb {
    public void a(Throwable p0) {  }
}
