/*
 * Stacks views vertically inside a frame that fills its parent: an h panel for type d, a media box
 * for types c and d, and then always a footer whose height comes from a(type). The media view, the
 * footer's icon and its call-to-action view are gathered in e for getViewsForInteraction.
 */
package com.facebook.ads.internal.t;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.util.x;

import java.util.ArrayList;

public class a extends FrameLayout implements com.facebook.ads.internal.view.h.c {

	private static final int a_3 = (int)(x.b * 110);
	private final j b;
	private final e c;
	private final AdOptionsView d;
	private ArrayList<View> e;

	public a(Context context, e eventHandler, AdOptionsView adOptions, MediaView mediaView, MediaView secondaryMediaView, k type, j theme) {
		super(context);
		this.b = theme;
		this.c = eventHandler;
		this.d = adOptions;
		this.e = new ArrayList<>();
		final LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		// Case d has no break, so it adds the panel and falls through to case c's media block;
		// other types add neither.
		switch (type) {
			case d:
				com.facebook.ads.internal.view.component.h panel = new com.facebook.ads.internal.view.component.h(getContext(), this.c, this.b);
				panel.setLayoutParams(new LinearLayout.LayoutParams(-1, a_3));
				container.addView(panel);
			case c:
				RelativeLayout mediaContainer = new RelativeLayout(getContext());
				mediaContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, (int)(x.b * 180)));
				x.a((View) mediaContainer, this.b.b());
				mediaContainer.addView(mediaView);
				RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(-1, (int)(x.b * 180));
				// Rule 13 with -1 is CENTER_IN_PARENT set to TRUE.
				mediaParams.addRule(13, -1);
				mediaView.setLayoutParams(mediaParams);
				container.addView(mediaContainer);
				e.add(mediaView);
		}

		// Footer component
		com.facebook.ads.internal.view.component.d footer = new com.facebook.ads.internal.view.component.d(getContext(), eventHandler, this.b, secondaryMediaView, this.d, type == k.c || type == k.b, a(type));
		int componentHeight = (int)(a(type) * x.b);
		footer.setLayoutParams(new LinearLayout.LayoutParams(-1, componentHeight));
		container.addView(footer);
		e.add(footer.getIconView());
		e.add(footer.getCallToActionView());

		addView(container, new FrameLayout.LayoutParams(-1, -1));
	}

	/**
	 * Footer height before scaling by x.b. For d it is half of what type.b() leaves after the 180
	 * media height, for c it is all of that remainder, and for the other types it is type.b()
	 * whole. Example: type.b() of 400 under d gives 110, matching a_3's base.
	 */
	private static int a(k type) {
		switch (type) {
			case d:
				return (type.b() - 180) / 2;
			case c:
				return type.b() - 180;
			case e:
			case a:
			case b:
				return type.b();
		}
		return 0;
	}

	@Override
	public void a() {
		c.z();
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public ArrayList<View> getViewsForInteraction() {
		return e;
	}



}
