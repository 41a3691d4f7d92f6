package unnamed;

import java.util.List;

/** Receives the video lookup's answer on the main thread: the versions found, or null when there is no answer. */
public interface ResultListener {
    void onResults(List<SearchResult> list);
}
