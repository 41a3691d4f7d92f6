package unnamed;

/** Half a minute after the app's last activity stopped, stores what waits and sends the stored events. */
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
