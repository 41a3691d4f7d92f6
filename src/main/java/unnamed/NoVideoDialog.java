/*
 * A dialog fragment that shows a message inside a GuideOverlayView and is controlled through
 * static calls that all use one fragment tag. show stores the message in a static field shared by
 * every instance, then adds a fresh fragment in place of any fragment already under the tag.
 * onViewCreated passes that stored text to the overlay. The overlay's dismiss callback, the back
 * key and the static dismiss each remove the fragment. Helper holds the lookup-and-dismiss logic
 * shared by the static dismiss and the overlay callback. Child views are looked up once and cached
 * by id until the view is destroyed.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.HashMap;

import defPackage.GuideOverlayView;

public final class NoVideoDialog extends BaseDialogFragment {

    private static final String TAG = StringDecoder.decryptString("");
    public static final Helper helper = new Helper((byte) 0);
    /**
     * Static, so whatever text the latest show call stored is what any later onViewCreated
     * displays.
     */
    private static String message = "";
    /**
     * Maps a view id to its view. findCachedView fills it lazily and onDestroyView clears it.
     */
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Preconditions2.checkParameterNotNull(inflater, StringDecoder.decryptString(""));
        return inflater.inflate(2131427451, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Preconditions2.checkParameterNotNull(view, StringDecoder.decryptString(""));
        super.onViewCreated(view, savedInstanceState);
        ((GuideOverlayView) findCachedView(R.id.view_no_video_tip)).showGuide(message);
        ((GuideOverlayView) findCachedView(R.id.view_no_video_tip))
                .setOnDisClick(new GuideOverlayView.DismissListener() {
                    @Override
                    public final void onDismiss() {
                        Helper helper = NoVideoDialog.helper;
                        Context context = NoVideoDialog.this.getContext();
                        if (context == null) {
                            Preconditions2.fail();
                        }
                        Preconditions2.checkNotNull(context, StringDecoder.decryptString(""));
                        // Dismisses whichever fragment is registered under TAG, found through the
                        // tag lookup, rather than dismissing this instance directly.
                        Helper.dismiss(context);
                    }
                });
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Key code 4 is the back key, and it dismisses the dialog with state loss
                    // allowed. Returning true for every key marks all key events as consumed, so
                    // no other key reaches the dialog.
                    if (keyCode == 4) {
                        NoVideoDialog.this.dismissAllowingStateLoss();
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog exists. The null checks on the dialog and on its window come
        // before the window background is replaced.
        Dialog dialog = getDialog();
        Preconditions2.checkNotNull(dialog, StringDecoder.decryptString(""));
        Window window = dialog.getWindow();
        if (window == null) {
            Preconditions2.fail();
        }
        window.setBackgroundDrawableResource(17170445);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((GuideOverlayView) findCachedView(R.id.view_no_video_tip)).dismissDialog();
        // Clearing drops references to views from the destroyed hierarchy. The overlay is
        // dismissed first, while its view can still be found through the cache.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the cached view for id i, otherwise searches getView() and caches what it finds.
     * With no root view it returns null without caching. A search that finds nothing stores null,
     * and a null entry is searched again on the next call.
     */
    private View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        view = root.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    /**
     * Only a BaseActivity context adds a fragment; any other context just updates message.
     * Removing the old tagged fragment in the same transaction keeps this path to at most one
     * under TAG. commit only schedules the transaction, so the message assigned right after it is
     * in place when the new view is built on the main thread.
     */
    public static final void show(Context context, String str) {
        Preconditions2.checkParameterNotNull(context, StringDecoder.decryptString(""));
        Preconditions2.checkParameterNotNull(str, StringDecoder.decryptString(""));
        BaseActivity activity = (BaseActivity) (!(context instanceof BaseActivity) ? null : context);
        if (activity != null) {
            FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
            Preconditions2.checkNotNull(beginTransaction, StringDecoder.decryptString(""));
            Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(TAG);
            if (findFragmentByTag != null) {
                beginTransaction.remove(findFragmentByTag);
            }
            beginTransaction.add(new NoVideoDialog(), TAG);
            beginTransaction.commit();
        }
        message = str;
    }

    /**
     * Any context that is not a BaseActivity gives false. Otherwise the result is whether the
     * fragment manager holds a fragment under TAG.
     */
    public static final boolean isShowing(Context context) {
        Preconditions2.checkParameterNotNull(context, StringDecoder.decryptString(""));
        BaseActivity activity = (BaseActivity) (!(context instanceof BaseActivity) ? null : context);
        if (activity == null) {
            return false;
        }
        Preconditions2.checkNotNull(activity.getSupportFragmentManager().beginTransaction(), StringDecoder.decryptString(""));
        return activity.getSupportFragmentManager().findFragmentByTag(TAG) != null;
    }

    public static final void dismiss(Context context) {
        Helper.dismiss(context);
    }

    public static final class Helper {
        private Helper() {
        }

        public Helper(byte b) {
            this();
        }

        /**
         * Dismisses only when the context is a BaseActivity and the fragment under TAG is a
         * BaseDialogFragment. If any of these is missing, nothing changes.
         */
        public static void dismiss(Context context) {
            Preconditions2.checkParameterNotNull(context, StringDecoder.decryptString(""));
            BaseActivity activity = (BaseActivity) (!(context instanceof BaseActivity) ? null : context);
            if (activity != null) {
                Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(TAG);
                if (findFragmentByTag != null) {
                    BaseDialogFragment baseDialogFragment = (BaseDialogFragment) (!(findFragmentByTag instanceof BaseDialogFragment) ? null : findFragmentByTag);
                    if (baseDialogFragment != null) {
                        baseDialogFragment.dismiss();
                    }
                }
            }
        }
    }
}
