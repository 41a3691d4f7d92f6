/*
 * Hosts the home list: a ClippedRecyclerView driven by a HomeListAdapter and a
 * SmoothScrollLayoutManager, with the adapter's header view as the anchor for the search bar.
 * After each layout, view scroll and list scroll it measures the header's on-screen top, keeps it
 * in searchBarTop and passes it to the HomeScrollListener, which places the search bar. While
 * attached it is registered with the shared ProcessInitHelper and receives hot-site lists, which
 * go to the adapter's HotSiteView either directly or through its Handler. On detach it unregisters
 * and clears the shared helper once no listener remains.
 */
package defPackage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belsarex.homepage.SmoothScrollLayoutManager;

import java.util.Iterator;
import java.util.List;

import unnamed.AppSettings2;
import unnamed.BookPresenter;
import unnamed.BrowserCallbackSource;
import unnamed.BundleConfig;
import unnamed.CacheStore;
import unnamed.DisplayUtil;
import unnamed.HomeListAdapter;
import unnamed.HomeScrollListener;
import unnamed.HotListListener;
import unnamed.ProcessInitHelper;
import unnamed.RatePromptHelper;
import unnamed.StringDecoder;

public class HomeContentView extends FrameLayout implements HotListListener{
	private static final String TAG = StringDecoder.decryptString("");
	private BrowserCallbackSource controller;
	public ClippedRecyclerView recyclerView;
	public HomeListAdapter adapter;
	private SmoothScrollLayoutManager layoutManager;
	public View headerView;
	private HomeScrollListener homePageListener;
	private int searchBarTop;
	private boolean initialized = false;
	public HotSiteView homeListener;
	public boolean fullScreenMode = false;
	public boolean refreshPending = false;
	
	/**
	 * Bound to the Looper of the thread that builds this view. MSG_LIST_LOADED_CALLBACK carries
	 * the list in obj and the flag in arg1 to the HotSiteView; 4100 scrolls the list to its last
	 * item.
	 */
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case MSG_LIST_LOADED_CALLBACK:
				 List<BundleConfig> data = (List<BundleConfig>) msg.obj;
				 int newListFlag = msg.arg1;
				 if (homeListener != null) {
					 homeListener.setHotSites(data, newListFlag);
				 }
				
				break;

			case 4100:
				recyclerView.scrollToPosition(adapter.getItemCount()-1);
			default:
				break;
			}
		};

	};
	/**
	 * Running sum of vertical list scroll in pixels. HomeView.scrollToTop sets it back to 0
	 * together with scrollToPosition(0), so the two stay in step.
	 */
	public int scrollOffset = 0;
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			
			// The header is re-measured on each list scroll only while a HomeScrollListener is
			// set.
			scrollOffset += dy;
			if(homePageListener!=null){
				getEmptySearchBarYOnScreen();
				
			}
			

		}
	};

	public Context context;
	private boolean listenersAttached = false;

	public HomeContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater.from(this.context).inflate(2131427447, this, true);
		recyclerView = (ClippedRecyclerView) findViewById(2131231338);

		adapter = new HomeListAdapter(this.context);

		layoutManager = new SmoothScrollLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(null);
		recyclerView.addOnScrollListener(scrollListener);
		
		// Both references come from the adapter, so they exist once the constructor ends. This
		// lets updateSearchBarPosition read headerView on the first layout.
		headerView = adapter.headerView;
		homeListener = adapter.contentSection.getHotSiteView();
		
	}
	public void setFullScreenView(View fullScreenView) {
		
	}
	public void setHomePageViewScrollListener(HomeScrollListener listener) {
		this.homePageListener = listener;
		
	}
	

	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateSearchBarPosition();
	}
	/**
	 * With notifications enabled the raw screen y is used; otherwise the status bar height is
	 * subtracted. For example, a header at y 300 with a 72 px status bar gives 228. hasHeader
	 * becomes true only when the result is 0 or below. The listener always gets a fixed 160 dp as
	 * the height.
	 */
	private void updateSearchBarPosition() {
		final int[] location = new int[2];
		int empSearchBarHeight = DisplayUtil.dpToPx(context, 160f);
		headerView.getLocationOnScreen(location);
		boolean hasNotify = AppSettings2.getInstance().notifyEnabled;
		if (hasNotify) {
			searchBarTop = location[1] ;
		} else {
			searchBarTop = location[1] - BookPresenter.statusBarHeight;
		}
		recyclerView.hasHeader = (searchBarTop > 0 ? false : true);
		
		if(homePageListener!=null){
			homePageListener.onScrolled(searchBarTop, empSearchBarHeight);
		}
	}

	/**
	 * The first call only sets initialized. refreshData runs from the second call on.
	 */
	private void refreshAdapterOnce() {
		if(initialized){
			adapter.refreshData();
		}
		initialized = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers for hot-site callbacks; onDetachedFromWindow undoes this.
		ProcessInitHelper.getInstance(context).addListener(this);
		
	};
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops queued list messages, so none reaches the HotSiteView after detach.
		if(handler!=null){
			handler.removeCallbacksAndMessages(null);
		}
		ProcessInitHelper helper = ProcessInitHelper.getInstance(context);
		// Removes only the first entry that is this view. The loop breaks right after removing
		// through the list, so the iterator is never advanced over the changed list.
		if (helper.listeners != null && !helper.listeners.isEmpty()) {
			Iterator<HotListListener> iterator = helper.listeners.iterator();
			while (iterator.hasNext()) {
				HotListListener listener = iterator.next();
				if (listener == this) {
					helper.listeners.remove(listener);
					break;
				}
			}
		}
		ProcessInitHelper current = ProcessInitHelper.getInstance(context);
		// release the shared helper once no listener is left
		if (current.listeners == null || current.listeners.isEmpty()) {
			// The helper's queued messages 1000 and 2 are removed before the static instance is
			// cleared.
			if (current.refreshHandler != null) {
				current.refreshHandler.removeMessages(1000);
			}
			if (current.workHandler != null) {
				current.workHandler.removeMessages(2);
			}
			ProcessInitHelper.instance = null;
		}
		if(adapter!=null){
			// Clears the CacheStore listener and the adapter's dataCallback.
			CacheStore.clearListener();
			if(adapter.dataCallback!=null){
				adapter.dataCallback = null;
			}
			
		}
		
	};
	@Override
	public final void deliverHotSizeList(List<BundleConfig> data, int newListFlag, boolean callSync) {
		if(callSync){
			if(homeListener!=null){
				homeListener.setHotSites(data, newListFlag);
			}
		}else{
			Message message = Message.obtain(handler);
			message.what = MSG_LIST_LOADED_CALLBACK;
			message.obj = data;
			message.arg1 = newListFlag;
			message.sendToTarget();
		}
	}

	@Override
	public final void onHotSizeListLoaded(List<BundleConfig> list) {
		if (homeListener!= null) {
			homeListener.updateHotSites(list);
		}
	}
	/**
	 * Passes the controller to the adapter and its content section; the header section gets it
	 * only when it is non-null. The controller must be non-null when recyclerView exists, because
	 * getActivity() is called on it.
	 */
	public void setController(BrowserCallbackSource controller) {
		this.controller = controller;
		if (adapter != null) {
			adapter.controller = controller;
			if(adapter.headerSection!=null&&controller!=null){
				adapter.headerSection.setController(controller);
			}
			if(adapter.contentSection!=null){
				adapter.contentSection.setController(controller);
			}
			
		}
		if (recyclerView != null) {
			if (controller.getActivity() != null) {
				recyclerView.homeAdapter = adapter;
			}
		}
	}

	/**
	 * Clears refreshPending first; HomeView.toggleFullScreen reads that flag. adapter.refreshData
	 * runs here on every call, and a second time through refreshAdapterOnce from the second call
	 * on.
	 */
	public final void refreshContent() {
		refreshPending = false;
		refreshAdapterOnce();
		if (adapter != null) {
			adapter.resetState();
			
		}
		updateSearchBarPosition();
		if (homeListener!=null) {
			homeListener.refresh();
		}
		adapter.refreshData();
		RatePromptHelper.showDelayedDialog(context);
	}
	
	public List<BundleConfig> getHomeHotSizeListData() {
		List<BundleConfig> data = null;
		if (homeListener != null) {
			data = homeListener.getHomeHotSizeListData();
			
		}
		return data;
	}
	public int getHomeSearchBarTop(){
		return this.searchBarTop;
	}

	public final void setAdapterShowing(boolean adapterShowing) {
		if (adapter != null) {
			adapter.setPortrait(adapterShowing);
		}
	}
	public void getEmptySearchBarYOnScreen(){
		updateSearchBarPosition();
		
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateSearchBarPosition();
	}

	/**
	 * 0x1000 is 4096, which keeps it apart from the 4100 case in handler.
	 */
	private static final int MSG_LIST_LOADED_CALLBACK = 0x1000;
	
	
}
