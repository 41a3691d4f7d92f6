package unnamed;

import android.content.Context;
import android.os.Bundle;

/** The base of the secondary screens (settings, cache clean, pickers...): they reach the application context as appContext. */
public class ThemedActivity extends BaseActivity {
    public Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initContent();
    }

    @Override
    public void finish() {
        releaseResources();
        super.finish();
    }

    /** Called once the screen is built: a screen prepares what it shows on leaving (e.g. an ad). */
    public void initContent() {
    }

    /** Called as the screen is left. */
    public void releaseResources() {
    }
}
