package unnamed;

import android.app.Activity;

public class CompatBaseActivity extends Activity {
}
