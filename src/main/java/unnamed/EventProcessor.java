package unnamed;

import alex.model.EventParcelable;

/** Picks the stored events a batch is made of. */
public interface EventProcessor {
    ProcessingResult process(EventParcelable parcelable, EventDatabase database);
}
