// Stand-in for the support library's LinearSmoothScroller (shrunk name rt); it is LinearSmoothScroller itself.
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

public class rt extends LinearSmoothScroller {
    public rt(Context context) {
        super(context);
    }
}
