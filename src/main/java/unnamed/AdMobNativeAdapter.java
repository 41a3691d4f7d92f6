package unnamed;

/**
 * The AdMob native ad module the app registers. The app's code holds no adapter for AdMob's native ads, so the
 * module is never available and the loaders pass over it.
 */
public final class AdMobNativeAdapter extends UnavailableModule {
}
