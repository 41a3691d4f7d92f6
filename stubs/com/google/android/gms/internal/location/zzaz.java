// Stand-in for Google Mobile Ads internal type zzaz: only the members the project uses.
package com.google.android.gms.internal.location;

public class zzaz {

}
