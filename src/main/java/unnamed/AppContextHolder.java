package unnamed;

import android.app.Application;
import android.content.Context;

/** The application, as the message SDK keeps it from its start. */
public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {
    }

    public static void init(Application application) {
        context = application;
    }
}
