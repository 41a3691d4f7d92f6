package com.startapp.android.publish.adsCommon.visibility;

import android.os.Handler;
import android.view.View;

import com.startapp.android.publish.adsCommon.AdDisplayListener2;
import com.startapp.common.device.Logger2;

import java.lang.ref.WeakReference;

import unnamed.StringDecoder;

/**
 * This class is a wrapper of listener for an
 * object of type View
 *
 */
public class ViewVisibilityTracker implements Runnable {
	private final AdDisplayListener2 listener;
	private final int visibilityPercent;
	private boolean visible=true;
	private Handler handler = new Handler();
	private WeakReference<View> viewRef;
	private VisibilityHelper helper = new VisibilityHelper();
	/**
	 * Constructor
	 * @param view - the view that shall be tracked
	 * @param listener - the listener that shall be called when view displayed
	 * @param visibilityPercent - percent of visible area to trigger displayed event
	 */
	public ViewVisibilityTracker(View view, AdDisplayListener2 listener, int visibilityPercent) {
		this.viewRef = new WeakReference<View>(view);
		this.listener = listener;
		this.visibilityPercent = visibilityPercent;
	}
	
	public ViewVisibilityTracker(WeakReference<View>ref, AdDisplayListener2 listener, int visibilityPercent) {
		this.viewRef = ref;
		this.listener = listener;
		this.visibilityPercent = visibilityPercent;
	}
	
	/**
	 * Executed the listener with the current visibility state
	 * (used to display status is the view is still shown)
	 */
	public void checkNow() {
		if (!isListenerAlive()) {
			return;
		}
		run();
	}
	
	/**
	 * Stops the view tracker and listener
	 */
	public void stop(){
		try {
			if (listener!=null)
				listener.setActive(false);
			if (handler!=null)
				handler.removeCallbacksAndMessages(null);
		} catch (Exception e) {
			Logger2.logMessage(StringDecoder.decode(""), 6,
					StringDecoder.decode("") + e.getMessage(),e);
		}
	}
	
	@Override
	public void run() {
		// stops tracking if listener is dead
		try
		{
			if (!isListenerAlive()) {
				stop();
				return;
			}

			boolean currently = isViewVisible();
			if (currently && visible) {
				// view has become visible
				visible=false;
				listener.onVisible();
			} else if ((!currently && !visible)) {
				// view is no longer visible
				visible=true;
				listener.onHidden();
			}
			
			// normal scheduling
			handler.postDelayed(this, 100);
		}
		catch(Exception e)
		{
			Logger2.logMessage(StringDecoder.decode(""), 6,
					StringDecoder.decode("") + e.getMessage(),e);
			stop();
		}
	}

	/**
	 * Indicates if the listener is alive, or the view been stopped tracking
	 * @return if listener is alive
	 */
	protected boolean isListenerAlive() {
		return (listener == null || listener.isDone() || viewRef.get() == null)?false:true;
	}
	
	/**
	 * Indicates if the view is visible as defined by visibilityPercent param
	 * @return if the view is visible
	 */
	protected boolean isViewVisible() {
		View view = viewRef.get();
		return view==null?false:helper.isVisible(
				view,
				visibilityPercent);
	}
}
