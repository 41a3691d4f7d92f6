package unnamed;

import android.content.Context;

/** Ends the splash: closes the splash ad and its screen and runs the splash's end action. */
public final class SplashExitHelper {
    public static void finishSplash(Context context) {
        InterstitialController.getInstance(context).closeAd();
    }
}
