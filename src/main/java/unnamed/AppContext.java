package unnamed;

import android.app.Application;
import android.content.Context;

/** The application and its context, set by {@link AdManager3#initialize} for the ad framework and adapters. */
public final class AppContext {
    public static Context context;
    public static Application application;
}
