package defPackage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Message;
import android.widget.ListView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppUtils;
import unnamed.BrowserCallbackSource;
import unnamed.ContextInitializer;
import unnamed.TransferItem;

/** Job 6: the search panel offers the searched words and the server's suggestions; a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class SearchSuggestViewTest {

    static BrowserCallbackSource recorder(final List<String> opened) {
        return (BrowserCallbackSource) Proxy.newProxyInstance(BrowserCallbackSource.class.getClassLoader(),
                new Class<?>[]{BrowserCallbackSource.class}, (proxy, method, args) -> {
                    if (method.getName().equals("submitUrl")) {
                        opened.add((String) args[0]);
                    }
                    return null;
                });
    }

    @Test
    public void searchedWordsAndSuggestionsAreOfferedAndOpened() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextInitializer.init(activity);
        AppUtils.saveSearchHistory("old words", false);
        SearchSuggestView view = new SearchSuggestView(activity, null);
        List<String> opened = new ArrayList<>();
        view.setUiController(recorder(opened));

        ListView history = (ListView) view.findViewById(R.id.history_list);
        assertEquals(1, history.getAdapter().getCount());
        history.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList("old words"), opened);

        Message.obtain(view.handler, 2, Arrays.asList(new TransferItem("new word"))).sendToTarget();
        ShadowLooper.idleMainLooper();
        ListView suggestions = (ListView) view.findViewById(R.id.suggestion_list);
        suggestions.getAdapter().getView(0, null, suggestions).performClick();
        assertEquals(Arrays.asList("old words", "new word"), opened);
        assertEquals(2, new SearchSuggestView(activity, null).historyAdapter.getCount());
    }
}
