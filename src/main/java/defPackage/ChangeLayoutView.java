/*
 * Vertical, centered panel of an icon, a hidden time label and a horizontal progress bar running
 * from 0 to 100; the panel starts hidden. show() makes it visible and restarts a one-second timer
 * whose runnable hides it again.
 */
package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The box in the video player showing what a swipe changes (volume, brightness, seek time); it hides itself soon. */
public class ChangeLayoutView extends LinearLayout {
    /**
     * Milliseconds, passed to postDelayed.
     */
    private static final int HIDE_DELAY = 1000;

    public final ImageView iconView;
    public final TextView timeText;
    public final ProgressBar progressBar;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public ChangeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        timeText = new TextView(context);
        timeText.setVisibility(View.GONE);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(iconView);
        addView(timeText);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }

    /**
     * Switches the panel to icon mode: the icon is shown and the time text is hidden.
     */
    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.GONE);
    }

    /**
     * Takes a percentage, since the bar's max is set to 100; for example, 35 fills 35% of the bar.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Removing the pending hide first means repeated calls during a swipe keep the panel up
        // until one second after the last call, not the first.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, HIDE_DELAY);
    }
}
