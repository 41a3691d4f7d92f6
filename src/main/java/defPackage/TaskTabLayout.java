/*
 * Builds a two-tab screen of download lists: a ViewPager holding two DownloadListFragment2 pages,
 * a tab strip, a title bar and a selection bar for an edit mode. The title bar's secondary button
 * enters edit mode on the current page when it has items, showing the selection bar and action
 * button, enabling selection and locking paging; exitEditMode undoes all of it. While editing, the
 * selection bar and each page report back through the two listener fields. updateSelectionState
 * then refreshes the selected-count text and select-all state from the current page. The hosting
 * context must be a BaseActivity, since it is cast to one for its fragment manager.
 */
package defPackage;

import android.support.v4.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belsarex.widget.PagerSlidingTabStrip;
import com.okdownload.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.CategoryPagerAdapter;
import unnamed.DownloadListFragment2;
import unnamed.StringDecoder;

public class TaskTabLayout extends FrameLayout {

    private static final String TAG = StringDecoder.decryptString("");

    /**
     * Context
     */
    private Context context;

    private BaseActivity activity;
    /**
     * ViewPager
     */
    public DisableScrollViewPager viewPager;

    private FragmentManager fragmentManager;
    /**
     * TabStrip
     */
    private PagerSlidingTabStrip tabStrip;

    /**
     * Page order here must match the indexes of the titles array, since both go to the pager
     * adapter together.
     */
    private List<DownloadListFragment2> tabList = new ArrayList();

    private String[] titles = new String[2];

    private CategoryPagerAdapter pagerAdapter;
    private FrameLayout contentContainer;
    private TextView actionText;

    public TaskTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private void setupView(Context mcontext) {
        this.context = mcontext;
        activity = (BaseActivity) context;
        this.fragmentManager = ((BaseActivity) this.context).getSupportFragmentManager();
        LayoutInflater.from(this.context).inflate(R.layout.nox_tab_task_layout, this);
        contentContainer = (FrameLayout) findViewById(R.id.content_container);
        // An empty listener makes the container clickable, so taps on it are consumed instead of
        // reaching views behind it.
        contentContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        viewPager = (DisableScrollViewPager) findViewById(R.id.viewpager);
        tabStrip = ((PagerSlidingTabStrip) findViewById(R.id.tabs));
        // States are matched in order: pressed and selected tabs take the title text color, and
        // the empty set placed last is the default for any other state.
        tabStrip.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{this.context.getResources().getColor(R.color.title_text), this.context.getResources().getColor(R.color.title_text), this.context.getResources().getColor(R.color.tab_text)}));
        // firstPage and secondPage have no initializer and setupView runs from the constructor, so
        // both are still null here and both pages are always created. The listener fields are
        // already set, because all field initializers run before the constructor body.
        if (firstPage == null) {
            firstPage = new DownloadListFragment2();
            firstPage.newestFirst = true;
            firstPage.changeListener = actionListener;
            tabList.add(firstPage);
            titles[0] = context.getResources().getText(R.string.nox_task_tab_processing).toString();
        }
        if (secondPage == null) {
            secondPage = new DownloadListFragment2();
            secondPage.newestFirst = false;
            secondPage.changeListener = actionListener;
            tabList.add(secondPage);
            titles[1] = context.getResources().getText(R.string.nox_task_tab_completed).toString();
        }
        pagerAdapter = new CategoryPagerAdapter(fragmentManager, tabList, titles);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each tab selection logs a page view, with one branch for the first tab and one
                // for any other.
                if (position == 0) {
                    Analytics.logPageView(StringDecoder.decryptString(""));
                } else {
                    Analytics.logPageView(StringDecoder.decryptString(""));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        titleBar = (AdHeaderView) findViewById(R.id.tab_task_bar);
        titleBar.setTitle(R.string.nox_tab_my_bookshelf);
        selectionBar = (SelectionBarView) findViewById(R.id.selection_bar);
        selectionBar.setViewClickListener(selectionBarListener);
        actionText = (TextView) findViewById(R.id.action_btn);
        titleBar.setSecondaryClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logClick(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                int position;
                DownloadListFragment2 fragment;
                position = viewPager.getCurrentItem();
                fragment = pagerAdapter.getPage(position);
                // A missing fragment or an empty page leaves edit mode off. Otherwise paging is
                // locked so the selection stays on this page until exitEditMode unlocks it.
                if (fragment != null && !fragment.isEmpty()) {
                    selectionBar.setVisibility(View.VISIBLE);
                    actionText.setVisibility(View.VISIBLE);
                    fragment.enableSelection();
                    viewPager.setDisableScroll(true);
                    Analytics.logAction(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                }
            }
        });

        titleBar.setPrimaryClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DownloadActivity with one string extra, then logs the click.
                Intent intent = new Intent(context, DownloadActivity.class);
                intent.putExtra(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                context.startActivity(intent);
                Analytics.logClick(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            }
        });
        actionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position;
                DownloadListFragment2 fragment;
                position = viewPager.getCurrentItem();
                fragment = pagerAdapter.getPage(position);
                if (fragment != null) {
                    // The current page shows its delete dialog with no single DownloadInfo passed,
                    // and its empty view is refreshed right after that call returns.
                    fragment.showDeleteDialog((DownloadInfo) null);
                    fragment.updateEmptyView();
                }
            }
        });
    }

    public final void exitEditMode() {
        // Paging is unlocked even when the current page is missing, so leaving edit mode always
        // frees the pager.
        selectionBar.setVisibility(View.GONE);
        actionText.setVisibility(View.GONE);
        int position = viewPager.getCurrentItem();
        DownloadListFragment2 fragment = pagerAdapter.getPage(position);
        if (fragment != null) {
            fragment.clearSelection();
            updateSelectionState();
        }
        viewPager.setDisableScroll(false);
    }

    private void updateSelectionState() {
        int position = viewPager.getCurrentItem();
        DownloadListFragment2 fragment = pagerAdapter.getPage(position);
        if (fragment != null) {
            int sum = fragment.getSelectedCount();
            if (sum > 0) {
                // A nonzero count uses the nox_select_sum_c_value format and zero uses
                // nox_select_sum_value, each filled with the count.
                selectionBar.setSelectedCountText(String.format(context.getString(R.string.nox_select_sum_c_value), sum));
            } else {
                selectionBar.setSelectedCountText(String.format(context.getString(R.string.nox_select_sum_value), sum));
            }
            // The select-all state comes from the page's isFooterPosition check on the selected
            // count.
            selectionBar.setIsSelectedAll(fragment.isFooterPosition(sum));
        }
    }

    /**
     * TitleBar
     */
    private AdHeaderView titleBar;
    /**
     * selectionBar
     */
    public SelectionBarView selectionBar;
    /**
     * Selecting calls deliverItems on the current page and clearing calls resetSelection, and
     * either way the count is refreshed. The action callback leaves edit mode.
     */
    private SelectionBarView.SelectionListener selectionBarListener = new SelectionBarView.SelectionListener() {

        @Override
        public void onSelectionChanged(boolean selected) {
            int currentItem = viewPager.getCurrentItem();
            DownloadListFragment2 fragment = pagerAdapter.getPage(currentItem);
            if (fragment != null) {
                if (selected) {
                    fragment.deliverItems();
                } else {
                    fragment.resetSelection();
                }
            }
            updateSelectionState();
        }

        @Override
        public void onActionClick() {
            exitEditMode();
        }
    };
    /**
     * Both pages receive this as changeListener, so a page can refresh the shared count or ask the
     * layout to leave edit mode.
     */
    private SelectionListener actionListener = new SelectionListener() {
        @Override
        public void onItemsChanged() {
            updateSelectionState();
        }

        @Override
        public void onExitRequested() {
            exitEditMode();
        }
    };

    public interface SelectionListener {

        void onItemsChanged();

        void onExitRequested();
    }
    /**
     * The first page of TabView,new downloading
     */
    public DownloadListFragment2 firstPage;
    /**
     * The second page of TabView completed downloading
     */
    public DownloadListFragment2 secondPage;
}
