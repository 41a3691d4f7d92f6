package unnamed;

import android.app.Activity;

public class ThemedActivity extends Activity {
}
