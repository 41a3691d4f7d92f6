package unnamed;

import alex.model.ReportRequestParcelable;

/**
 * When the report of the listeners' extras falls due: two hours after the last one, the wait doubling with each
 * report in a row that failed (up to sixteen times); a clock set back makes it due at once.
 */
public final class DefaultReportCondition implements ReportRequestParcelable.Condition {
    private static final long INTERVAL = 2 * 60 * 60 * 1000L;

    @Override
    public boolean isDue(long elapsed, int failures, int sent) {
        return elapsed < 0 || elapsed >= INTERVAL << Math.min(Math.max(failures, 0), 4);
    }
}
