package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/** The picture over the video player that shows the swipe gestures when it goes full screen; a tap hides it. */
public class FullscreenGuideView extends ImageView implements View.OnClickListener {
    public FullscreenGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        setVisibility(View.GONE);
    }
}
