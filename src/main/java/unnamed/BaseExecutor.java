package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A queue of its own on which tracking requests of one kind are sent, one at a time. */
public abstract class BaseExecutor {
    public final ExecutorService executorService = Executors.newSingleThreadExecutor();
}
