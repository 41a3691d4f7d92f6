/*
 * Callback tied to a DownloadItemHolder whose success and failure methods are both empty, so a
 * load result changes nothing.
 */
package unnamed;

final class ItemThumbCallback1 implements ClickCallback {
    final DownloadItemHolder holder;

    ItemThumbCallback1(DownloadItemHolder holder) {
        super();
        this.holder = holder;
    }

    public final void onFailure() {
    }

    public final void onSuccess() {
    }
}
