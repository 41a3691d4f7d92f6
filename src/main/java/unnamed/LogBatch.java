package unnamed;

import java.util.List;

import org.alex.analytics.data.LogData;

/** A module's stored log lines, sent together. */
public final class LogBatch {
    public List<LogData> logs;
    public int count;
    public String moduleName;
}
