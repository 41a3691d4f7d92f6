// Stand-in for Google Play services AdMobAdapter: only the members the project uses.
package com.google.ads.mediation.admob;

public class AdMobAdapter {

}
