/*
 * Shows a single list page, chosen by an int extra or a query parameter on the intent's data URI.
 * Index 0 selects an ItemListFragment; any other value selects a HistoryFragment in mode 1. The
 * page sits in a pager whose adapter serves only the fragments list. The activity switches a
 * selection mode on and off: while it is on, the toolbar hides, the selection and bottom bars
 * show, paging is disabled and the fragment is put in selection mode. The bottom bar opens a
 * delete confirmation. HistoryActionListener callbacks keep the selected count, the action
 * button's state and the selectionChanged flag current. finish returns -1 when that flag is set.
 */
package defPackage;

import android.support.v4.app.FragmentPagerAdapter;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.AdPreloader;
import unnamed.Analytics;
import unnamed.AppSettings2;
import unnamed.BaseListFragment;
import unnamed.ConfirmDialog;
import unnamed.DialogManager;
import unnamed.EditTextHelper;
import unnamed.HistoryActionListener;
import unnamed.HistoryFragment;
import unnamed.ItemAdapter;
import unnamed.ItemListFragment;
import unnamed.LogHelper;
import unnamed.Page;
import unnamed.ProcessInitHelper;
import unnamed.ResultItem;
import unnamed.ServiceHandler;
import unnamed.StringDecoder;
import unnamed.ThemedActivity;

public class MediaPickerActivity extends ThemedActivity implements View.OnClickListener, HistoryActionListener {

    /**
     * Name used both for the int extra and for the URI query parameter read in onCreate; it is
     * assigned once in the static initializer.
     */
    public static final String EXTRA_INDEX;
    /**
     * Holds the one page added in onCreate; every lookup indexes it with the pager's current item,
     * which is 0 while the adapter has a single entry.
     */
    ArrayList<BaseListFragment> fragments;
    ArrayList<String> titles;
    private SwipeControlViewPager pager;
    /**
     * Set to 0 for the item-list page and 1 for the history page; it selects the dialog texts and
     * analytics screen, while fragments are still indexed by pager position.
     */
    private int pageIndex = 0;
    private ImageView actionButton;
    private TitleBar toolbar;
    private ImageView backButton;
    private LinearLayout bottomBar;
    private SelectionBarView selectionBar;
    /**
     * Set by the favorite and edit callbacks and read in finish to decide whether to set result
     * -1.
     */
    private boolean selectionChanged;
    /**
     * True from the action-button tap until exitSelectionMode; the back key checks it to leave
     * selection mode before leaving the screen.
     */
    private boolean selectionMode;
    private ItemListFragment firstFragment;
    private HistoryFragment secondFragment;

    private SelectionBarView.SelectionListener selectionListener;

    /**
     * The listener is created here, before onCreate fills fragments and finds the bars, so its
     * callbacks depend on onCreate having run.
     */
    public MediaPickerActivity() {
        pageIndex = 0;
        selectionListener = new SelectionBarView.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean isSelectedAll) {
                // Select-all shows the page's full item count and clearing shows 0; the fragment's
                // checks are then set to match.
                if (isSelectedAll) {
                    updateSelectedCount(fragments.get(getCurrentItemIndex()).getItemCount());
                } else {
                    updateSelectedCount(0);
                }
                fragments.get(getCurrentItemIndex()).setAllSelected(isSelectedAll);
            }

            @Override
            public void onActionClick() {
                exitSelectionMode();
            }
        };
    }

    static {
        EXTRA_INDEX = StringDecoder.decryptString("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toppart_layout);
        Intent i = getIntent();
        // The int extra wins. Otherwise the data URI's query parameter is parsed, and a missing
        // URI, a missing parameter or a non-number falls back to 0 through the catch. For example,
        // a value of 1 or 5 selects the history page, while "abc" selects the list page.
        int index = 0;
        if (i != null) {
            if (i.hasExtra(EXTRA_INDEX)) {
                index = i.getIntExtra(EXTRA_INDEX, 0);
            } else {
                try {
                    index = Integer.parseInt(i.getData().getQueryParameter(EXTRA_INDEX));
                } catch (Exception e) {
                    index = 0;
                }
            }
        }

        pager = (SwipeControlViewPager) findViewById(R.id.pager);
        toolbar = (TitleBar) findViewById(R.id.toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.left);
        actionButton = (ImageView) findViewById(R.id.image);
        // Both icon buttons get the same white tint and send clicks to onClick, which tells them
        // apart by view id.
        int imgBtnColor = getResources().getColor(R.color.white);
        backButton.setColorFilter(imgBtnColor, PorterDuff.Mode.MULTIPLY);
        actionButton.setColorFilter(imgBtnColor, PorterDuff.Mode.MULTIPLY);
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        bottomBar = (LinearLayout) findViewById(R.id.bottombar);
        bottomBar.setOnClickListener(this);
        View bottomLayout = findViewById(R.id.ll_bottombar);
        // The bottom area takes the night background when the vibrate setting is on; that same
        // flag acts as the dark-mode switch further down and in onResume.
        bottomLayout.setBackgroundColor(AppSettings2.getInstance().vibrate ? appContext.getResources().getColor(R.color.night_color_default_background) : appContext.getResources().getColor(R.color.bottom_color_default_background));
        selectionBar = (SelectionBarView) findViewById(R.id.selection);
        selectionBar.setViewClickListener(selectionListener);
        fragments = new ArrayList(1);
        titles = new ArrayList(1);
        if (index == 0) {
            firstFragment = new ItemListFragment();
            firstFragment.updateEmptyState(AppSettings2.getInstance().vibrate);
            fragments.add(firstFragment);
            toolbar.setTitleText(appContext.getString(R.string.download));
            pageIndex = 0;
        } else {
            secondFragment = new HistoryFragment();
            // Mode 1 is set on the fragment and also on its adapter if the history view already
            // exists; while historyView is null, only the fragment field is set.
            secondFragment.mode = 1;
            if (secondFragment.historyView != null) {
                secondFragment.historyView.adapter.mode = 1;
            }
            secondFragment.setShowChecks(AppSettings2.getInstance().vibrate);
            fragments.add(secondFragment);
            toolbar.setTitleText(appContext.getString(R.string.mediapicker_submit));
            pageIndex = 1;
        }
        // Positions past the end of fragments give null, and titles missing from the titles list
        // give an empty string.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Page getItem(int position) {
                if (fragments != null && fragments.size() > position) {
                    return (Page) fragments.get(position);
                }
                return null;
            }

            @Override
            public int getCount() {
                if (fragments == null) {
                    return 0;
                }
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (titles != null && titles.size() > position) {
                    return (CharSequence)titles.get(position);
                }
                return "";
            }
        };
        pager.setAdapter(adapter);

        // Starting the count at 0 leaves the bottom bar disabled until something is selected.
        updateSelectedCount(0);
        boolean darkEnabled = AppSettings2.getInstance().vibrate;
        if (darkEnabled) {
            View v = findViewById(R.id.rl_title);
            v.setBackgroundColor(appContext.getResources().getColor(R.color.night_actionBar_background));
            TextView title = (TextView) findViewById(R.id.title);
            title.setTextColor(appContext.getResources().getColor(R.color.night_actionBar_foreground));
            selectionBar.setBackgroundColor(appContext.getResources().getColor(R.color.night_actionBar_background));
        } else {
            // Outside dark mode, the title area is attached to the theme helper before the
            // selection bar's colour is chosen.
            EditTextHelper.get(appContext).attach(findViewById(R.id.rl_title), this);
            EditTextHelper themeHelper = EditTextHelper.get(appContext);
            // a custom theme colours the selection bar with its start colour
            if (themeHelper.currentTheme != null && !themeHelper.currentTheme.isDefault) {
                selectionBar.setBackgroundColor(themeHelper.currentTheme.startColor);
            } else {
                selectionBar.setBackgroundColor(themeHelper.context.getResources().getColor(R.color.actionBar_default_background));
            }
        }
        // The single page is shown and asked to load its items straight away.
        pager.setCurrentItem(0);
        if (pager != null) {
            fragments.get(getCurrentItemIndex()).loadItems();
        }
        EditTextHelper.get(appContext).attach(this);
    }

    @Override
    public final void initContent() {
        // Starts loading the ad for the same numeric slot that releaseResources later shows.
        AdPreloader.getInstance(this).loadAd(10);
    }

    @Override
    public final void releaseResources() {
        LogHelper.log(StringDecoder.decryptString(""));
        AdPreloader.getInstance(this).showAd(10);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * A positive count uses the selected format and enables the bottom bar; 0 or less uses the
     * items format and disables it. For example, 3 gives the selected text with 3 and an active
     * bar, while 0 gives the items text with 0 and an inactive bar.
     */
    private void updateSelectedCount(int count) {
        if (count > 0) {
            selectionBar.setSelectedCountText(String.format(appContext.getString(R.string.selected), new Object[]{count}));
        } else {
            selectionBar.setSelectedCountText(String.format(appContext.getString(R.string.items), new Object[]{count}));
        }
        if (count > 0) {
            bottomBar.setEnabled(true);
            bottomBar.setClickable(true);
        } else {
            bottomBar.setEnabled(false);
            bottomBar.setClickable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Night mode is reapplied on every resume, so a setting changed elsewhere shows on return.
        if (selectionBar != null) {
            boolean darkEnabled = AppSettings2.getInstance().vibrate;
            selectionBar.setNightMode(darkEnabled);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (selectionChanged) {
            // -1 is Activity.RESULT_OK; when nothing changed, the result is left as it was.
            setResult(-1);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with data is handled, and only for request 4098 while the list page
        // exists. The two extras are written to the adapter's selected item, posted through
        // ItemAdapter.postItem, and the list is redrawn.
        if (resultCode == -1) {
            if (data == null) {
                return;
            }
            if (requestCode == 4098) {
                if (firstFragment != null) {
                    if (data == null || firstFragment.adapter == null) {
                        return;
                    }
                    ItemAdapter listAdapter = firstFragment.adapter;
                    String newName = data.getStringExtra(StringDecoder.decryptString(""));
                    String extension = data.getStringExtra(StringDecoder.decryptString(""));
                    int selectedPosition = listAdapter.selectedPosition;
                    ResultItem item = listAdapter.getItemAt(selectedPosition);
                    // The second extra is stored as the item's url and the first as its title.
                    item.url = extension;
                    item.title = newName;
                    ItemAdapter.postItem(item.index, item.title, item.url);
                    listAdapter.notifyDataSetChanged();
                }
            }
            return;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.bottombar: {
                // Confirming deletes the selection, refreshes the action button and leaves
                // selection mode; cancelling only leaves selection mode. DialogManager dismisses
                // the dialog either way.
                final ConfirmDialog dialog = new ConfirmDialog(this, fragments.get(getCurrentItemIndex()).showChecks);
                if (pageIndex == 0) {
                    dialog.setTitle(R.string.download);
                    dialog.setMessage(R.string.download_delete_warn);
                } else {
                    dialog.setTitle(R.string.mediapicker_submit);
                    dialog.setMessage(R.string.mediapicker_delete_warn);
                }
                dialog.setPositiveButton(R.string.delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragments.get(getCurrentItemIndex()).deleteSelected();
                        // Running this after deletion greys out the action button if the list is
                        // now empty.
                        updateActionButton();
                        exitSelectionMode();
                        DialogManager.dismiss(dialog);
                    }
                });
                dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitSelectionMode();
                        DialogManager.dismiss(dialog);
                    }
                });
                DialogManager.show(dialog);
                // The logged screen name also depends on which page is shown.
                if (pageIndex == 0) {
                    Analytics.logScreen(StringDecoder.decryptString(""));
                    return;
                }
                Analytics.logScreen(StringDecoder.decryptString(""));
                return;
            }
            case R.id.left: {
                finish();
                return;
            }
            case R.id.image: {
                // Entering selection mode resets select-all and the count, hides the toolbar and
                // its buttons, and shows the selection and bottom bars. Swiping is turned off so
                // the selection stays on one page.
                selectionBar.setIsSelectedAll(false);
                updateSelectedCount(0);
                selectionMode = true;
                selectionBar.setVisibility(View.VISIBLE);
                updateSelectedCount(0);
                bottomBar.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.GONE);
                pager.setDisableScroll(true);
                fragments.get(getCurrentItemIndex()).setSelectionMode(true);
                backButton.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Key code 4 is KEYCODE_BACK. Back first leaves selection mode, then closes any open
            // popup menu in either list, and only after that finishes the screen; the key is
            // consumed in every case.
            case 4: {
                if (selectionMode) {
                    exitSelectionMode();
                } else {
                    // an open menu in either list is closed before leaving
                    if (firstFragment != null && firstFragment.adapter != null) {
                        ItemAdapter listAdapter = firstFragment.adapter;
                        if (listAdapter.popupMenu != null && listAdapter.popupMenu.isShowing()) {
                            listAdapter.popupMenu.dismiss();
                            return true;
                        }
                    }
                    if (secondFragment != null && secondFragment.historyView != null
                            && secondFragment.historyView.adapter != null
                            && secondFragment.historyView.adapter.popupMenu != null
                            && secondFragment.historyView.adapter.popupMenu.isShowing()) {
                        secondFragment.historyView.adapter.popupMenu.dismiss();
                        return true;
                    }
                    finish();
                }
                return true;
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    /**
     * Reverses entering selection mode. Clearing the fragment's selection and resetting the count
     * to 0 also disables the bottom bar again.
     */
    final void exitSelectionMode() {
        selectionMode = false;
        selectionBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        selectionBar.setIsSelectedAll(false);
        updateSelectedCount(0);
        toolbar.setVisibility(View.VISIBLE);
        pager.setDisableScroll(false);
        int index = getCurrentItemIndex();
        fragments.get(index).setSelectionMode(false);
        fragments.get(index).setAllSelected(false);
        backButton.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * The button is shown at 0.2 opacity and disabled when the current page has no items, and at
     * full opacity and enabled otherwise.
     */
    final void updateActionButton() {
        if (fragments.get(getCurrentItemIndex()).getItemCount() > 0) {
            actionButton.setAlpha(1f);
            actionButton.setEnabled(true);
        } else {
            actionButton.setAlpha(0.2f);
            actionButton.setEnabled(false);
        }
    }

    /**
     * Returns 0 before the pager is found, which is the only position the single-entry adapter
     * serves.
     */
    final int getCurrentItemIndex() {
        if (pager != null) {
            return pager.getCurrentItem();
        }
        return 0;
    }

    @Override
    public final void onOpenUrl(String url) {
        // Hands the url to MainActivity as intent data with boolean extras, then finishes this
        // screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(StringDecoder.decryptString(""));
        intent.setData(Uri.parse(url));
        intent.putExtra(StringDecoder.decryptString(""), true);
        if (getCurrentItemIndex() == 2) {
            intent.putExtra(StringDecoder.decryptString(""), url);
        }
        intent.putExtra(StringDecoder.decryptString(""), true);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onFavoriteChanged(String url, boolean isBroadcastHandler) {
        // Forwards the url change to ServiceHandler and marks the result as changed for finish.
        ServiceHandler.getInstance().notifyUrl(url, isBroadcastHandler);
        selectionChanged = true;
    }

    @Override
    public final void onCheckedChanged(boolean isSelectedAll) {
        selectionBar.setIsSelectedAll(isSelectedAll);
    }

    @Override
    public final void onEditRequested() {
        updateActionButton();
    }

    @Override
    public final void onEditFinished() {
        selectionChanged = true;
    }

    @Override
    public final void onHistoryEmpty() {
        int index = getCurrentItemIndex();
        // The action button is greyed out here only when the pager's current item is 1.
        if (index == 1) {
            if (actionButton != null) {
                actionButton.setAlpha(0.2f);
                actionButton.setEnabled(false);
            }
        }
    }

    @Override
    public final void onSelectedCountChanged(int count) {
        updateSelectedCount(count);
    }

    @Override
    public final void onShare(String logtitle, String downloadUrl) {
        // Queues the download url with its title through ProcessInitHelper; the remaining
        // arguments are fixed empty strings, -1 and false.
        ProcessInitHelper.get(appContext).enqueue(downloadUrl, logtitle, "", -1, false, "", "");
    }

}
