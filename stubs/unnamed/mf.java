// Stand-in for the support library's GestureDetectorCompat (shrunk name mf); it hands on to GestureDetectorCompat.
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
