package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Remembers the labels (hash of its URLs) of the complete ads that were loaded. */
public final class Recorder {
    static final Set<String> labels = Collections.synchronizedSet(new HashSet<String>());

    public static void record(BasePresenter presenter) {
        labels.add(presenter.label);
    }
}
