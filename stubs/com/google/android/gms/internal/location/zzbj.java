// Stand-in for Google Mobile Ads internal type zzbj: only the members the project uses.
package com.google.android.gms.internal.location;

public interface zzbj {

}
