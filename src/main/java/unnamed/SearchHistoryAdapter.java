/*
 * Feeds a list view under the search bar with the stored search words followed by visited pages.
 * The words are kept as a JSON array in private preferences; saveWord writes them and loadWords
 * reads them. reload joins the words with the history from ServiceHandler and refreshes the list.
 * getView shows each entry's text, or its address when the text is empty.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** The searched words and the visited pages (newest first) with the clipboard entry, shown under the search bar. */
public final class SearchHistoryAdapter extends BaseAdapter {
    private static final String PREFS = "search_history";
    private static final int MAX_WORDS = 20;
    private final Context context;
    public List<SearchHistoryItem> items = new ArrayList<>();
    public List<SearchHistoryItem> allItems = new ArrayList<>();
    public SearchHistoryItem clipboardItem;
    public BrowserCallbackSource uiController;

    public SearchHistoryAdapter(Context context) {
        // Keeping the application context avoids holding a short-lived context; the same context
        // is later used to inflate the rows.
        this.context = context.getApplicationContext();
        reload();
    }

    /** Reads the kept words and the visited pages anew. */
    public void reload() {
        allItems = new ArrayList<>();
        for (String word : loadWords(this.context)) {
            SearchHistoryItem item = new SearchHistoryItem();
            item.text = word;
            // Words are added first as type 3 and pages after them as type 1, so words always head
            // the list.
            item.type = 3;
            allItems.add(item);
        }
        // The history is read from the database on the calling thread.
        List<HistoryItem> visited = ServiceHandler.getInstance().getHistory();
        // MAX_WORDS also caps the visited pages, so the list holds at most 20 words plus 20 pages.
        for (int i = 0; i < visited.size() && i < MAX_WORDS; i++) {
            SearchHistoryItem item = new SearchHistoryItem();
            item.url = visited.get(i).url;
            item.text = visited.get(i).title;
            item.type = 1;
            allItems.add(item);
        }
        // items starts as a separate copy, so changing it leaves allItems whole.
        items = new ArrayList<>(allItems);
        notifyDataSetChanged();
    }

    static List<String> loadWords(Context context) {
        List<String> words = new ArrayList<>();
        try {
            // A missing entry reads as "[]" and gives no words; a parse error keeps whatever words
            // were read before it.
            JSONArray array = new JSONArray(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREFS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (Exception e) {
        }
        return words;
    }

    /** Puts the word first in the stored search history. */
    public static void saveWord(Context context, String word) {
        if (context == null || TextUtils.isEmpty(word)) {
            return;
        }
        List<String> words = loadWords(context);
        // Removing the word before inserting it at 0 moves a repeated word to the front: ["b","a"]
        // plus "a" gives ["a","b"]. The list is then cut to 20 words.
        words.remove(word);
        words.add(0, word);
        JSONArray array = new JSONArray();
        for (int i = 0; i < words.size() && i < MAX_WORDS; i++) {
            array.put(words.get(i));
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(PREFS, array.toString()).apply();
    }

    public SearchHistoryItem getEntry(int position) {
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        SearchHistoryItem item = getEntry(position);
        ((TextView) view).setText(item == null ? "" : (TextUtils.isEmpty(item.text) ? item.url : item.text));
        return view;
    }
}
