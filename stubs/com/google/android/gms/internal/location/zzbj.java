// Stand-in for Google Play services' internal type zzbj: only the members the project uses.
package com.google.android.gms.internal.location;

import android.os.DeadObjectException;
import android.os.IInterface;

public interface zzbj {
    IInterface a() throws DeadObjectException;
    void b();
}
