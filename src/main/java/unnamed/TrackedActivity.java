package unnamed;

/** The base of the browser's main screens (start, onboarding, main, splash, privacy, web pages). */
public class TrackedActivity extends BaseActivity {
}
