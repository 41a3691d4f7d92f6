/*
 * Callback tied to a DownloadItemHolder whose success and failure methods are both empty, so a
 * load result changes nothing.
 */
package unnamed;

final class ItemThumbCallback2 implements ClickCallback {
    final DownloadItemHolder holder;

    ItemThumbCallback2(DownloadItemHolder holder) {
        super();
        this.holder = holder;
    }

    public final void onFailure() {
    }

    public final void onSuccess() {
    }
}
