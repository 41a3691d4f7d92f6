/*
 * A base fragment that inflates one layout and reuses it whenever the view is created again, then
 * hands it to the subclass's initViews for setup. On each resume it sets the status bar colour. On
 * each onPause2 it reports the pause to ActivityTracker. It keeps the host context from attach
 * until detach.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Page {
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window.
     */
    public Context hostContext;
    protected View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_layout, container, false);
        } else {
            // A view can have only one parent, and Android throws when a child that already has
            // one is added again, so the cached view is first detached from its old parent.
            ViewGroup root = (ViewGroup) rootView.getParent();
            if (root != null) {
                root.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragmentActivity activity = getHostActivity();
        if (activity != null) {
            ColorUtils.setStatusBarColor(activity, getResources().getColor(R.color.toolbar_bg));
        }
    }

    @Override
    public void onPause2() {
        super.onPause2();
        FragmentActivity activity = getHostActivity();
        if (activity != null) {
            ActivityTracker.getInstance().onPaused(activity);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        hostContext = null;
    }

    /**
     * The same cached root can be passed in again each time the view is recreated.
     */
    protected abstract void initViews(View root);

    @Override
    public final void onStop() {
        super.onStop();
    }
}
