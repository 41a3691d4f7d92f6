/*
 * Removes click listeners and clickability from a view and, recursively, from every descendant; a
 * null view is ignored. It keeps only the application context of the non-null context it is given.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class ClickDisabler {
    private final Context context;

    public ClickDisabler(Context ctx) {
        ReflectUtil.checkNotNull(ctx);
        context = ctx.getApplicationContext();
    }

    public final void clearClicks(View view) {
        if (view != null) {
            view.setOnClickListener(null);
            view.setClickable(false);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    clearClicks(viewGroup.getChildAt(i));
                }
            }
        }
    }
}
