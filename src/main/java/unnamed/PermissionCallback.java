package unnamed;

/** Answer to a runtime permission request; callers override the form they use (with or without the permissions). */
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
