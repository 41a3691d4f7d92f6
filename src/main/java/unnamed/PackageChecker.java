/*
 * Asks the PackageManager for the package's info; a NameNotFoundException means the package is not
 * installed, so the answer is false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether a package is installed on the device. */
public final class PackageChecker {
    private PackageChecker() {
    }

    public static boolean check(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
