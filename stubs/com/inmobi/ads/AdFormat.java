// Stand-in for the InMobi SDK's asset timing: when an asset's animation starts and how long it runs.
package com.inmobi.ads;

public final class AdFormat {
    public static final class FormatParams {
        private final long seconds;
        private final long absoluteSeconds;
        private final String reference;

        // The owner is the asset list that parsed the timing
        public FormatParams(long seconds, long absoluteSeconds, String reference, Object owner) {
            this.seconds = seconds;
            this.absoluteSeconds = absoluteSeconds;
            this.reference = reference;
        }

        public long getSeconds() {
            return seconds;
        }
    }

    public final FormatParams delay;
    public final FormatParams duration;

    public AdFormat(FormatParams delay, FormatParams duration) {
        this.delay = delay;
        this.duration = duration;
    }
}
