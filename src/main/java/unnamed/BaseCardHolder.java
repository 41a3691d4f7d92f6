/*
 * Shows a subclass's card as an untitled dialog with a transparent window. showAt calls
 * createView, sets the view as the dialog's content, then calls bindViews, and places the window's
 * top-left corner just below the anchor. dismiss closes the dialog and drops it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** A card menu: the card's view shown in a dialog under the view it was opened from. */
public abstract class BaseCardHolder {
    protected final Context context;
    protected final Activity activity;
    protected String tag;
    protected Dialog holder;

    public BaseCardHolder(Context context) {
        // Uses the context as the activity only when it is one; otherwise the dialog is built on
        // the plain context.
        this(context, context instanceof Activity ? (Activity) context : null, 0);
    }

    /** kind: the kind of card (2: the browser's menu cards); all are shown the same way. */
    public BaseCardHolder(Context context, Activity activity, int kind) {
        // kind is not stored.
        this.context = context;
        this.activity = activity;
    }

    public abstract View createView();

    public abstract void bindViews();

    public final void showAt(View anchor) {
        holder = new Dialog(activity != null ? activity : context);
        holder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        holder.setContentView(createView());
        holder.setCanceledOnTouchOutside(true);
        // Runs after setContentView so that subclasses can find their views in the dialog.
        bindViews();
        Window window = holder.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            WindowManager.LayoutParams params = window.getAttributes();
            // With TOP|START gravity, x and y are offsets from the top-left. Example: an anchor at
            // (40, 100) that is 48 px tall puts the card at (40, 148).
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0];
            params.y = location[1] + anchor.getHeight();
            window.setAttributes(params);
        }
        holder.show();
    }

    public final void dismiss() {
        if (holder != null) {
            holder.dismiss();
            holder = null;
        }
    }
}
