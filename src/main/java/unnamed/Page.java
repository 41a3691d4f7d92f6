package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The app's fragment: the support library's, with the app's own hooks (its view made without the saved state, its pause). */
public class Page extends Fragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public void onPause2() {
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause2();
    }
}
