/*
 * Supplies the batch rules for pending AppEvents. Events come straight from the database's pending
 * list. validateBatch returns 1 to reject a batch, 2 when the database already holds a first
 * record, and 0 otherwise. Retries are always allowed, with a delay chosen by attempt number.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.alex.analytics.data.AppEvent;

public final class DefaultEventPolicy implements EventPolicy {
  @Override
  public final List<AppEvent> getEvents(EventDatabase database) {
    return database.getPendingEvents();
  }
  
  @Override
  public final int validateBatch(List<AppEvent> events, long span, int mode, EventDatabase database) {
    // The loop stops at the first event whose strategy id is "4"; one such event rejects the whole
    // batch.
    boolean foundStrategy = false;
    Iterator<AppEvent> iterator = events.iterator();
    while (true) {
      if (iterator.hasNext()) {
        if ("4".equals(iterator.next().getStrategyId())) {
          foundStrategy = true;
          break;
        } 
        continue;
      } 
      break;
    } 
    if (foundStrategy)
      return 1; 
    // The count limit is exclusive: a batch exactly at ConfigLimits.maxEvents still passes.
    if (events.size() > ConfigLimits.maxEvents.getValue())
      return 1; 
    // Mode 0 checks span against maxSpan, and any other mode uses maxSpanAlt. A negative span is
    // rejected in both cases.
    if (mode == 0) {
      if (span > ConfigLimits.maxSpan.getValue() || span < 0L)
        return 1; 
    } else if (span > ConfigLimits.maxSpanAlt.getValue() || span < 0L) {
      return 1;
    } 
    // Reached only after every rejection check passes.
    return (database.getFirstRecord() != null) ? 2 : 0;
  }
  
  @Override
  public final long getRetryDelay(int attempt) {
    // Attempts 0 through 10 wait 2000, and attempt 11 onward waits 500.
    return (attempt > 10) ? 500L : 2000L;
  }
  
  @Override
  public final boolean isEnabled() {
    return true;
  }
  
  @Override
  public final boolean isRetryEnabled() {
    return true;
  }
}
