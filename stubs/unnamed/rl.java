// Stand-in for the support library's DefaultItemAnimator (shrunk name rl); it is DefaultItemAnimator itself.
package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

public class rl extends DefaultItemAnimator {
}
