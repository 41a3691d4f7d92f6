// Stand-in for the Facebook Audience Network SDK's image loader: sizes the image view; no image is fetched.
package com.facebook.ads.internal.view.c;

import android.widget.ImageView;

public class d {
    private final ImageView view;

    public d(ImageView view) {
        this.view = view;
    }

    public d a(int width, int height) {
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        return this;
    }

    public void a(String url) {
    }
}
