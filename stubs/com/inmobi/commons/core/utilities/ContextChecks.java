// Stand-in for the InMobi SDK's ContextChecks: whether the app holds a permission (the tag names the asking feature).
package com.inmobi.commons.core.utilities;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ContextChecks {
    public static boolean hasPermission(Context context, String tag, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
