// Stand-in for Google Mobile Ads internal type zzae: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzae extends Exception {

}
