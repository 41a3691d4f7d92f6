/*
 * Runnable whose run calls runLoadCallbacks on the AdContainerView given at construction.
 */
package unnamed;

final class TaskRunner2 implements Runnable {
    private final AdContainerView adContainer;

    TaskRunner2(AdContainerView adContainer) {
        this.adContainer = adContainer;
    }

    @Override
    public final void run() {
        adContainer.runLoadCallbacks();
    }
}
