package unnamed;

import android.support.v4.app.FragmentActivity;

/** The base of the app's screens: the support library's fragment host (getSupportFragmentManager). */
public class BaseActivity extends FragmentActivity {
}
