// Stand-in for the InMobi SDK's exception for an ad request that GDPR consent rules forbid.
package com.inmobi.ads.a;

public final class b extends Exception {
}
