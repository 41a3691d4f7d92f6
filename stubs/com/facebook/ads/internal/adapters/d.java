// Stand-in for the Facebook Audience Network SDK's adapter factory: no network adapters are built in, so none is found.
package com.facebook.ads.internal.adapters;

import com.facebook.ads.internal.protocol.AdPlacementType;

public class d {
    public AdAdapter a(AdPlacementType type) {
        return null;
    }
}
