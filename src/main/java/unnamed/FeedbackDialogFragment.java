/*
 * Shows a feedback dialog with two answer buttons and a close button, and offers static helpers to
 * show it, dismiss it and open the app's store page. showFeedbackFragment adds a new instance in a
 * fragment transaction after removing any fragment found under its tag, then stores the caller's
 * source string in a static field. onViewCreated wires the buttons through findCachedView, whose
 * id-to-view cache lasts until onDestroyView. Each button handler and the back key dismisses the
 * dialog, then writes preferences and tracks a click; the close paths also raise a stored counter
 * and store the current time.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import defPackage.WebViewActivity;

public final class FeedbackDialogFragment extends BaseDialogFragment {

    private static final String dialogTag = StringDecoder.decryptString("");
    /**
     * Shared instance through which the click handlers reach the static dismiss and store helpers.
     */
    public static final Companion COMPANION = new Companion((byte) 0);
    /**
     * Source string from the latest showFeedbackFragment call. It is static, so all instances
     * share it and it outlives any one dialog; it stays empty until the first show.
     */
    private static String showSource = "";
    /**
     * Maps view ids to found views; created on the first lookup and cleared in onDestroyView.
     */
    private HashMap cachedViews;

    public static final void setShowSource(String showSource) {
        FeedbackDialogFragment.showSource = showSource;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        /**
         * Does nothing unless context is itself a FragmentActivity, so an application or wrapped
         * context neither shows the dialog nor records source. The removal of the previously
         * tagged fragment and the add are committed in one transaction, so they take effect
         * together.
         */
        public static void showFeedbackFragment(Context context, String source) {
            Preconditions2.checkParameterIsNotNull(context, StringDecoder.decryptString(""));
            Preconditions2.checkParameterIsNotNull(source, StringDecoder.decryptString(""));
            FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (activity != null) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                Preconditions2.checkExpressionValueIsNotNull(transaction, StringDecoder.decryptString(""));
                Fragment previous = activity.getSupportFragmentManager().findFragmentByTag(StringDecoder.decryptString(""));
                if (previous != null) {
                    transaction.remove(previous);
                }
                transaction.add((Fragment) new FeedbackDialogFragment(), StringDecoder.decryptString(""));
                // commit() schedules the transaction rather than running it at once.
                transaction.commit();
                FeedbackDialogFragment.setShowSource(source);
            }
        }

        /**
         * Dismisses whatever the tag lookup finds, provided it is a BaseDialogFragment.
         * dismissAllowingStateLoss lets this run even after the activity has saved its state,
         * where a plain dismiss would throw.
         */
        public static void dismissFeedbackFragment(Context context) {
            Preconditions2.checkParameterIsNotNull(context, StringDecoder.decryptString(""));
            FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (activity != null) {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(StringDecoder.decryptString(""));
                if (fragment != null) {
                    BaseDialogFragment dialogFragment = fragment instanceof BaseDialogFragment ? (BaseDialogFragment) fragment : null;
                    if (dialogFragment != null) {
                        dialogFragment.dismissAllowingStateLoss();
                    }
                }
            }
        }

        /**
         * Starts a view intent for a decoded URI prefix joined with this app's package name, and
         * only when PackageChecker.check returns false for that package. Any exception, such as no
         * activity resolving the intent, is swallowed, so a failure is silent.
         */
        public static void openAppStore(Context context) {
            Preconditions2.checkParameterIsNotNull(context, StringDecoder.decryptString(""));
            try {
                String packageName = context.getPackageName();
                if (!PackageChecker.check(context, packageName)) {
                    Uri uri = Uri.parse(StringDecoder.decryptString("")
                            + context.getPackageName());
                    Intent intent = new Intent(StringDecoder.decryptString(""), uri);
                    intent.setPackage(packageName);
                    // The new-task flag lets startActivity succeed when context is not an
                    // activity.
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Preconditions2.checkParameterIsNotNull(inflater, StringDecoder.decryptString(""));
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.feed_back_dialog, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Preconditions2.checkParameterIsNotNull(view, StringDecoder.decryptString(""));
        super.onViewCreated(view, savedInstanceState);

        ((TextView) findCachedView(R.id.bad_feed_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(FeedbackDialogFragment.this.getContext(), WebViewActivity.class);
                FeedbackDialogFragment.this.startActivity(intent);
                Companion companion = COMPANION;
                Context context = FeedbackDialogFragment.this.getContext();
                // getContext() is null once the fragment is detached, and the handler then stops
                // here before dismissing.
                if (context == null) {
                    Preconditions2.throwNpe();
                }
                Preconditions2.checkExpressionValueIsNotNull(context, StringDecoder.decryptString(""));
                companion.dismissFeedbackFragment(context);

                Preferences.putBoolean(FeedbackDialogFragment.this.getContext(), StringDecoder.decryptString(""), false);
                Analytics.trackClick(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            }
        });
        ((TextView) findCachedView(R.id.good_feed_back)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Companion companion = COMPANION;
                Context context = FeedbackDialogFragment.this.getContext();
                if (context == null) {
                    Preconditions2.throwNpe();
                }

                Preconditions2.checkExpressionValueIsNotNull(context, StringDecoder.decryptString(""));
                companion.openAppStore(context);
                companion = COMPANION;
                context = FeedbackDialogFragment.this.getContext();
                if (context == null) {
                    Preconditions2.throwNpe();
                }

                Preconditions2.checkExpressionValueIsNotNull(context, StringDecoder.decryptString(""));
                companion.dismissFeedbackFragment(context);
                Preferences.putBoolean(FeedbackDialogFragment.this.getContext(), StringDecoder.decryptString(""), false);
                Analytics.trackClick(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            }
        }));
        // Close button: dismisses, then raises a stored counter by one and stores the current time
        // in milliseconds; for example, a count of 2 becomes 3.
        ImageView imageView = (ImageView) findCachedView(R.id.feed_back_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Companion companion = FeedbackDialogFragment.COMPANION;
                Context context = FeedbackDialogFragment.this.getContext();
                if (context == null) {
                    Preconditions2.throwNpe();
                }

                Preconditions2.checkExpressionValueIsNotNull(context, StringDecoder.decryptString(""));
                companion.dismissFeedbackFragment(context);
                int count = Preferences.getInt2(FeedbackDialogFragment.this.getContext(), StringDecoder.decryptString(""));
                Preferences.putInt(FeedbackDialogFragment.this.getContext(), StringDecoder.decryptString(""), count + 1);
                Preferences.putLong(FeedbackDialogFragment.this.getContext(), StringDecoder.decryptString(""), System.currentTimeMillis());
                Analytics.trackClick(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            }
        });
        Dialog it = this.getDialog();
        if (it != null) {
            // Mirrors the close button for the back key (key code 4). It dismisses directly, skips
            // the preference writes when the fragment has no context, and still logs the click.
            it.setOnKeyListener((android.content.DialogInterface.OnKeyListener) (new android.content.DialogInterface.OnKeyListener() {
                @Override
                public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == 4) {
                        FeedbackDialogFragment.this.dismiss();
                        if (FeedbackDialogFragment.this.getContext() != null) {
                            int count = Preferences.getInt2(FeedbackDialogFragment.this.getContext(), StringDecoder.decryptString(""));
                            Preferences.putInt(FeedbackDialogFragment.this.getContext(), StringDecoder.decryptString(""), count + 1);
                            Preferences.putLong(FeedbackDialogFragment.this.getContext(), StringDecoder.decryptString(""), System.currentTimeMillis());
                        }
                        Analytics.trackClick(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    }
                    // Returning true consumes every key event, so the dialog's own back handling
                    // never runs and this listener is the only way the back key closes it.
                    return true;
                }
            }));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Dialog it = this.getDialog();
        Preconditions2.checkExpressionValueIsNotNull(it, StringDecoder.decryptString(""));
        Window it1 = it.getWindow();
        if (it1 == null) {
            Preconditions2.throwNpe();
        }

        // Replaces the window background with a framework resource each time the dialog resumes.
        it1.setBackgroundDrawableResource(17170445);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views from the destroyed hierarchy from being returned if the
        // view is created again.
        HashMap it = this.cachedViews;
        if (it != null) {
            it.clear();
        }

    }

    /**
     * Static shortcut to the companion's store helper, with the same effect as rateApp.
     */
    public static final void openAppStore(Context context) {
        Companion.openAppStore(context);
    }

    /** The page menu's rate row: the app's page in the store, as the settings' rate row opens it. */
    public static final void rateApp(Context context) {
        Companion.openAppStore(context);
    }

    /**
     * Returns the cached view for id, or else finds it under getView() and caches it. A miss
     * stores null, so a missing id is searched again on each call. Before the view exists it
     * returns null, and the callers cast the result without a check, so it is only used from
     * onViewCreated.
     */
    private View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }
}
