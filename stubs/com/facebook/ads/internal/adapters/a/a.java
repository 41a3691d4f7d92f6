// Stand-in for the Facebook Audience Network SDK's carousel adapter base: one card per native ad.
package com.facebook.ads.internal.adapters.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.ads.internal.t.e;
import com.facebook.ads.internal.view.e_2;
import com.facebook.ads.internal.view.j;

import java.util.List;

public abstract class a extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<e> a_3;

    public a(j viewContext, List<e> ads) {
        this.a_3 = ads;
    }

    /** Binds the card at the position. */
    public void a(e_2 holder, int position) {
    }

    /** Binds the card's image for the position (no image is fetched here). */
    protected void a(View imageView, int position) {
    }

    @Override
    public int getItemCount() {
        return a_3.size();
    }
}
