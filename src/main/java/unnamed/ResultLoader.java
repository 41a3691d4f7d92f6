/*
 * Expands the first VideoInfo of a list into one VideoInfo per search result found for its URL.
 * load starts a SearchTask for the first item's URL on a new thread and gives it a listener. The
 * listener chooses between the original list, a set of copies built from the results, or null, and
 * passes that choice to the callback. notifyCallback skips a null callback.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ResultLoader {

    private static final String TAG = StringDecoder.decryptString("");

    public final void load(List<VideoInfo> items, Callback callback) {
        final String firstUrl;
        // A null or empty list reports null to the callback at once, without starting a thread.
        if (items == null || items.size() == 0) {
            notifyCallback(null, callback);
            return;
        }
        firstUrl = items.get(0).url;
        ResultListener resultListener = new ResultListener() {
            public final void onResults(List<SearchResult> list) {
                // A search with no results also reports null, not the original items.
                if (list == null || list.size() <= 0) {
                    ResultLoader.notifyCallback(null, callback);
                    return;
                }
                List arrayList = new ArrayList(list.size());
                boolean valid = StringHelper.isValid(list.get(0).url);
                // The original list is kept when the first result points back to the same URL or
                // fails StringHelper.isValid. In the invalid case the caller's list loses its
                // first item when others remain, so three items become two, while a single item
                // stays.
                if (TextUtils.equals(list.get(0).url, firstUrl) || !valid) {
                    if (!valid && items.size() > 1) {
                        items.remove(0);
                    }
                    ResultLoader.notifyCallback(items, callback);
                    return;
                }
                VideoInfo videoInfo = items.get(0);
                for (int i = 0; i < list.size(); i++) {
                    Log.i(TAG, StringDecoder.decryptString("")
                            + list.get(i).url + StringDecoder.decryptString("")
                            + list.get(i).resolution + StringDecoder.decryptString("")
                            + list.get(i).quality);
                    // Each result becomes a copy of item 0 with its URL and resolution replaced.
                    // For example, results at 720 and 360 yield two copies of item 0, and the rest
                    // of items is left out.
                    VideoInfo item = new VideoInfo(videoInfo);
                    item.url = list.get(i).url;
                    item.resolution = list.get(i).resolution;
                    arrayList.add(item);
                }
                ResultLoader.notifyCallback(arrayList, callback);
            }
        };
        SearchTask searchTask = new SearchTask();
        searchTask.listener = resultListener;
        new Thread(new SearchTask2(searchTask, firstUrl)).start();
    }

    private static void notifyCallback(List<VideoInfo> result, Callback callback) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public interface Callback {
        void onResult(List<VideoInfo> list);
    }
}
