/*
 * Drives the first p child of a container view from that view's visibility, window focus and the j
 * flag. c_3 is built on the view with the d_3 callbacks. h() calls c_3.a() when all three
 * conditions hold and c_3.c() otherwise, and c(), d(), e() and f() all lead into h(). a(e, a)
 * resets the flags, reads the end card URL and the mode o from the controller, and starts c_3. a()
 * clears the mode and the inflation listener.
 */
package com.facebook.ads.internal.t;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.internal.view.i.d_2;
import com.facebook.ads.internal.view.p;
import com.facebook.ads.internal.util.x;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringDecoder;

public class c {

	private final View e;
	private final com.facebook.ads.internal.x.a c_3;
	private final com.facebook.ads.internal.x.a.a_2 d_3;
	private p g;
	private a h;
	/**
	 * f sets n and reports the current m. The end card callback stores its result in m and reports
	 * only once n is set. So h is called once if loading finishes first, and twice if inflation
	 * comes first.
	 */
	private final d_2.a f = new d_2.a() {
		@Override
		public void a() {
			c.this.n.set(true);
			if (c.this.h != null) {
				c.this.h.a(c.this.m.get());
			}
		}
	};
	private static final String a_3 = "";
	private Context i;
	private boolean k;
	private final com.facebook.ads.internal.view.i.c.g b;
	private boolean l_3;
	private boolean j;
	private final AtomicBoolean m = new AtomicBoolean(false);
	private final AtomicBoolean n = new AtomicBoolean(false);
	private l o = l.a;

	public c(Context context, View view) {
		this.i = context;
		this.e = view;
		b = new com.facebook.ads.internal.view.i.c.g(context);
		d_3 = new com.facebook.ads.internal.x.a.a_2() {
			@Override
			public void a() {
				if (c.this.g == null) {
					return;
				}

				// Acts only when h() has not set l_3, and either k is set or the player is outside
				// state g while the mode is l.b. Both flags are cleared afterwards whether or not
				// it acted.
				if (!c.this.l_3 && (c.this.k || c.this.g != null && c.this.g.getState() != com.facebook.ads.internal.view.i.d.d.g && c.this.o == l.b)) {
					p player = c.this.g;
					if (player != null) {
						player.a(com.facebook.ads.internal.view.i.a.a.c);
					} else {
						if (AdInternalSettings.isDebugBuild()) {
							Log.e(a_3, StringDecoder.decryptString(""));
						}
					}
				}
				c.this.k = false;
				c.this.l_3 = false;
			}

			@Override
			public void b() {
				if (c.this.g == null) {
					return;
				}

				c.this.g.e();
			}
		};
		c_3 = new com.facebook.ads.internal.x.a(view, 50, true, d_3);
		g();
	}

	private void g() {
		float density = x.b;
		int innerMargin = (int)(2 * density);
		int outerMargin = (int)(25 * density);

		com.facebook.ads.internal.view.i.c.h skipButton = new com.facebook.ads.internal.view.i.c.h(this.i);
		RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		skipButton.setPadding(innerMargin, outerMargin, outerMargin, innerMargin);
		skipButton.setLayoutParams(buttonLayout);
		// The cast requires e to be a ViewGroup. Only the first p child is kept; if there is none,
		// neither b nor the h view is attached.
		for (int i = 0; i < ((ViewGroup)e).getChildCount(); ++i) {
			final View child = ((ViewGroup)e).getChildAt(i);
			if (child instanceof p) {
				g = (p)child;
				break;
			}
		}

		if (g == null) {
			if (AdInternalSettings.isDebugBuild()) {
				Log.e(a_3, StringDecoder.decryptString(""));
			}
		} else {
			g.a(this.b);
			g.a(skipButton);
		}

		c_3.a(0);
		c_3.b(250);
	}

	private void h() {
		if (e.getVisibility() == View.VISIBLE && j && e.hasWindowFocus()) {
			c_3.a();
		} else {
			if (g != null && g.getState() == com.facebook.ads.internal.view.i.d.d.e) {
				// This makes the next d_3.a() call skip its player.a step once.
				l_3 = true;
			}

			c_3.c();
		}
	}

	public void a() {
		o = l.a;
		if (g != null) {
			((d_2) g.getVideoView()).setViewImplInflationListener(null);
		}
	}

	public void a(e controller) {
		a(controller, null);
	}

	public void a(e controller, a listener) {
		k = false;
		l_3 = false;
		this.h = listener;
		if (g != null) {
			((d_2) g.getVideoView()).setViewImplInflationListener(f);
		}

		String endCardUrl = null;
		// endCardUrl stays null when there is no controller or controller.j() is null, and b.a is
		// still called with it.
		if (controller != null && controller.j() != null) {
			endCardUrl = controller.j().a();
		}

		b.a(endCardUrl, new com.facebook.ads.internal.view.c.e() {
			@Override
			public void a(boolean success) {
				c.this.m.set(success);
				if (!c.this.n.get()) {
					return;
				}

				if (c.this.h != null) {
					c.this.h.a(success);
				}
			}
		});
		o = controller != null ? controller.t() : l.a;
		c_3.a();
	}

	public void b() {
		if (g != null) {
			g.getVideoView().setOnTouchListener(new View.OnTouchListener() {
				// Returning true consumes every event, so the video view's onTouchEvent never
				// runs; g.a() fires only on ACTION_UP.
				public boolean onTouch(View v, MotionEvent event) {
					if (g != null && event.getAction() == MotionEvent.ACTION_UP) {
						g.a();
					}

					return true;
				}
			});
		}
	}

	public void c() {
		j = true;
		h();
	}

	public void d() {
		j = false;
		h();
	}

	public void e() {
		h();
	}

	public void f() {
		h();
	}

	public interface a {
		public void a(boolean hasEndcard);
	}
}
