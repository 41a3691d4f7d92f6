/*
 * Describes an ad layout and how to fill it. It supplies the layout resource ids, looks up each
 * child view inside a given root view, and binds an ad of type AD into that root. Each lookup
 * takes the root explicitly.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface AdViewBinder<AD extends InterstitialAdData> {
    int getLayoutId();

    int getMediaLayoutId();

    FrameLayout getFrameContainer(View root);

    TextView getTitleView(View root);

    TextView getBodyView(View root);

    ImageView getIconView(View root);

    TextView getAdvertiserView(View root);

    TextView getPriceView(View root);

    LinearLayout getActionContainer(View root);

    View getCtaView(View root);

    FrameLayout getPrimaryFrame(View root);

    View getMediaView(View root);

    void bindAd(AD ad, View root);
}
