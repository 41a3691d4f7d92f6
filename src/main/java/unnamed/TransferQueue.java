/*
 * Keeps one process-wide list of download tasks. The holder class creates it on first access, and
 * adding and removing are synchronized on the queue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TransferQueue {
    public static final class InstanceHolder {
        private static final TransferQueue instance = new TransferQueue((byte) 0);

        public static TransferQueue getInstance() {
            return InstanceHolder.instance;
        }
    }

    public List<DownloadTask> items;

    private TransferQueue() {
        this.items = new ArrayList<>();
    }

    TransferQueue(byte b) {
        this();
    }

    public synchronized void addItem(DownloadTask task) {
        this.items.add(task);
    }

    public synchronized void removeItem(DownloadTask task) {
        // Removes the first element equal to the task; if none matches, the list is left
        // unchanged.
        this.items.remove(task);
    }
}
