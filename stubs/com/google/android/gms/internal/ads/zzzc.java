// Stand-in for Google Mobile Ads internal type zzzc: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzzc {

}
