package defPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import ui.HistoryContainer;
import unnamed.CloudConfigTest;
import unnamed.ServiceHandler;
import unnamed.SuggestionClient;
import unnamed.SuggestionData;

/**
 * The engine picker that Settings opens lists the engines that ship with the app, and the
 * second one picked is kept and shown in Settings; typed words are searched with it and kept in the search panel's
 * history; while typing, the words go to the suggestion address that the synced config gives (the request then
 * stops at its hidden HTTP method, which OkHttp refuses); a page marked as a favorite in the history list is kept
 * among the saved pages; Clear in the history list empties the browsing history. The suggestion grid empties when
 * no suggestions come.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivitySearchHistoryTest {
    @Test
    public void typedWordsAreSuggestedSearchedKeptAndHistoryCleared() throws Exception {
        CloudConfigTest.syncServed(address -> "{\"main\":{\"us\":\"" + address + "/suggest?q=%s&hl=%s\"}}", "us");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as on a phone: a bar left has no focus
        MainActivity activity = MainActivityBrowseTest.start(new Intent());
        SettingsActivity settings = MainActivityMenuTest.openSettings(activity);
        settings.findViewById(R.id.settings_user).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        DmsSelectActivity picker = Robolectric.buildActivity(DmsSelectActivity.class, opened).setup().get();
        ListView engines = picker.findViewById(R.id.dms_list);
        assertEquals(3, engines.getAdapter().getCount());
        engines.performItemClick(null, 1, 1);
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get(); // back in Settings
        ArrayList<View> shown = new ArrayList<>();
        settings.findViewById(R.id.settings_user).findViewsWithText(shown, "Bing", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());

        List<Throwable> stops = Collections.synchronizedList(new ArrayList<Throwable>());
        SuggestionClient.getInstance(activity).handler.getLooper().getThread().setUncaughtExceptionHandler((t, e) -> stops.add(e));

        EditText bar = (EditText) activity.findViewById(unnamed.R.id.url_input);
        bar.requestFocus();
        bar.setText("two words");
        CacheCleanTest.waitFor(() -> !stops.isEmpty());
        assertEquals("method.length() == 0", stops.get(0).getMessage());
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        WebView view = MainActivityBrowseTest.currentPager(activity).getCurrentView();
        assertEquals("https://www.bing.com/search?q=two+words", shadowOf(view).getLastLoadedUrl());
        // A page visited before: the browser leaves out of the history the addresses that start with a hidden
        // prefix, which every address does, so the visit is sent to the history's worker as the browser would.
        ServiceHandler.getInstance().handler.obtainMessage(1, new String[]{"http://127.0.0.1:1/found", "Found"}).sendToTarget();
        CacheCleanTest.waitFor(() -> ServiceHandler.getInstance().getHistory().size() == 1);

        bar.requestFocus();
        SearchSuggestView panel = (SearchSuggestView) activity.findViewById(unnamed.R.id.search_suggest);
        ListView words = (ListView) panel.findViewById(R.id.history_list);
        assertEquals("two words", ((TextView) words.getAdapter().getView(0, null, words)).getText().toString());
        assertEquals("Found", ((TextView) words.getAdapter().getView(1, null, words)).getText().toString());

        // The history list, as the main screen's history control opens it.
        Intent list = new Intent(activity, MediaPickerActivity.class).putExtra(MediaPickerActivity.EXTRA_INDEX, 1);
        MediaPickerActivity historyList = Robolectric.buildActivity(MediaPickerActivity.class, list).setup().get();
        HistoryContainer history = (HistoryContainer) historyList.findViewById(R.id.history_container);
        assertEquals(1, history.getDataListCount());
        // Its menu's favorite row keeps the page among the saved pages.
        history.adapter.getChildView(0, 0, true, null, history).findViewById(R.id.popup).performClick();
        ArrayList<View> favorite = new ArrayList<>();
        history.adapter.popupMenu.getContentView().findViewsWithText(favorite,
                historyList.getString(R.string.item_menu_favorite), View.FIND_VIEWS_WITH_TEXT);
        favorite.get(0).performClick();
        CacheCleanTest.waitFor(() -> ServiceHandler.getInstance().getSecondCount() == 1);
        assertTrue(ServiceHandler.getInstance().getHistory().get(0).favorite);
        historyList.findViewById(R.id.action_clear).performClick();
        ArrayList<View> yes = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(yes, historyList.getString(R.string.button_yes), View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
        CacheCleanTest.waitFor(() -> ServiceHandler.getInstance().getHistory().isEmpty());
        assertEquals(0, history.getDataListCount());
        assertTrue(ServiceHandler.getInstance().getHistory().isEmpty());
    }

    /** Lays the search panel's suggestion grid out on a phone-sized area and counts the rows it shows. */
    private static int shownSuggestions(SuggestionGridView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return ((RecyclerView) grid.findViewById(R.id.recycler_view)).getChildCount();
    }

    @Test
    public void suggestionGridEmptiesWhenNoSuggestionsCome() {
        MainActivity activity = MainActivityBrowseTest.start(new Intent());
        SuggestionGridView grid = (SuggestionGridView) activity.findViewById(R.id.suggestion_grid);
        SuggestionData.Suggestion one = new SuggestionData.Suggestion();
        one.title = "one";
        grid.setSuggestions(Arrays.asList(one));
        assertEquals(1, shownSuggestions(grid));
        grid.setSuggestions(null);
        assertEquals(0, shownSuggestions(grid));
        MainActivityControlsTest.close(activity);
    }
}
