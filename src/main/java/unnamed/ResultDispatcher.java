/*
 * Wraps each word of a raw answer in a TransferItem and hands the whole list to the result
 * callback the manager holds when that answer arrives.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Turns the server's words into suggestion items and hands them to the manager's current callback. */
public final class ResultDispatcher {
    public String requestParams;
    SuggestionManager manager;

    public final RawResultCallback rawCallback = new RawResultCallback() {
        @Override
        public void onRawResult(String query, List<String> suggestions) {
            // Looked up on each answer: with no manager or no callback the answer is dropped, and
            // null suggestions give an empty list.
            SuggestionResultCallback target = manager == null ? null : manager.resultCallback;
            if (target == null) {
                return;
            }
            List<TransferItem> items = new ArrayList<>();
            if (suggestions != null) {
                for (String word : suggestions) {
                    items.add(new TransferItem(word));
                }
            }
            target.onResult(items);
        }
    };
}
