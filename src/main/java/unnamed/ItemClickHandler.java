/*
 * Click listener that passes a row's stored child and group indexes to a callback, dropping clicks
 * that come within 500 ms of the last accepted one.
 */
package unnamed;

import android.view.View;

public final class ItemClickHandler implements View.OnClickListener {

    private ItemClickListener listener;
    int childIndex = 0;
    /**
     * Starts at -1000, with childIndex at 0, until the adapter assigns real positions on bind.
     */
    int groupIndex = -1000;

    public ItemClickHandler(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {

        if (listener != null && v != null) {

            // The timestamp is kept on the object from RefreshThrottle.getInstance(), not on this
            // handler.
            RefreshThrottle throttle = RefreshThrottle.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            boolean tooSoon;
            // ignore a click that follows the previous one within 500 ms
            if (Math.abs(currentTimeMillis - throttle.lastTimestamp) < 500L) {
                tooSoon = true;
            } else {
                // Only accepted clicks move the timestamp; e.g. after one at 10,000, a tap at
                // 10,300 is dropped and one at 10,600 goes through. Math.abs also drops taps when
                // the clock has moved back by less than 500 ms.
                throttle.lastTimestamp = currentTimeMillis;
                tooSoon = false;
            }

            if (tooSoon) {
                return;
            }

            listener.onItemClick(v, this.childIndex, this.groupIndex);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int child, int group);
    }
}
