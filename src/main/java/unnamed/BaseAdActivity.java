package unnamed;

import android.app.Activity;

/**
 * Base of the screen an ad network opens its full-screen ad in.
 */
public class BaseAdActivity extends Activity {
}
