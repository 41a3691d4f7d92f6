/*
 * Fired by ImpressionTracker when a tracked view is counted as seen.
 */
package unnamed;

public interface ImpressionCallback {
    void onImpression();
}
