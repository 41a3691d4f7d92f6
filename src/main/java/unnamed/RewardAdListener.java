package unnamed;

/** Listener of an interstitial splash ad loader. */
public interface RewardAdListener extends AdListener2 {
}
