package unnamed;

import android.app.Activity;

/**
 * The base of the app's screens. Its users also reach the support library's fragment host through it
 * (getSupportFragmentManager); that part waits for the fragment library.
 */
public class BaseActivity extends Activity {
}
