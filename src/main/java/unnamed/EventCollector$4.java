package unnamed;

/**
 * Half a minute after the app's last activity stopped: if none started since, what waits is stored and the
 * stored events are sent.
 */
final class EventCollector$4 implements Runnable {
    private final EventCollector collector;

    EventCollector$4(EventCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        if (collector.pendingCount == 0) {
            collector.eventHandler.handler.sendEmptyMessage(9);
        }
    }
}
