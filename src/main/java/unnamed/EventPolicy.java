package unnamed;

import java.util.List;

import org.alex.analytics.data.AppEvent;

/** How the stored events go out: which to send, whether a batch is due (0 no, 1 send, 2 resend the pending one), and how soon to retry. */
public interface EventPolicy {
    List<AppEvent> getEvents(EventDatabase database);

    int validateBatch(List<AppEvent> events, long span, int mode, EventDatabase database);

    long getRetryDelay(int attempt);

    boolean isEnabled();

    boolean isRetryEnabled();
}
