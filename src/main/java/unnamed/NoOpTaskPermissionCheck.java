/*
 * Rejects everything: both checks return false for any task, component or action, including null
 * arguments.
 */
package unnamed;

import android.content.ComponentName;

import com.google.android.gms.gcm.Task;

public final class NoOpTaskPermissionCheck implements TaskPermissionCheck {

  @Override
  public final boolean isTaskAllowed(Task taskToRun) {
    return false;
  }

  @Override
  public final boolean isComponentAllowed(ComponentName componentName, String requestedAction) {
    return false;
  }
}
