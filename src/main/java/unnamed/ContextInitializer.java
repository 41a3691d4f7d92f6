package unnamed;

import android.content.Context;

/** Keeps the application's context from its first moment (attachBaseContext) for the helpers that need one. */
public final class ContextInitializer {
    private static Context context;

    private ContextInitializer() {
    }

    public static void init(Context base) {
        Context app = base.getApplicationContext();
        context = app != null ? app : base;
    }

    public static Context getContext() {
        return context;
    }
}
