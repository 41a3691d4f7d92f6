package unnamed;

import android.app.Activity;

public class TrackedActivity extends Activity {
}
