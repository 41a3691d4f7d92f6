/*
 * Declares two yes-or-no checks, one on a Task and one on a component with a requested action.
 */
package unnamed;

import android.content.ComponentName;

import com.google.android.gms.gcm.Task;

public interface TaskPermissionCheck {
  boolean isTaskAllowed(Task taskToRun);

  boolean isComponentAllowed(ComponentName componentName, String requestedAction);
}
