/*
 * Asks the lookup service for the versions of a video, using AppConfig2's apiUrl with the encoded
 * video address appended, and hands the parsed list to the listener on the main thread. search
 * blocks on the network, so it must run off the main thread, as SearchTask2 does.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/** The video lookup: asks the app's lookup service (AppConfig2.apiUrl) which versions of a found video it serves. */
public final class SearchTask {
    public ResultListener listener;

    public void search(String url) {
        List<SearchResult> results = null;
        try {
            Request request = new Request.Builder().url(AppConfig2.getInstance().apiUrl + Uri.encode(url)).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (response.isSuccessful()) {
                    results = parse(response.body().string());
                }
            }
        } catch (Exception e) {
            // no address, no connection or no readable answer: nothing found
        }
        // The listener gets null when the call failed or was not successful, and an empty list
        // when the service answered with an empty array.
        final List<SearchResult> found = results;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResults(found);
                }
            }
        });
    }

    private static List<SearchResult> parse(String body) throws Exception {
        // An element that is not a JSON object throws, and the whole answer then counts as nothing
        // found; a missing field reads as an empty string.
        JSONArray array = new JSONArray(body);
        List<SearchResult> results = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            SearchResult result = new SearchResult();
            result.url = object.optString("url");
            result.resolution = object.optString("resolution");
            result.quality = object.optString("quality");
            results.add(result);
        }
        return results;
    }
}
