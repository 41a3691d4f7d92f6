/*
 * Click listener whose onClick does nothing; it only stores the ViewCollector it is given.
 */
package unnamed;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    final ViewCollector collector;

    public EmptyClickListener(ViewCollector collector) {
        this.collector = collector;
    }

     @Override
    public final void onClick(View v) {
    }
}
