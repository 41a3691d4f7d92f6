package defPackage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppUtils;
import unnamed.TransferItem;

/**
 * Job 6: the search panel of the bar shows the words searched before and the suggestions that came for the typed
 * text; tapping one searches it in the current tab, and the searched words are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivitySearchHistoryTest {
    @Test
    public void searchedWordsAndSuggestionsAreShownAndUsed() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppUtils.saveSearchHistory("old words", false);
        MainActivity activity = MainActivityBrowseTest.start(new Intent());
        MainActivityBrowseTest.useLocalSearchEngine(activity);

        EditText bar = (EditText) activity.findViewById(unnamed.R.id.url_input);
        bar.requestFocus();
        SearchSuggestView panel = (SearchSuggestView) activity.findViewById(unnamed.R.id.search_suggest);
        ListView history = (ListView) panel.findViewById(R.id.history_list);
        assertEquals("old words", ((TextView) history.getAdapter().getView(0, null, history)).getText().toString());
        history.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivityBrowseTest.SEARCH + "old+words",
                shadowOf(MainActivityBrowseTest.currentPager(activity).getCurrentView()).getLastLoadedUrl());

        bar.requestFocus();
        bar.setText("new");
        Message.obtain(panel.handler, 2, Arrays.asList(new TransferItem("new word"))).sendToTarget();
        ShadowLooper.idleMainLooper();
        ListView suggestions = (ListView) panel.findViewById(R.id.suggestion_list);
        suggestions.getAdapter().getView(0, null, suggestions).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivityBrowseTest.SEARCH + "new+word",
                shadowOf(MainActivityBrowseTest.currentPager(activity).getCurrentView()).getLastLoadedUrl());
        assertEquals(2, new SearchSuggestView(activity, null).historyAdapter.getCount());
    }
}
