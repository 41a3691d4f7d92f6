package unnamed;

import java.util.List;

import org.alex.analytics.data.AppEvent;

/**
 * The stored events a batch is made of: the primary module's and the secondary module's, which of the two the
 * batch is for (0 primary, 1 secondary) and how many there are in all.
 */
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
