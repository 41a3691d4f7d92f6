// Stand-in for the object Google Mobile Ads' zzace hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzace_a {
    public void zzdt() {  }
    public void zzdu() {  }
}
