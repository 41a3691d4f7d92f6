package unnamed;

/** After events were sent at once: a batch the server took counts as the last upload. */
final class EventDispatcher2$2 implements AnalyticsSender.Listener {
    private final EventDispatcher2 dispatcher;

    EventDispatcher2$2(EventDispatcher2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(boolean sent) {
        if (sent) {
            EventDispatcher2.setDelay(System.currentTimeMillis());
        }
    }
}
