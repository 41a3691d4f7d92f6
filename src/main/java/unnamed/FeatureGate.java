package unnamed;

/** Whether ad events are reported: only once the ad framework is initialised. */
public final class FeatureGate {
    public static boolean isEnabled() {
        return AdManager3.isInitialized();
    }
}
