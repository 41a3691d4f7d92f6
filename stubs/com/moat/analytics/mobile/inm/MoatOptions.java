// Stand-in for Moat's MoatOptions (InMobi's copy): the switches InMobi sets before starting Moat.
package com.moat.analytics.mobile.inm;

public class MoatOptions {
    public boolean loggingEnabled;
    public boolean disableLocationServices;
    public boolean disableAdIdCollection;
}
