/*
 * Gives a loaded ad one uniform handle whichever of three loader kinds produced it. Every method
 * checks viewLoader, then interstitialLoader, then loader, and forwards to the first non-null one;
 * later fields are ignored when an earlier one is set. AbstractAdLoader.complete2 fills in loader
 * and params and adds the wrapper to the Registry. On the presenter path, cache stores the wrapper
 * in PendingAdCache under the presenter's request id and starts InterstitialActivity with that id,
 * and dispose removes that entry again.
 */
package unnamed;

import defPackage.InterstitialActivity;

public final class AdLoadWrapper extends BaseWrapper {
    /**
     * Kept here as well as being pushed to the active delegate by setData.
     */
    public AdData adData;
    public BasePresenter viewLoader;
    public LoadTask interstitialLoader;
    public AbstractAdLoader loader;

    public final void setViewLoader(BasePresenter viewLoader) {
        this.viewLoader = viewLoader;
    }

    /**
     * A presenter gets the data by direct field assignment; the other delegates get it through
     * setData.
     */
    public final void setData(AdData adData) {
        this.adData = adData;
        RequestParams2 presenter = this.viewLoader;
        if (presenter != null) {
            presenter.loader = adData;
        } else {
            LoadTask task = this.interstitialLoader;
            if (task != null) {
                task.setData(adData);
            } else {
                AbstractAdLoader adLoader = this.loader;
                if (adLoader != null) {
                    adLoader.setData(adData);
                }
            }
        }
    }

    /**
     * False when no delegate is set.
     */
    @Override
    public final boolean isExpired() {
        BasePresenter presenter = this.viewLoader;
        if (presenter != null) {
            return presenter.isExpired();
        } else {
            LoadTask task = this.interstitialLoader;
            if (task != null) {
                return task.isExpired();
            } else {
                AbstractAdLoader adLoader = this.loader;
                return adLoader != null && adLoader.isExpired();
            }
        }
    }

    /**
     * Reads the presenter's isDestroyed flag or the task's or loader's cancelled flag; false when
     * none is set.
     */
    public final boolean isLoaded() {
        BasePresenter presenter = this.viewLoader;
        if (presenter != null) {
            return presenter.isDestroyed;
        } else {
            LoadTask task = this.interstitialLoader;
            if (task != null) {
                return task.cancelled;
            } else {
                AbstractAdLoader adLoader = this.loader;
                return adLoader != null && adLoader.cancelled;
            }
        }
    }

    /**
     * The PendingAdCache entry is removed before the presenter is destroyed; adData is cleared
     * whichever delegate is active.
     */
    public final void dispose() {
        BasePresenter presenter = this.viewLoader;
        if (presenter != null) {
            PendingAdCache.remove(presenter.getRequestId());
            this.viewLoader.destroy();
        } else {
            LoadTask task = this.interstitialLoader;
            if (task != null) {
                task.cancel();
            } else {
                AbstractAdLoader adLoader = this.loader;
                if (adLoader != null) {
                    adLoader.cancel();
                }
            }
        }

        this.adData = null;
    }

    /**
     * Returns -1 when no delegate is set.
     */
    @Override
    public final int getStatus() {
        BasePresenter presenter = this.viewLoader;
        if (presenter != null) {
            return presenter.getStatus();
        } else {
            LoadTask task = this.interstitialLoader;
            if (task != null) {
                return task.getStatus();
            } else {
                AbstractAdLoader adLoader = this.loader;
                return adLoader != null ? adLoader.getStatus() : -1;
            }
        }
    }

    /**
     * A presenter counts as ready when attached, and the other delegates when started.
     */
    public final boolean isReady() {
        BasePresenter presenter = this.viewLoader;
        if (presenter != null) {
            return presenter.isAttached;
        } else {
            LoadTask task = this.interstitialLoader;
            if (task != null) {
                return task.isStarted();
            } else {
                AbstractAdLoader adLoader = this.loader;
                return adLoader != null && adLoader.isStarted();
            }
        }
    }

    /**
     * Exceptions from storing or starting the activity are swallowed; if the activity fails to
     * start, the entry stays in PendingAdCache until dispose or take removes it.
     */
    public final void cache() {
        BasePresenter presenter = this.viewLoader;
        if (presenter != null) {
            try {
                PendingAdCache.put(presenter.getRequestId(), this);
                InterstitialActivity.start(AppContext.context, this.viewLoader.getRequestId());
            } catch (Exception e) {
            }
        } else {
            LoadTask task = this.interstitialLoader;
            if (task != null) {
                task.prepare();
            } else {
                AbstractAdLoader adLoader = this.loader;
                if (adLoader != null) {
                    adLoader.prepare();
                }
            }
        }

    }

    @Override
    public final String toString() {
        // A decoded prefix, then placementKey, then a closing brace.
        StringBuilder text = (new StringBuilder(StringDecoder.decryptString(""))).append(this.placementKey).append("}");
        return text.toString();
    }
}
