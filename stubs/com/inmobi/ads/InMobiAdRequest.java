// Stand-in for the InMobi SDK's InMobiAdRequest: only its monetization context, as stored with cached ads.
package com.inmobi.ads;

public final class InMobiAdRequest {
    public enum MonetizationContext {
        MONETIZATION_CONTEXT_ACTIVITY, MONETIZATION_CONTEXT_OTHER;

        public final String value = name();

        public static MonetizationContext fromValue(String value) {
            for (MonetizationContext context : values()) {
                if (context.value.equalsIgnoreCase(value)) {
                    return context;
                }
            }
            return null;
        }
    }
}
