// Stand-in for Google Play services MobileAds: only the members the project uses.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context p0, String p1) {  }
}
