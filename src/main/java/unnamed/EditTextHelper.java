/*
 * Holds one app-wide theme and paints views with its colours: startColor for title bars and the
 * status bar, textColor for texts, menuColor for icons and secondary texts, and endColor for
 * backgrounds. Every colour call first asks custom(), which prefers currentTheme over theme and
 * returns null for no theme or a default one; views are then left untouched. Many methods are just
 * other names for attach, applyTheme and dim. The theme must be set before these calls, because
 * nothing here repaints views later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsarex.bean.ThemeBaseInfo;

/** Applies the app's custom theme colours to title bars, the status bar, texts, icons and panels. */
public final class EditTextHelper {
    private static EditTextHelper instance;
    public final Context context;
    /** The theme in use; null or default: the layouts' own colours. */
    public ThemeBaseInfo theme;
    public ThemeBaseInfo currentTheme;

    private EditTextHelper(Context context) {
        // Falls back to the given context when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized EditTextHelper getInstance(Context context) {
        if (instance == null) {
            instance = new EditTextHelper(context);
        }
        return instance;
    }

    public static EditTextHelper get(Context context) {
        return getInstance(context);
    }

    public static EditTextHelper of(Context context) {
        return getInstance(context);
    }

    public static EditTextHelper from(Context context) {
        return getInstance(context);
    }

    private ThemeBaseInfo custom() {
        // currentTheme wins when it is set; theme is used only when currentTheme is null.
        ThemeBaseInfo t = currentTheme != null ? currentTheme : theme;
        return t == null || t.isDefault ? null : t;
    }

    // ---- screens

    /** Colours the screen's status bar with the theme. */
    public static void attach(Activity activity) {
        // Static, so it goes through the singleton to read the theme.
        ThemeBaseInfo t = getInstance(activity).custom();
        if (t != null) {
            activity.getWindow().setStatusBarColor(t.startColor);
        }
    }

    public static void setup(Activity activity) {
        attach(activity);
    }

    public void attachTo(Activity activity) {
        attach(activity);
    }

    public void register(Activity activity) {
        attach(activity);
    }

    public void applyTheme(Activity activity) {
        attach(activity);
    }

    public void showHint(Activity activity) {
        attach(activity);
    }

    /** Colours a title bar and the screen's status bar with the theme. */
    public void attach(View titleBar, Activity activity) {
        ThemeBaseInfo t = custom();
        if (t != null && titleBar != null) {
            titleBar.setBackgroundColor(t.startColor);
        }
        attach(activity);
    }

    public void applyTheme(View titleBar, Activity activity) {
        attach(titleBar, activity);
    }

    public void showHint(View titleBar, Activity activity) {
        attach(titleBar, activity);
    }

    public void attachListener(View titleBar, Activity activity) {
        attach(titleBar, activity);
    }

    // ---- views

    /** A text takes the theme's text colour; an icon its menu colour. */
    public void applyTheme(View view) {
        ThemeBaseInfo t = custom();
        if (t == null || view == null) {
            return;
        }
        // Text views are checked first, and a view that is neither text nor image is left as it
        // is. SRC_IN paints an image fully in menuColor while keeping its shape and transparency.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(t.textColor);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(t.menuColor, PorterDuff.Mode.SRC_IN);
        }
    }

    public void attach(View view) {
        applyTheme(view);
    }

    public void applyStyle(TextView view) {
        applyTheme(view);
    }

    /**
     * With themed false, the view keeps its layout colours.
     */
    public void applyStyle(TextView view, boolean themed) {
        if (themed) {
            applyTheme(view);
        }
    }

    public void applyTextColor(TextView view) {
        applyTheme(view);
    }

    public void applyTint(ImageView view) {
        applyTheme(view);
    }

    /**
     * Texts get the menu colour rather than the text colour; any other view gets the background
     * colour.
     */
    public void applySecondaryTheme(View view) {
        ThemeBaseInfo t = custom();
        if (t != null && view instanceof TextView) {
            ((TextView) view).setTextColor(t.menuColor);
        } else if (t != null && view != null) {
            view.setBackgroundColor(t.endColor);
        }
    }

    public void applyBackground(View view) {
        ThemeBaseInfo t = custom();
        if (t != null && view != null) {
            view.setBackgroundColor(t.endColor);
        }
    }

    public void applyListStyle(View list) {
        applyBackground(list);
    }

    // ---- icons

    private static void dim(View icon, boolean dimmed) {
        if (icon != null) {
            // Half alpha marks a dimmed icon. The alpha is set even when no theme is in use, so
            // undoing it needs a call with false.
            icon.setAlpha(dimmed ? 0.5f : 1f);
        }
    }

    public void setDefaultIcon(boolean dimmed, ImageView icon) {
        dim(icon, dimmed);
    }

    public void applyIconStyle(boolean dimmed, ImageView icon) {
        dim(icon, dimmed);
    }

    public void tintIcon(ImageView icon, boolean dimmed) {
        // Tint and dim are independent: a themed icon can also be dimmed, and without a theme only
        // the alpha changes.
        applyTheme(icon);
        dim(icon, dimmed);
    }

    public void applyImageStyle(ImageView icon, boolean dimmed) {
        applyTheme(icon);
        dim(icon, dimmed);
    }
}
