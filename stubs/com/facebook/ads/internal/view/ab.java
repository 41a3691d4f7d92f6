// Stand-in for the Facebook Audience Network SDK's invisible progress view placed over a native ad: plain and empty.
package com.facebook.ads.internal.view;

import android.content.Context;
import android.view.View;

public class ab extends View {
    public ab(Context context, aa listener) {
        super(context);
    }
}
