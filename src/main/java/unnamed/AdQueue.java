/*
 * Generic ad queue backed by a linked list that subclasses fill.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class AdQueue<AD extends AdData> {
    public static final String TAG = StringDecoder.decryptString("");
    protected LinkedList<AD> ads = new LinkedList<>();

    /**
     * Removal goes through the iterator, so entries can be dropped mid-loop without
     * ConcurrentModificationException. The lock is the queue object itself.
     */
    protected final void removeExpiredAds() {
        synchronized (this) {
            for (Iterator<AD> it = this.ads.iterator(); it.hasNext(); ) {
                if (it.next().isExpired()) {
                    it.remove();
                }
            }
        }
    }
}
