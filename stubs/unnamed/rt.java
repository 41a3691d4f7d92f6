// Stand-in for the support library's LinearSmoothScroller under the shrunk name (rt) that
// unnamed/PageSmoothScroller creates: it is android.support.v7.widget.LinearSmoothScroller itself.
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

public class rt extends LinearSmoothScroller {
    public rt(Context context) {
        super(context);
    }
}
