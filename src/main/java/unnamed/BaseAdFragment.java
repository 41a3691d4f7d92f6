/*
 * Inflates the subclass layout, resets readiness and hands the view to the subclass's bindViews,
 * then registers itself with the controller's host activity. isCancelled reports true until a
 * subclass sets adReady. getTargetKeywords splits the pool-order setting, and does so only in
 * KEYWORD_ORDER mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment for ad display within the fullscreen window.
 *
 * <p>Provides lifecycle hooks and utility methods for subclasses to populate
 * the ad view with appropriate content.</p>
 *
 */
public abstract class BaseAdFragment extends Page implements Cancelable {
    public static final String TAG = StringDecoder.decryptString("");
    /**
     * Set by subclasses when their ad is clicked.
     */
    boolean finishRequested;
    protected boolean adReady;

    public abstract int getLayoutId();

    public abstract void bindViews(View view);

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(getLayoutId(), null);
        // Reset before bindViews so each new view starts not ready.
        adReady = false;
        bindViews(view);
        FullscreenHost adActivity = InterstitialController.getInstance(view.getContext().getApplicationContext()).getAdActivity();
        // Registration happens after bindViews, including when bindViews has already asked to
        // finish the activity.
        if (adActivity != null) adActivity.setAd(this);
        return view;
    }

    public final void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            // Skips a second finish call when the activity is already finishing.
            if (activity.isFinishing()) return;
            activity.finish();
        }
    }

    @Override
    public final boolean isCancelled() {
        return !adReady;
    }

    public final String[] getTargetKeywords(Context context) {
        AdType mode = AdSettings2.getInstance(getContext()).getMode();
        if (mode == AdType.KEYWORD_ORDER) {
            String token = AdSettings2.getInstance(context).getPoolOrder();
            try {
                // Any failure, such as a null order setting, is swallowed and falls through to
                // null, which subclasses treat as the default queue order.
                return token.split(StringDecoder.decryptString(""));
            } catch (Exception ignore) {
            }
        }
        return null;
    }
}
