/*
 * Looks up the icon of an installed app by its package name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * app 相关工具
 */
public final class AppIcons {

    private static final String KEY = StringDecoder.decryptString("");

    /**
     * 获取 app icon
     */
    public static Drawable getAppIcon(Context context, String packageName) {

        PackageManager packageManager = context.getPackageManager();

        Drawable drawable = null;

        try {
            // Returns null when the package is not installed, since NameNotFoundException is
            // swallowed.
            drawable = packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return drawable;
    }

}
