package unnamed;

/** Loads interstitial splash ads ({@link BannerLoader}). */
public interface RewardLoader {
    void setListener(AdListener2 listener);

    void load();
}
