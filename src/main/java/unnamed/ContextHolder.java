package unnamed;

import android.content.Context;

/** A context handed to work that outlives the screen that starts it. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
