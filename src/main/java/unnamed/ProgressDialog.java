/*
 * Non-cancelable, bottom-anchored dialog whose bar fills on a timer. show resets the counter and
 * calls advance, which raises the bar by stepSize on each tick and reposts message 1 every 500 ms
 * through tickHandler until maxSteps ticks have run, then dismisses. dismiss, back press and
 * window detach all clear pending ticks, so no timer outlives the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ProgressBar;

public final class ProgressDialog extends Dialog {
    public static final String label = StringDecoder.decryptString("");
    private ProgressBar progressBar;
    private int progress;
    private Handler tickHandler;
    int stepSize;
    int maxSteps;
    private Context mContext;

    public ProgressDialog(Context context) {
        super(context, 2131624470);
        progress = 0;
        // The handler binds to the looper of the thread that builds the dialog, so advance runs on
        // that thread.
        tickHandler = new Handler() {
            @Override
            public void handleMessage(Message data) {
                super.handleMessage(data);
                if (data.what == 1) {
                    advance();
                }
            }
        };
        // With both values at 10, the tenth tick sets the bar to 100 and ends the cycle.
        stepSize = 10;
        maxSteps = 10;
        setContentView(2131427379);
        mContext = context;
        progressBar = (ProgressBar) findViewById(2131231327);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(2131624472);
            // 80 is Gravity.BOTTOM; the layout below spans the full width (-1) and wraps its
            // height (-2).
            window.setGravity(80);
            window.setAttributes(window.getAttributes());
            window.setLayout(-1, -2);
        }
    }

    public void advance() {
        progress++;
        progressBar.setProgress(progress * stepSize);
        // A negative count means dismiss already ran and set it to -1, so a stray tick ends here
        // instead of rescheduling.
        if (progress >= maxSteps || progress < 0) {
            dismiss();
            return;
        }
        tickHandler.sendEmptyMessageDelayed(1, 500L);
    }

    @Override
    public void show() {
        super.show();
        progressBar.setProgress(1);
        // The count must be reset before advance, which increments first, so the first visible
        // value is 1 * stepSize.
        progress = 0;
        advance();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        progress = -1;
        // Passing null removes every pending tick message.
        tickHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tickHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The dialog is not cancelable, so super does not close it; this explicit dismiss does.
        dismiss();
    }
}
