// Stand-in for the InMobi SDK's drawn button view (close, etc.): a plain view of the given kind at the screen density.
package com.inmobi.rendering;

import android.content.Context;
import android.view.View;

public class CustomView extends View {
    public CustomView(Context context, float density, int kind) {
        super(context);
    }
}
