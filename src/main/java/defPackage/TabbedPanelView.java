/*
 * Top-level panel that hosts a pager of TabPageFragment pages, with a cover image, a title, a
 * bottom bar and back, theme and menu buttons. onFinishInflate finds the views, builds the adapter
 * and hands the page list and this view to the InterceptingViewPager. The activity, dataModel and
 * callbackTarget fields are assigned from outside and are read when clicks are handled. The
 * animator listeners in this package drive the shared animating flag and use the public coverImage
 * and contentView fields. A theme switch recolours the background, status bar and bottom bar,
 * flips the stored night-mode setting and notifies the playlist's listeners.
 */
package defPackage;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.BookPresenter;
import unnamed.ColorUtils;
import unnamed.DialogManager;
import unnamed.DownloadCallback;
import unnamed.PageItem;
import unnamed.Playlist;
import unnamed.ConfirmDialog;
import unnamed.ReaderTabFragment;
import unnamed.StringDecoder;
import unnamed.TabPageFragment;
import unnamed.TabPagerAdapter;

public class TabbedPanelView extends FrameLayout implements View.OnClickListener {
    private static final String logTag = StringDecoder.decode("");
    private TabPagerAdapter pagerAdapter;

    public LineIndicatorView lineIndicator;

    public ImageView coverImage;
    private ImageView backIcon;
    private ImageView themeToggle;
    public View contentView;
    public View bottomView;
    private ImageView menuIcon;

    /**
     * Held in a field so the button listeners built in onClick can cancel the same dialog.
     */
    public ConfirmDialog dialog = null;

    /**
     * Set when the menu button leaves through callbackTarget; setLeaving can also set it from
     * outside.
     */
    private boolean leaving = false;

    private int itemPadding;
    private int orientation;
    private TextView titleText;

    public InterceptingViewPager viewPager;
    private FragmentManager fragmentManager;
    public ReaderTabFragment firstPage;
    private FrameLayout bottomBar;
    /**
     * Passed to each ConfirmDialog that the back button creates.
     */
    public boolean flagged = false;
    /** The line indicator takes the night colour. */
    public boolean alternateColor = false;

    public LineIndicatorView getLineIndicator() {
        return lineIndicator;
    }

    /**
     * Changes the indicator only when it exists and is visible. The top margin passes (90 + 32 +
     * 10) dp, plus 18 more in portrait, to DialogManager.dpToPx and then adds
     * BookPresenter.topOffset: portrait passes 150 and landscape passes 132. The orientation and
     * sidePadding values come from updateSizes, so that must run first.
     */
    public final void adjustLineIndicatorMargin() {
        int j;
        if (lineIndicator != null && lineIndicator.getVisibility() == VISIBLE) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lineIndicator.getLayoutParams();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                j = 18;
            } else {
                j = 0;
            }
            params.setMargins(sidePadding, DialogManager.dpToPx(context, j + 90 + 32 + 10) + BookPresenter.topOffset, sidePadding, 0);
            lineIndicator.setLayoutParams(params);
        }
    }

    /**
     * Only stores the context. The views and the pager are set up in onFinishInflate, so the view
     * fields stay null until inflation finishes.
     */
    public TabbedPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first page is added before the adapter is built, so it sits at index 0. pageListener
        // and resetAll both rely on that position.
        firstPage = new ReaderTabFragment();
        pages.add(firstPage);
        // The cast requires this view to be inflated with an Activity context.
        fragmentManager = ((Activity) getContext()).getFragmentManager();

        pagerAdapter = new TabPagerAdapter(fragmentManager, pages);

        // Sets orientation, itemPadding and sidePadding before any margin code depends on them.
        updateSizes();
        coverImage = findViewById(R.id.cover_image);
        contentView = findViewById(R.id.content_view);
        bottomView = findViewById(R.id.bottom_item);
        menuIcon = findViewById(R.id.menu_button);
        menuIcon.setOnClickListener(this);
        backIcon = findViewById(R.id.back_button);
        themeToggle = findViewById(R.id.button_light);

        // The initial icon follows the stored night-mode setting; applyThemeColors below sets it
        // again along with the colours.
        themeToggle.setImageResource(PageItem.isNightMode() ? R.drawable.dark
                : R.drawable.light);

        backIcon.setOnClickListener(this);
        themeToggle.setOnClickListener(this);

        titleText = findViewById(R.id.cover_title);
        viewPager = findViewById(R.id.tab_view_layout);
        lineIndicator = findViewById(R.id.reader_tab_layout);

        bottomBar = findViewById(R.id.bottom_bar);
        
        // Must run after titleText, bottomBar and themeToggle are found, because applyThemeColors
        // uses all three.
        applyThemeColors(PageItem.isNightMode());

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageListener);

        InterceptingViewPager vp = viewPager;
        List<TabPageFragment> tabPageFragments = pages;

        // The pager reads pages in onInterceptTouchEvent, so both fields must be set before the
        // first touch arrives.
        vp.panelOwner = this;
        vp.pages = tabPageFragments;
    }

    /**
     * Selecting any tab resets the menu icon and status bar, clears resetPending and tints the
     * back icon. Returning to tab 0 also refreshes the first page's line indicator.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        public void onPageSelected(int position) {
            if (position == 0) {
                firstPage.updateLineIndicator();
            }

            resetMenuIcon();

            resetPending = false;

            backIcon.setColorFilter(context.getResources().getColor(R.color.primary_red));
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    private void applyThemeColors(boolean darkMode) {
        // Records the chosen mode in alternateColor. Dark mode shows the title text and light mode
        // hides it.
        alternateColor = darkMode;
        if (darkMode) {
            setBackgroundColor(getResources().getColor(2131034385));
            themeToggle.setImageResource(R.drawable.dark);
            this.applyStatusBarColor(true);
            titleText.setVisibility(VISIBLE);
            this.bottomBar.setBackgroundColor(getResources().getColor(2131034388));
        } else {
            setBackgroundColor(getResources().getColor(R.color.primary_theme_color));
            themeToggle.setImageResource(R.drawable.light);
            applyStatusBarColor(false);
            titleText.setVisibility(GONE);
            this.bottomBar.setBackgroundColor(getResources().getColor(2131034387));
        }
    }

    private void applyStatusBarColor(boolean darkMode) {
        // Does nothing until activity has been assigned from outside.
        if (activity != null) {
            ColorUtils.setStatusBarColor(activity, context.getResources().getColor(darkMode ? 2131034385 : R.color.primary_theme_color));
        }
    }

    private int sidePadding = 0;

    long lastClickTime = 0;


    /**
     * Written by the animator listeners in this package: true from an animation's start until it
     * ends or is cancelled.
     */
    public boolean animating = false;

    /**
     * The same list backs the pager adapter and the InterceptingViewPager; onFinishInflate adds
     * firstPage at index 0.
     */
    public List<TabPageFragment> pages = new ArrayList<>();

    private boolean resetPending = false;

    private void resetMenuIcon() {
        menuIcon.setImageResource(R.drawable.menu_more);
        applyTheme();
    }

    public final void applyTheme() {
        if (activity != null)
            applyStatusBarColor(PageItem.isNightMode());
    }

    public int getItemPadding() {
        return itemPadding;
    }

    public int getOrientation() {
        return context.getResources().getConfiguration().orientation;
    }

    public final void updateSizes() {
        orientation = getOrientation();

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            itemPadding = DialogManager.dpToPx(context, 15);
        } else {
            itemPadding = DialogManager.dpToPx(context, 30);
        }

        // Centres the content. For example, screenWidth 1080 and contentWidth 900 give 90 px on
        // each side.
        sidePadding = (BookPresenter.screenWidth - BookPresenter.contentWidth) / 2;
    }

    /**
     * Refreshes every page's adapter, then brings the pager back to tab 0.
     * adjustLineIndicatorMargin runs last, so it uses the orientation from the latest updateSizes
     * call.
     */
    public final void resetAll() {
        for (TabPageFragment page : pages) {
            page.refreshAdapter();
        }
        resetMenuIcon();
        firstPage.scrollToCurrent();
        viewPager.setCurrentItem(0, true);
        firstPage.updateLineIndicator();
        adjustLineIndicatorMargin();
    }

    /**
     * Requires dataModel to be set. Following List.indexOf, the result is -1 when currentTab is
     * not in tabs.
     */
    public int getCurrentPosition() {
        PageItem selectedPage = dataModel.currentTab;
        return dataModel.tabs.indexOf(selectedPage);
    }

    public Activity activity;
    public Playlist dataModel;
    public Context context;

    @Override
    public void onClick(View view) {
        if (view == null) return;
        switch (view.getId()) {
            case R.id.back_button: {
                // Each back click replaces the dialog field. The button listeners read the field,
                // so they act on the most recent dialog.
                dialog = new ConfirmDialog(context, flagged);
                dialog.setMessage(context.getString(R.string.dialog_back_title));
                dialog.setPositiveButton(R.string.dialog_button_ok, new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Confirming clears whichever tab lists exist, returns the pager to tab 0
                        // and asks callbackTarget to leave before closing the dialog.
                        Playlist dm = dataModel;
                        if (dm.tabs != null) {
                            dm.tabs.clear();
                        }
                        if (dm.incognitoTabs != null) {
                            dm.incognitoTabs.clear();
                        }

                        viewPager.setCurrentItem(0, true);

                        if (callbackTarget != null) {
                            callbackTarget.leave();
                        }
                        dialog.cancel();
                    }
                });
                dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        dialog.cancel();
                    }
                });
                dialog.hideCheckBox();
                // The dialog colours are looked up but not applied.
                dialog.getContext().getResources().getColor(2131034220);
                dialog.getContext().getResources().getColor(2131034197);
                dialog.getContext().getResources().getColor(2131034197);
                DialogManager.showDialog(dialog);
                Analytics.logEvent(StringDecoder.decode(""));
                break;
            }
            case R.id.button_light: {
                // The new mode is the opposite of the stored one. The view colours change first,
                // then the stored setting, then each playlist listener is told the new mode.
                // callbackTarget must be non-null when the theme button is clicked.
                boolean darkMode = PageItem.isNightMode();
                applyThemeColors(!darkMode);
                PageItem.setNightMode(!darkMode);

                Playlist dataModel = callbackTarget.getPlaylist();

                for (int i = 0; i < dataModel.listeners.size(); i++) {
                    dataModel.listeners.get(i).onThemeChanged(!darkMode);
                }

                // darkMode still holds the old value, so true selects the light-theme message for
                // the mode just switched to.
                DialogManager.showToast(context,
                        context.getString(darkMode ? R.string.theme_light : R.string.theme_dark));

                if (darkMode) {
                    Analytics.logToggle(StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""));
                } else {
                    Analytics.logToggle(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                }
                break;
            }
            case R.id.menu_button:
                // Debounces clicks: a click counts only if more than 300 ms have passed since the
                // last counted click. A negative gap, from a clock set backwards, also counts so
                // the button cannot stay locked. lastClickTime is updated only for counted clicks.
                if (System.currentTimeMillis() - lastClickTime > 300
                        || System.currentTimeMillis() - lastClickTime < 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));

                    Analytics.logBundle(67262581, bundle);
                    if (callbackTarget != null) {
                        // Leaves only when the playlist reports it can leave; otherwise it shows
                        // the unsaved-data message.
                        if (dataModel.canLeave()) {
                            leaving = true;
                            callbackTarget.leave();
                        } else {
                            DialogManager.showToastDuration(context, context.getText(R.string.dialog_unsaved_data_msg), 0);
                        }
                    }
                    lastClickTime = System.currentTimeMillis();
                }
                break;
        }
    }

    /**
     * Reported by RemoveViewAnimatorListener: onHidden when the animation is cancelled, onShown
     * when it ends normally.
     */
    public interface PanelCallback {
        void onShown();
        void onHidden();
    }

    /**
     * Run by AnimationEndCallbackListener when its animation ends, before the views are hidden.
     */
    public interface CompletionCallback {
        void onComplete();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        for (TabPageFragment page : pages) {
        }
    }

    public void setLeaving(boolean leaving) {
        this.leaving = leaving;
    }

    /**
     * Handles leave and playlist requests. It is set from outside, and only the back-dialog and
     * menu handlers check it for null.
     */
    public DownloadCallback callbackTarget;
}
