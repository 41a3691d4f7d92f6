package unnamed;

/** The base of the full-screen splash screen. */
public class CompatBaseActivity extends BaseActivity {
}
