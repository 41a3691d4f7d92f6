/*
 * Binds a list of native ad controllers to card views in a RecyclerView carousel. Creating a
 * holder wraps a new card view. Binding fills the card's image, title, subtitle and button text
 * from the controller at the same position, then registers the card with that controller. The
 * untyped adapter callbacks forward to the typed methods, so all creation and binding goes through
 * them.
 */
package com.facebook.ads.internal.adapters.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.internal.t.e;
import com.facebook.ads.internal.view.c_2;
import com.facebook.ads.internal.view.e_2;
import com.facebook.ads.internal.view.j;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public class b extends a {

    public b(j viewContext, List<e> controllers) {
        super(viewContext, controllers);
    }

    public e_2 a(ViewGroup viewGroup, int i) {
        return new e_2(new c_2(viewGroup.getContext()));
    }

    @Override
    public void a(e_2 viewHolder, int i) {
        super.a(viewHolder, i);
        c_2 cardView = (c_2) viewHolder.a();
        a(cardView.getImageCardView(), i);
        // Title, subtitle and button text are each read from the controller at position i through
        // a separate decoded key.
        cardView.setTitle(this.a_3.get(i).a(StringDecoder.decryptString("")));
        cardView.setSubtitle(this.a_3.get(i).a(StringDecoder.decryptString("")));
        cardView.setButtonText(this.a_3.get(i).a(StringDecoder.decryptString("")));
        e nativeAdController = this.a_3.get(i);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(cardView);
        // The whole card is the only element of the clickable list, and it is also passed as both
        // of the first two arguments.
        nativeAdController.a(cardView, cardView, clickableViews);
    }

    // Untyped adapter callbacks delegate to the typed ones above.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        a((e_2) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return a(viewGroup, i);
    }
}
