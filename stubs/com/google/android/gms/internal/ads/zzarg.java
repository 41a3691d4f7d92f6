// Stand-in for Google Mobile Ads internal type zzarg: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzarg extends Exception {

}
