// Stand-in for Google Play services AdListener: only the members the project uses.
package com.google.android.gms.ads;

public class AdListener {

}
