// Stand-in for the StartApp SDK's advertising id check: no advertising id service here.
package com.startapp.android.adid;

import android.content.Context;

public class AdIdCheck {
    public static boolean isEnabled(Context context) {
        return false;
    }
}
