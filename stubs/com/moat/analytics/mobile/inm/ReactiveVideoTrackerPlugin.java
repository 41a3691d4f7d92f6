// Stand-in for Moat's ReactiveVideoTrackerPlugin (InMobi's copy): names the partner of a video tracker.
package com.moat.analytics.mobile.inm;

public class ReactiveVideoTrackerPlugin {
    public ReactiveVideoTrackerPlugin(String partnerCode) {
    }
}
