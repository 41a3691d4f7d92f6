package unnamed;

import java.util.List;

import org.alex.analytics.data.AppEvent;

/** A part of a batch: a module's events, or a set of values; written out as the bytes one request carries. */
public interface EventGroup {
    /** The events of the group; null for one that carries values only. */
    List<AppEvent> getEvents();

    byte[] toBytes();
}
