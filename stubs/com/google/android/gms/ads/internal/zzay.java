// Stand-in for Google Mobile Ads internal type zzay: only the members the project uses.
package com.google.android.gms.ads.internal;

import android.content.Context;

public class zzay {
    public Context a;
}
