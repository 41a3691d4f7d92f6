/*
 * A lazily created process-wide holder of the current query, its parameters, the result callback
 * and a dispatcher wired back to it. Only the application context is kept, so the singleton never
 * holds an Activity.
 */
package unnamed;

import android.content.Context;

/** Holds the current suggestion query and where its results go. */
public final class SuggestionManager {
    private static SuggestionManager instance;
    public Context context;
    public boolean enabled = true;
    public String query;
    public String requestParams;
    public SuggestionResultCallback resultCallback;
    public ResultDispatcher dispatcher;

    private SuggestionManager(Context context) {
        this.context = context.getApplicationContext();
        dispatcher = new ResultDispatcher();
        dispatcher.manager = this;
    }

    /**
     * The context of the first call creates the instance; later calls ignore their context.
     */
    public static synchronized SuggestionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SuggestionManager(context);
        }
        return instance;
    }
}
