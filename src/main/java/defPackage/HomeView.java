/*
 * Frames the home screen: a HomeContentView list plus a HomeSearchBar that moves to follow the
 * list header, with this view acting as the content's HomeScrollListener. It passes the browser
 * controller, incognito and voice settings to its children, sizes the content from display metrics
 * and captures thumbnails through ViewScreenshotter. Visibility changes drive visit timing.
 * Showing the home refreshes the content and starts a visit. Hiding it reports the visit length to
 * Analytics and stores the leave time in AppSettings2, which the next visit uses for its gap.
 */
package defPackage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.List;

import unnamed.Analytics;
import unnamed.AppSettings2;
import unnamed.BookPresenter;
import unnamed.BrowserCallbackSource;
import unnamed.BundleConfig;
import unnamed.DisplayUtil;
import unnamed.HomeScrollListener;
import unnamed.LogHelper;
import unnamed.Preferences;
import unnamed.StringDecoder;
import unnamed.ViewScreenshotter;

public class HomeView extends FrameLayout implements View.OnTouchListener, HomeScrollListener {
  private static final String TAG = StringDecoder.decryptString("");
  public HomeContentView contentView;
  public ViewScreenshotter thumbnailHelper;
  private BrowserCallbackSource controller;
  private Context context;
  private int searchBarOffset;
  private String screenOrientation;
  private long visitStartTime;
  private long visitDuration;
  private float searchBarProgress;
  private boolean scrollThresholdReached;
  public boolean homeVisible;
  public HomeSearchBar searchBar;
  public boolean needsRefresh;

  public HomeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.homeVisible = true;
    this.needsRefresh = false;
    this.screenOrientation = StringDecoder.decryptString("");
    // Stays at -1 until the first onScrolled call sets it.
    this.searchBarProgress = -1.0F;
    this.context = context;
    // Read once here. getSearchBarPosition adds it to the bar's y.
    this.searchBarOffset = BookPresenter.titleBarHeight;
    LayoutInflater.from(context).inflate(2131427448, this, true);
    this.setVerticalScrollBarEnabled(false);
    this.contentView = (HomeContentView)this.findViewById(2131231127);
    // Registering here makes each header measurement in the content move searchBar.
    this.contentView.setHomePageViewScrollListener(this);
    this.contentView.setFullScreenView(this);
    this.searchBar = (HomeSearchBar)this.findViewById(2131231128);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Runs after the constructor has bound contentView and searchBar, which layoutByScreen needs.
    this.refreshLayout();
    this.thumbnailHelper = new ViewScreenshotter(this.context, this);
    this.setOnTouchListener(this);
  }

  public final void refreshLayout() {
    this.layoutByScreen(AppSettings2.getInstance().notifyEnabled);
  }

  /**
   * Sets the content's minimum height to the screen height less 112 dp with notifications enabled,
   * or less 137 dp without. A screen counts as portrait for the adapter only when its height
   * exceeds 1.2 times its width: 1080x1920 passes (1920 > 1296), and 1920x1080 does not.
   */
  private void layoutByScreen(boolean notifyEnabled) {
    WindowManager windowManager = (WindowManager)this.context.getSystemService(StringDecoder.decryptString(""));
    if (windowManager != null) {
      Display display = windowManager.getDefaultDisplay();
      DisplayMetrics metrics = new DisplayMetrics();
      display.getMetrics(metrics);
      int heightPixels = metrics.heightPixels;
      int widthPixels = metrics.widthPixels;
      if (notifyEnabled) {
        this.contentView.setMinimumHeight(heightPixels - DisplayUtil.dpToPx(this.context, 112.0F));
      } else {
        this.contentView.setMinimumHeight(heightPixels - DisplayUtil.dpToPx(this.context, 137.0F));
      }

      if ((double)heightPixels > 1.2D * (double)widthPixels) {
        this.contentView.setAdapterShowing(true);
        this.searchBar.setScreenWidth(widthPixels);
      } else {
        this.contentView.setAdapterShowing(false);
        this.searchBar.setScreenWidth(widthPixels);
      }
    }

  }

  public void setController(BrowserCallbackSource controller) {
    this.controller = controller;
    if (this.contentView != null) {
      this.contentView.setController(this.controller);
    }

    if (this.searchBar != null) {
      this.searchBar.setController(this.controller);
    }

  }

  /**
   * Content is refreshed only when a refresh was flagged and the home is visible. Repeat calls do
   * not restart timing, because startVisit ignores them while a visit is running.
   */
  public final void resume() {
    if (this.needsRefresh && this.homeVisible && this.contentView != null) {
      this.contentView.refreshContent();
    }

    if (this.homeVisible) {
      this.startVisit();
    }

  }

  /**
   * Sets fullScreenMode from refreshPending rather than flipping it: true when no refresh is
   * pending, false otherwise.
   */
  public final void toggleFullScreen() {
    if (this.contentView != null) {
      this.contentView.fullScreenMode = !this.contentView.refreshPending;
    }

  }

  public void setIncognitoMode(boolean incognito) {
    if (this.searchBar != null) {
      this.searchBar.setIncognitoMode(incognito);
    }

  }

  public void setVoiceSupport(boolean voiceSupported) {
    if (this.searchBar != null) {
      this.searchBar.setVoiceSupport(voiceSupported);
    }

  }

  /**
   * Valid only after onFinishInflate has created thumbnailHelper.
   */
  public final int getThumbnailHeightDiffer() {
    return this.thumbnailHelper.leftOffset;
  }

  public Bitmap getThumbnail() {
    return this.thumbnailHelper != null ? this.thumbnailHelper.getBitmap() : null;
  }

  public final void scrollToTop() {
    if (this.contentView != null && this.contentView.recyclerView != null) {
      this.contentView.recyclerView.scrollToPosition(0);
      this.contentView.scrollOffset = 0;
    }

  }

  /**
   * Stores now as the leave time, in memory and in Preferences, even when no visit is running. A
   * started visit is logged with its length, the gap measured at its start and the orientation.
   * visitStartTime then returns to 0 so startVisit can begin a new visit.
   */
  public final void reportVisitDuration() {
    long now = System.currentTimeMillis();
    AppSettings2 settings = AppSettings2.getInstance();
    settings.bytesTotal = now;
    Preferences.putLong(settings.appContext, StringDecoder.decryptString(""), now);
    if (this.visitStartTime > 0L) {
      long elapsed = now - this.visitStartTime;
      // only report durations within one week
      if (elapsed >= 0L && elapsed <= 604800000L) {
        Analytics.logDuration(StringDecoder.decryptString(""), elapsed, this.visitDuration, this.screenOrientation);
      }

      this.visitStartTime = 0L;
    }

  }

  /**
   * Acts only when no visit is running (visitStartTime is 0). visitDuration is the gap since the
   * stored leave time: leaving 300000 ms earlier gives 300000. A gap that is negative or longer
   * than 604800000 ms becomes 0.
   */
  private void startVisit() {
    if (this.visitStartTime == 0L) {
      this.visitStartTime = System.currentTimeMillis();
      long lastLeaveTime = AppSettings2.getInstance().bytesTotal;
      this.visitDuration = this.visitStartTime - lastLeaveTime;
      if (this.visitDuration < 0L || this.visitDuration > 604800000L) {
        this.visitDuration = 0L;
      }

      AppSettings2.getInstance().setLastCheck(0L);
      if (this.controller != null) {
        this.controller.onHomeShown();
      }
    }

  }

  /**
   * Showing refreshes the content before the visit starts. Hiding ends and reports the visit.
   */
  public void setHomeVisible(boolean visible) {
    if (visible) {
      this.homeVisible = true;
      this.setVisibility(View.VISIBLE);
      if (this.contentView != null) {
        this.contentView.refreshContent();
      }

      this.startVisit();
    } else {
      this.homeVisible = false;
      this.setVisibility(View.GONE);
      this.reportVisitDuration();
    }

  }

  public List<BundleConfig> getHomeHotSizeListData() {
    return this.contentView != null ? this.contentView.getHomeHotSizeListData() : null;
  }

  /**
   * Once the header top reaches minTop or goes above it, the bar is pinned at minTop, and
   * LogHelper reports only on the first crossing. Otherwise the bar follows the header. The
   * progress expression reduces to searchBarTop / searchBarHeight, so a top of 240 with a height
   * of 480 gives 0.5.
   */
  @Override
  public final void onScrolled(int searchBarTop, int searchBarHeight) {
    int minTop = this.context.getResources().getDimensionPixelSize(2131099900);
    if (searchBarTop <= minTop) {
      if (!this.scrollThresholdReached) {
        LogHelper.report();
      }

      this.scrollThresholdReached = true;
      this.searchBar.setY((float)minTop);
      this.searchBarProgress = 0.0F;
    } else {
      this.scrollThresholdReached = false;
      this.searchBar.setY((float)searchBarTop);
      this.searchBarProgress = 1.0F - (1.0F - (float)searchBarTop / (float)searchBarHeight);
    }
  }

  /**
   * A one-pixel smooth scroll toward the top. When the list can move, it fires the content's
   * scroll listener and so places the search bar again.
   */
  public final void nudgeScroll() {
    this.contentView.recyclerView.smoothScrollBy(0, -1);
  }

  /**
   * At y 0 or above the top, returns only searchBarOffset. Otherwise it adds y, the offset and 12
   * dp: y 100 with an offset of 150 gives 250 plus 12 dp.
   */
  public int getSearchBarPosition() {
    int barY = (int)this.searchBar.getY();
    return barY <= 0 ? this.searchBarOffset : barY + this.searchBarOffset + DisplayUtil.dpToPx(this.context, 12.0F);
  }

  public void setHomeSearchBarBg(int color) {
    if (this.searchBar != null) {
      int[] location = new int[2];
      this.searchBar.getLocationOnScreen(location);
      if (location[1] <= DisplayUtil.getStatusBarHeight(this.context)) {
        return;
      }
    }

  }

  public void setScreenOrientation(String orientation) {
    this.screenOrientation = orientation;
  }

  /**
   * Returning false leaves every touch to normal dispatch.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return false;
  }
}
