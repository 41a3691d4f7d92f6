/*
 * Extends the ad event source contract with a show operation for displaying a loaded ad.
 */
package unnamed;

public interface AdLifecycle extends AdEventSource {

    void show();
}
