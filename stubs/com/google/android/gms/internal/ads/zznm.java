// Stand-in for Google Mobile Ads internal type zznm: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zznm {

}
