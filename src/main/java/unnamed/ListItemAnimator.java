package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/** Item animator of the suggestion grid. */
public final class ListItemAnimator extends DefaultItemAnimator {
}
