package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;
import java.util.UUID;

/** The name of the process the code runs in (the app runs in its main, ":core" and ":tiny" processes), and the id of this run of it. */
public final class ProcessNameProvider {
    private static String processName;
    private static final String sessionId = UUID.randomUUID().toString();

    private ProcessNameProvider() {
    }

    /** The platform's answer; where it has none, the running processes' entry for this one (kept once found). */
    public static synchronized String getProcessName() {
        String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        if (name != null) {
            return name;
        }
        if (processName == null) {
            Context context = ContextInitializer.getContext();
            ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == Process.myPid()) {
                        processName = info.processName;
                    }
                }
            }
        }
        return processName == null ? "" : processName;
    }

    public static String getSessionId() {
        return sessionId;
    }
}
