/*
 * Shows a dialog pinned to the bottom of the screen at full width. It holds a native ad banner and
 * a close button, and decides whether a Back press should finish the host activity. The public
 * constructor runs the private one first. That one inflates the layout, wires the close button,
 * registers the dialog as its own dismiss and key listener, and starts an ad load. The public
 * constructor then stores the callback and places the window. Back presses move through a small
 * state field, and every dismissal is passed on to the optional callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import defPackage.AdLoadHandler;
import defPackage.NativeAdBannerView;

public final class BackExitDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnKeyListener {
    protected View rootView;
    private final String TAG = StringDecoder.decryptString("");
    private boolean closing = false;
    /**
     * Back press state: 1 means the next qualifying key event is only absorbed, 2 means the next
     * one dismisses the dialog. It returns to 1 after that.
     */
    private int backPressState = 1;
    private Activity activity;
    /**
     * Millisecond time given at construction and never updated here. onKey compares it with the
     * current time, and a value of 0 turns off finishing the activity.
     */
    private long lastBackTime;
    private DismissCallback listener;
    private NativeAdBannerView adView;
    private TextView closeButton;

    private BackExitDialog(Activity activity, long lastBackTime) {
        super(activity, R.style.BackKeyDialogTheme);
        this.setContentView(R.layout.dlg_backkey);

        this.activity = activity;
        this.lastBackTime = lastBackTime;

        this.rootView = this.findViewById(R.id.main_layout);
        this.adView = (NativeAdBannerView) this.findViewById(R.id.dlg_nativeAdView);
        this.closeButton = (TextView) this.findViewById(R.id.btn_close);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.currentTimeMillis();
                dismiss();
                // The close button finishes the activity every time, without the timing check that
                // the Back key uses.
                BackExitDialog.this.activity.finish();
            }
        });
        this.setCancelable(true);
        this.setOnDismissListener(this);
        this.setOnKeyListener(this);
        this.adView.loading = true;
        RewardAdLoader.getInstance(this.adView.getContext()).load(6, new AdLoadHandler(this.adView));
    }

    public BackExitDialog(Activity activity, long lastBackTime, DismissCallback listener) {
        this(activity, lastBackTime);
        this.listener = listener;

        Window w = this.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs however the dialog closes, so the callback fires after the close button as
        // well as after the Back key.
        if (listener != null) {
            listener.onDismiss2();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The action is not checked, so a key-down and its key-up both pass with repeat count 0. A
        // single press therefore sets the state to 2 on the down event and dismisses on the up
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (backPressState == 1) {
                backPressState = 2;
                return true;
            }
            this.dismiss();
            if (activity != null) {
                if (backPressState == 2) {
                    long currentTime = System.currentTimeMillis();
                    // Example: with lastBackTime 10000 and a press at 12500 the gap is 2500 ms, so
                    // the activity finishes. At 13000 or later, or with lastBackTime 0, only the
                    // dialog closes.
                    if (lastBackTime != 0 && currentTime - lastBackTime < 3000) {
                        activity.finish();
                    }
                    backPressState = 1;
                }
            }
            return true;
        }
        return false;
    }

    public interface DismissCallback {
        void onDismiss2();
    }
}
