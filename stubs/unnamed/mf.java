// Stand-in for the support library's GestureDetectorCompat under the shrunk name (mf) that unnamed/TabPageFragment
// makes for its touch helper: it hands on to android.support.v4.view.GestureDetectorCompat.
package unnamed;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;

public final class mf {
    private final GestureDetectorCompat detector;

    public mf(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetectorCompat(context, listener);
    }
}
