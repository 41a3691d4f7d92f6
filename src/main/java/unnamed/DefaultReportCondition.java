package unnamed;

import alex.model.ReportRequestParcelable;

/** When the report of the listeners' extras falls due: two hours after the last, doubling with each failure. */
public final class DefaultReportCondition implements ReportRequestParcelable.Condition {
    private static final long INTERVAL = 2 * 60 * 60 * 1000L;

    @Override
    public boolean isDue(long elapsed, int failures, int sent) {
        return elapsed < 0 || elapsed >= INTERVAL << Math.min(Math.max(failures, 0), 4);
    }
}
