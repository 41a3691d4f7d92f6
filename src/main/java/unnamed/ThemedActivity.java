package unnamed;

import android.content.Context;
import android.os.Bundle;

/** The base of the secondary screens (settings, cache clean, pickers...): they reach the application context as appContext. */
public class ThemedActivity extends BaseActivity {
    protected Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
    }
}
