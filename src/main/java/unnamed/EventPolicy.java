package unnamed;

import java.util.List;

import org.alex.analytics.data.AppEvent;

/** How the events logged under it go out. */
public interface EventPolicy {
    /** The stored events a batch is made of. */
    List<AppEvent> getEvents(EventDatabase database);

    /** Whether a batch is due: 0 not yet, 1 send these events, 2 send again the batch still waiting for an answer. */
    int validateBatch(List<AppEvent> events, long span, int mode, EventDatabase database);

    /** How long the events wait before they are stored, from the number of events waiting. */
    long getRetryDelay(int pending);

    /** Whether the event's store may be put off by a newer one (the waiting ones are then stored together). */
    boolean isEnabled();

    /** Whether, once stored, the events wait for the batch delay before a batch is made. */
    boolean isRetryEnabled();
}
