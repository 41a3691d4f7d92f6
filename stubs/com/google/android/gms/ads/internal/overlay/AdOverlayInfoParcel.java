// Stand-in for Google Mobile Ads internal type AdOverlayInfoParcel: only the members the project uses.
package com.google.android.gms.ads.internal.overlay;

public class AdOverlayInfoParcel {

}
