package unnamed;

/**
 * The AdMob rewarded video module the app registers. The app's code holds no adapter for AdMob's rewarded videos, so
 * the module is never available and the loaders pass over it.
 */
public final class RewardedVideoAdapter extends UnavailableModule {
}
