// Stand-in for the support library's recyclerview R (shrunk name ow; ow.a is R.dimen); it hands on to that R.
package unnamed;

public final class ow {
    public static final class a {
        public static final int item_touch_helper_swipe_escape_velocity =
                android.support.v7.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity;
        public static final int item_touch_helper_swipe_escape_max_velocity =
                android.support.v7.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity;
    }
}
