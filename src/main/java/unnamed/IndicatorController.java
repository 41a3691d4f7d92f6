package unnamed;

import android.content.Context;

/** The one controller the jump indicators share; it holds the application context. */
public final class IndicatorController {
    private static IndicatorController instance;
    public final Context appContext;

    private IndicatorController(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized IndicatorController getInstance(Context context) {
        if (instance == null) {
            instance = new IndicatorController(context);
        }
        return instance;
    }
}
