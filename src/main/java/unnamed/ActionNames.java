package unnamed;

/** Actions of the app's own broadcasts, made unique by the package name. */
public final class ActionNames {
    public static String forPackage(String packageName) {
        return packageName + ".action.AD_JOB";
    }
}
