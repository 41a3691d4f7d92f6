// Stand-in for the InMobi SDK's PermissionUtils: whether the app holds a permission.
package com.inmobi.commons.core.utilities;

import com.inmobi.commons.android.SdkContext;

public final class PermissionUtils {
    public static boolean hasPermission(String permission) {
        return SdkContext.hasPermission(SdkContext.getContext(), permission);
    }
}
