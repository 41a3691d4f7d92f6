/*
 * Receives a list of TransferItem results; SuggestionManager keeps one in resultCallback.
 */
package unnamed;

import java.util.List;

public interface SuggestionResultCallback {
    void onResult(List<TransferItem> items);
}
