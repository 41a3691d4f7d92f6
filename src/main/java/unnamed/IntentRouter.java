package unnamed;

import android.content.Context;
import android.content.Intent;

/** Where the application passes each intent it starts an activity with; the app changes none of them. */
public final class IntentRouter {
    private IntentRouter() {
    }

    public static void routeIntent(Context context, Intent intent) {
    }
}
