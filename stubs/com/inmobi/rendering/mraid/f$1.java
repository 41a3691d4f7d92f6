// Stand-in for the InMobi SDK's close-button listener of a resized MRAID ad; a click does nothing.
package com.inmobi.rendering.mraid;

import android.view.View;

final class f$1 implements View.OnClickListener {
    f$1(f resizeController) {
    }

    @Override
    public void onClick(View view) {
    }
}
