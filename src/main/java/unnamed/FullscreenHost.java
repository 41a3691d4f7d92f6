/*
 * Contract for a screen that shows, dismisses and finishes a full-screen ad.
 */
package unnamed;

public interface FullscreenHost {

    boolean isFinishing();

    void finish();

    void setAd(Cancelable ad);

    void showAd();

    void dismissAd();
}
