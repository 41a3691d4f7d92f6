package unnamed;

import java.util.List;

/** A batch as the sender sends it: its groups, each going in a request of its own. */
public interface EventBatchBase {
    List<EventGroup> getGroups();
}
