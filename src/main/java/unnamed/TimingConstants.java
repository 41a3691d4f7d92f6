package unnamed;

/**
 * Delays used while loading the ad view.
 */
final class TimingConstants {

    /// Delay before the readiness check: 10 seconds
    static int SHORT_TIMEOUT_MS = 10_000;
    /// Delay before the load timeout check: 1 minute
    static int LONG_TIMEOUT_MS = 60_000;


}
