// Stand-in for the Facebook Audience Network SDK's carousel card holder.
package com.facebook.ads.internal.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class e_2 extends RecyclerView.ViewHolder {
    public e_2(View view) {
        super(view);
    }

    public View a() {
        return itemView;
    }
}
