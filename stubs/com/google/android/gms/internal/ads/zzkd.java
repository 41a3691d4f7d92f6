// Stand-in for Google Mobile Ads internal type zzkd: only the members the project uses.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class zzkd extends AdListener {

}
