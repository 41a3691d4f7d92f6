// Stand-in for Google Mobile Ads internal type zzagb: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzagb {
    public zzagb(Object p0, Context p1, zzaga p2) {}
    public zzagb(Object p0, Context p1) {}
    public zzagb(Context p0, zzaga p1) {}
    public zzagb(Context p0) {}
    public zzagb() {}
    public zzaga a() { return null; }
}
