/*
 * Shows a tip text centred on a dimmed full-size layer and reports taps to one listener. The tap
 * handler only notifies, so the layer is hidden when dismissDialog is called, which also drops the
 * listener.
 */
package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A dimmed overlay showing a tip (e.g. that the page has no video); a tap on it dismisses it. */
public class GuideOverlayView extends FrameLayout implements View.OnClickListener {

    public interface DismissListener {
        void onDismiss();
    }

    private final TextView tipView;
    private DismissListener listener;

    public GuideOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ARGB: alpha 0x99 is 153 of 255, about 60% opaque black.
        setBackgroundColor(0x99000000);
        tipView = new TextView(context);
        tipView.setTextColor(0xFFFFFFFF);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(this);
    }

    public void showGuide(String message) {
        tipView.setText(message);
        setVisibility(VISIBLE);
    }

    public void setOnDisClick(DismissListener listener) {
        this.listener = listener;
    }

    public void dismissDialog() {
        setVisibility(GONE);
        listener = null;
    }

    @Override
    public void onClick(View v) {
        // After dismissDialog, taps are consumed but do nothing until setOnDisClick is called
        // again.
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
