// Stand-in for the support library's DefaultItemAnimator under the shrunk name (rl) that unnamed/TabPageFragment
// makes: it is android.support.v7.widget.DefaultItemAnimator itself.
package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

public class rl extends DefaultItemAnimator {
}
