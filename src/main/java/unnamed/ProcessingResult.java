package unnamed;

import java.util.List;

import org.alex.analytics.data.AppEvent;

/** The stored events of a batch: the primary and the secondary module's, and which of the two the batch is for. */
public final class ProcessingResult {
    public List<AppEvent> primaryEvents;
    public List<AppEvent> secondaryEvents;
    public int mode;
    public int totalCount;

    /** The events of the module the batch is for. */
    List<AppEvent> events() {
        return mode == 1 ? secondaryEvents : primaryEvents;
    }
}
