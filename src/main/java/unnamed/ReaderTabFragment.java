/*
 * Concrete tab page that lists the page model's tabs and keeps the line indicator in step with the
 * first fully visible item. getItems feeds refreshAdapter in the base class, and isEmpty reads the
 * model's tabs, not the adapter's copy. updateLineIndicator writes the position and count straight
 * into the indicator view and picks one of two paint colours by the host's alternateColor flag.
 * resetState clears the hidden position and, outside landscape, clears the host's leaving state.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;

import defPackage.LineIndicatorView;
import defPackage.TabbedPanelView;

import java.util.ArrayList;
import java.util.List;

public final class ReaderTabFragment extends TabPageFragment {

    private static final String tag = StringDecoder.decryptString("");
    
    @Override
    public List<PageItem> getItems() {
        if (pageModel == null) {
            // Before setup there is no model, so a fresh empty list is returned and isEmpty is
            // true.
            return new ArrayList<>();
        }
        // Returned as is; the base refreshAdapter copies it into its own list.
        return pageModel.tabs;
    }

    @Override
    public boolean isEmpty() {
        return getItems().size() == 0;
    }

    @Override
    public void updateLineIndicator() {
        // layoutManager only exists after onCreateView, which is when viewCreated is set.
        if (viewCreated) {
            TabbedPanelView viewHost = this.indicatorHost;
            // This is -1 (NO_POSITION) when no item is fully visible, and it is passed on
            // unchanged.
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            int size = items.size();
            // 0 is View.VISIBLE.
            viewHost.lineIndicator.setVisibility(0);
            LineIndicatorView panel = viewHost.lineIndicator;
            boolean flag = viewHost.alternateColor;
            panel.position = position;
            panel.count = size;
            panel.dirty = false;
            if (flag) {
                panel.paint.setColor(Color.parseColor(StringDecoder.decryptString("")));
            } else {
                panel.paint.setColor(Color.parseColor(StringDecoder.decryptString("")));
            }
            // Forces a redraw so the new position, count and colour show.
            panel.invalidate();
        }
    }

    @Override
    public void resetState() {
        hiddenPosition = -1;
        // In landscape it returns early and leaves the host's leaving state as it is.
        if (indicatorHost.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        indicatorHost.setLeaving(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        loader = null;
    }
}
