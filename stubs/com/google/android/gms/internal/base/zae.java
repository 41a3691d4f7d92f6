// Stand-in for Google Mobile Ads internal type zae: only the members the project uses.
package com.google.android.gms.internal.base;

import unnamed.DrawableStateHolder;

public class zae {
    public zae(Object p0, DrawableStateHolder p1) {}
    public zae(DrawableStateHolder p0) {}
    public zae() {}
}
