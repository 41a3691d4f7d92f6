// Stand-in for IAS AVID's ExternalAvidAdSessionContext (InMobi's copy): partner version and deferred flag.
package com.integralads.avid.library.inmobi.session;

public class ExternalAvidAdSessionContext {
    public ExternalAvidAdSessionContext(String partnerVersion, boolean deferred) {
    }
}
