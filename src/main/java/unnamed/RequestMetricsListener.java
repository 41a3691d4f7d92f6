package unnamed;

/** Gets the metrics of each request that ended in an error or was handled. */
public interface RequestMetricsListener {
    void onMetrics(RequestMetrics metrics);
}
