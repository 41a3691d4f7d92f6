/*
 * Inflates a header layout with a title and two icon views. Its setters pass text and click
 * listeners straight through to the view references found at construction.
 */
package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class AdHeaderView
        extends FrameLayout {
    private Context context;

    private ImageView primaryIconView;

    private ImageView secondaryIconView;

    private TextView titleView;

    public AdHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(2131427460, this);

        this.titleView = ((TextView) findViewById(2131231008));
        this.primaryIconView = ((ImageView) findViewById(2131231429));
        this.secondaryIconView = ((ImageView) findViewById(2131230963));
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * TextView takes this int as a string resource id, not as a number to display.
     */
    public void setTitle(int titleId) {
        this.titleView.setText(titleId);
    }

    /**
     * The listener is attached only to the primary icon; the rest of the header does not become
     * clickable through this call.
     */
    public final void setPrimaryClickListener(OnClickListener listener) {
        this.primaryIconView.setOnClickListener(listener);
    }

    public final void setSecondaryClickListener(OnClickListener listener) {
        this.secondaryIconView.setOnClickListener(listener);
    }
}
