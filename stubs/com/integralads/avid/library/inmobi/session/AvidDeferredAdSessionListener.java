// Stand-in for IAS AVID's deferred-session listener (InMobi's copy).
package com.integralads.avid.library.inmobi.session;

public class AvidDeferredAdSessionListener {
    public void recordReadyEvent() {
    }
}
