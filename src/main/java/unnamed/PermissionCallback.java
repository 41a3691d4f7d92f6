package unnamed;

/**
 * Answer to a runtime permission request. Callers override the form they use: with or without
 * the permissions concerned.
 */
public interface PermissionCallback {
    default void onGranted() {
    }

    default void onDenied() {
    }

    default void onGranted(String[] grantedPermissions) {
        onGranted();
    }

    default void onDenied(String[] deniedPermissions) {
        onDenied();
    }
}
