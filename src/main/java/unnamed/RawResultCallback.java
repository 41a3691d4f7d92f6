package unnamed;

import java.util.List;

/** Receives the words the suggestion server answered for a query (null when it failed). */
public interface RawResultCallback {
    void onRawResult(String query, List<String> suggestions);
}
