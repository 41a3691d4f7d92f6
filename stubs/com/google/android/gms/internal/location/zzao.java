// Stand-in for Google Play services' internal type zzao: only the members the project uses.
package com.google.android.gms.internal.location;

import android.os.IInterface;

public interface zzao extends IInterface {

}
