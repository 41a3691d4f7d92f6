// Stand-in for the support library's recyclerview R under the shrunk name (ow; ow.a is R.dimen) that
// unnamed/TabPageFragment reads: it hands on to android.support.v7.recyclerview.R.
package unnamed;

public final class ow {
    public static final class a {
        public static final int item_touch_helper_swipe_escape_velocity =
                android.support.v7.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity;
        public static final int item_touch_helper_swipe_escape_max_velocity =
                android.support.v7.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity;
    }
}
