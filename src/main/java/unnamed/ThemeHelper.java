package unnamed;

import android.content.Context;
import android.view.View;

/** Night mode on single views: a view shown at night is drawn half transparent. */
public final class ThemeHelper {
    private static ThemeHelper instance;

    private ThemeHelper() {
    }

    public static synchronized ThemeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeHelper();
        }
        return instance;
    }

    /** The screens that call this keep their layouts' own day colours. */
    public static void apply() {
    }

    public static void applyNightMode(View view, boolean nightMode) {
        if (view != null) {
            view.setAlpha(nightMode ? 0.5f : 1f);
        }
    }
}
