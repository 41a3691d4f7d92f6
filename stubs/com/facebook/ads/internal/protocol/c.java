// Stand-in for the Facebook Audience Network SDK's ad request formats (a: native, b: interstitial, c: banner).
package com.facebook.ads.internal.protocol;

public enum c {
    a(AdPlacementType.NATIVE), b(AdPlacementType.INTERSTITIAL), c(AdPlacementType.BANNER);

    private final AdPlacementType placementType;

    c(AdPlacementType placementType) {
        this.placementType = placementType;
    }

    public AdPlacementType a() {
        return placementType;
    }

    public static c a(e type) {
        return type == e.m ? b : type == e.l ? c : a;
    }
}
