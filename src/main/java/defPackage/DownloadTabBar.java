/*
 * Inflates a tab bar with three tabs (all, paused, downloading), turns each tab click into a call
 * on the DownloadCallback held in downloadPanel, and swaps icons and label colors to match the
 * chosen tab. Each click also alternates an AdPreloader show or load and logs an Analytics event.
 * It records the chosen tab in lastTab, which the downloading tab reads to decide what to log. Two
 * counters are kept: countBadge shows the number of running tasks, counted through
 * downloadManager, and countTv shows the AppSettings2 count. refreshBadge updates both.
 */
package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.okdownload.DownloadInfo;

import java.util.List;

import unnamed.AdPreloader;
import unnamed.Analytics;
import unnamed.AppSettings2;
import unnamed.BrowserController;
import unnamed.DisplayUtil;
import unnamed.DownloadCallback;
import unnamed.DownloadManager;
import unnamed.Preferences;
import unnamed.RemotePrefs;
import unnamed.StringDecoder;

public class DownloadTabBar extends FrameLayout implements View.OnClickListener{
	private static final String TAG = StringDecoder.decryptString("");
	public BrowserController downloadManager;
	private Context context;

	private View headerView;
	private LinearLayout downloadingTab;
	private FrameLayout pausedTab, allTab;
	private TextView countBadge;
	private TextView countTv;

	private ImageView allIconIv;
	private TextView allTv;
	private ImageView pausedIconIv;
	private TextView pausedTv;
	private ImageView downloadingIconIv;
	private TextView downloadingTv;
	/**
	 * Counts clicks on any view routed here. Its parity picks the ad call: the first click (count
	 * 0) shows, the second (count 1) loads, the third shows again.
	 */
	private int clickCount = 0;
	/**
	 * Last tab chosen: 1 after the all tab, 2 after paused, and 0 after downloading or at start.
	 * Only the downloading-tab branch reads it.
	 */
	private int lastTab = 0;
	/**
	 * Assigned from outside. While it is null, the all and paused tabs skip the panel call and the
	 * restyling but still log and update lastTab.
	 */
	public DownloadCallback downloadPanel;

	public DownloadTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Every findViewById below depends on this layout already being inflated into this
		// FrameLayout.
		LayoutInflater.from(context).inflate(2131427581, this);
		this.context = context;

		headerView = findViewById(2131231240);
		this.downloadingTab = (LinearLayout) this.findViewById(2131231124);
		this.allTab = (FrameLayout) this.findViewById(2131231021);
		this.pausedTab = (FrameLayout) this.findViewById(2131231010);
		countBadge = (TextView)this.findViewById(2131231341);
        countTv = (TextView)this.findViewById(2131231340);
		downloadingTab.setOnClickListener(this);
		allTab.setOnClickListener(this);
		pausedTab.setOnClickListener(this);
		allIconIv = (ImageView) findViewById(2131230879);
		allTv = (TextView) findViewById(2131230881);
		pausedIconIv = (ImageView) findViewById(2131231001);
        pausedTv = (TextView) findViewById(2131231009);
        downloadingIconIv = (ImageView) findViewById(2131231083);
        downloadingTv = (TextView) findViewById(2131231084);

        // countTv must be bound before this call, because updateCountBadge writes to it.
        updateCountBadge();
	}
	@Override
	public void onClick(View v) {
		// A null view returns before the ad call, so clickCount does not advance.
		if(v==null){
			return;
		}
		// alternate between showing and loading the ad on each click
		if(clickCount%2==0){
			AdPreloader.getInstance(context).showAd(10);
		}else{
			AdPreloader.getInstance(context).loadAd(10);
		}
		clickCount++;
		switch (v.getId()) {
		// All tab: shows every task. It then writes a preference flag: false while tasks are still
		// running, or true when none are. When none are running it also turns off auto start and
		// hides countBadge.
		case 2131231021:
			if(downloadPanel!=null){
				downloadPanel.showAllTasks((DownloadInfo) null);
				allIconIv.setImageResource(2131165581);
				pausedIconIv.setImageResource(2131165577);
				downloadingIconIv.setImageResource(2131165579);
				allTv.setTextColor(context.getResources().getColor(2131034364));
				pausedTv.setTextColor(context.getResources().getColor(2131034222));
				downloadingTv.setTextColor(context.getResources().getColor(2131034364));
				int downloadingCount = getDownloadingNum();
				if(downloadingCount>0){
					Preferences.putBoolean(context,
							StringDecoder.decryptString(""), false);
				}else{
					Preferences.putBoolean(context,
							StringDecoder.decryptString(""), true);
					AppSettings2.getInstance().setAutoStart(false);
					countBadge.setVisibility(View.GONE);
				}
			}
			Analytics.logEvent(StringDecoder.decryptString(""));
			lastTab = 1;
			break;
		case 2131231010:
			Analytics.logEvent(StringDecoder.decryptString(""));
			if(downloadPanel!=null){
				downloadPanel.showPausedTasks((DownloadInfo) null);
				allIconIv.setImageResource(2131165581);
				pausedIconIv.setImageResource(2131165576);
				downloadingIconIv.setImageResource(2131165580);
				allTv.setTextColor(context.getResources().getColor(2131034364));
				pausedTv.setTextColor(context.getResources().getColor(2131034364));
				downloadingTv.setTextColor(context.getResources().getColor(2131034222));
			}
			// This reset of a RemotePrefs int to 0 and the hiding of countTv run even when
			// downloadPanel is null.
			RemotePrefs.putInt(
					AppSettings2.getInstance().appContext,
					StringDecoder.decryptString(""),
					StringDecoder.decryptString(""), 0);
			countTv.setVisibility(View.GONE);
			lastTab = 2;
			break;
		// Downloading tab: resetTabs switches to running tasks. While the panel is showing,
		// lastTab picks which action is logged, and the Wi-Fi state picks the middle argument.
		case 2131231124:
			resetTabs();
			
			Analytics.logEvent(StringDecoder.decryptString(""));
			if(downloadPanel.isShowing()){
				if(lastTab==1){
					Analytics.logAction(StringDecoder.decryptString(""),
							StringDecoder.decryptString(DisplayUtil.isWifiConnected(context)?"":""),StringDecoder.decryptString(""));
				}else if(lastTab==2){
					Analytics.logAction(StringDecoder.decryptString(""),
							StringDecoder.decryptString(DisplayUtil.isWifiConnected(context)?"":""),StringDecoder.decryptString(""));
				}
			}
			lastTab = 0;
			break;

		default:
			break;
		}
	}

	/**
	 * Switches the panel to running tasks and applies the downloading tab's icon and color set. It
	 * does nothing when downloadPanel is null. onClick uses this for the downloading tab, and it
	 * is public so the owner can return the bar to that state.
	 */
	public final void resetTabs(){
		if(downloadPanel!=null){
			downloadPanel.showDownloadingTasks();
			allIconIv.setImageResource(2131165582);
			pausedIconIv.setImageResource(2131165576);
			downloadingIconIv.setImageResource(2131165579);
			allTv.setTextColor(context.getResources().getColor(2131034222));
			pausedTv.setTextColor(context.getResources().getColor(2131034364));
			downloadingTv.setTextColor(context.getResources().getColor(2131034364));
		}
	}
	public FrameLayout getTabBtn(){
		return null;
	}
	/**
	 * Shows the AppSettings2 count in countTv only when it is positive. For example, 3 shows "3";
	 * 0 or a negative value blanks and hides the view.
	 */
	private void updateCountBadge() {
        int count = AppSettings2.getInstance().getCount();
        if (count > 0) {
            countTv.setText(String.valueOf(count));
            countTv.setVisibility(VISIBLE);
        } else {
            countTv.setText("");
            countTv.setVisibility(GONE);
        }

    }
	/**
	 * Counts running tasks through the DownloadManager bound to the helper's context. It returns 0
	 * when downloadManager, its helper reference or the returned list is null.
	 */
	public int getDownloadingNum() {
		int count = 0;
		if(downloadManager !=null){
			if(downloadManager.downloadHelperRef!=null){
				List<DownloadInfo> list = DownloadManager.getInstance(
						downloadManager.downloadHelperRef.context).getDownloadingTasks();
				count = list != null ? list.size() : 0;
			}
		}
		return count;
	}
	/**
	 * With showBadge true, the running-task count goes on countBadge: 5 tasks show "5", 150 tasks
	 * show a fixed string in place of the number, and 0 hides the badge. With showBadge false the
	 * badge is hidden. countTv is refreshed in every case, even when countBadge is null.
	 */
	public final void refreshBadge(boolean showBadge){
		if(countBadge!=null){
			if(showBadge){
				int count = getDownloadingNum();
				if(count>0){
					countBadge.setBackground(context.getResources().getDrawable(2131165573));
			
					if(count>99){
						countBadge.setText(StringDecoder.decryptString(""));
					}else{
						countBadge.setText(String.valueOf(count));
					}
					countBadge.setVisibility(View.VISIBLE);
				}else{
					countBadge.setVisibility(View.GONE);
				}
				
			}else{
				countBadge.setVisibility(View.GONE);
			}
			
		}
        updateCountBadge();
	}
	
}
