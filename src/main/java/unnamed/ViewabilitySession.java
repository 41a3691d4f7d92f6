package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** A viewability measurement session over one ad view: its obstructions, started once, finished once. */
public class ViewabilitySession {
    private WeakReference<View> adView;
    private final List<View> obstructions = new ArrayList<View>();
    private boolean started;
    private boolean finished;

    public void registerAdView(View view) {
        adView = new WeakReference<View>(view);
    }

    public void addObstruction(View view) {
        if (!finished && !obstructions.contains(view)) {
            obstructions.add(view);
        }
    }

    public void start() {
        started = !finished && adView != null;
    }

    public void finish() {
        finished = true;
        obstructions.clear();
    }

    public boolean isActive() {
        return started && !finished && adView.get() != null;
    }
}
