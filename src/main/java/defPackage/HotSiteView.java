/*
 * Keeps its own copy of the hot site list and feeds it to a four-column adapter. It tells an init
 * listener the first time a non-empty list arrives. setController only hands the controller on to
 * the adapter.
 */
package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrowserCallbackSource;
import unnamed.BundleConfig;
import unnamed.SiteGridAdapter;
import unnamed.StringDecoder;

/** The grid of hot sites on the home page; a tap opens the site through the controller. */
public class HotSiteView extends GridView {

    /** Told when the hot sites are first shown. */
    public interface HotSiteInitListener {
        void onHotSiteInit(List<BundleConfig> sites);
    }

    private final SiteGridAdapter adapter;
    private final List<BundleConfig> sites = new ArrayList<>();
    private HotSiteInitListener initListener;
    private boolean shown;
    public int listFlag;

    public HotSiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        adapter = new SiteGridAdapter(context, StringDecoder.decryptString(""));
        setAdapter(adapter);
    }

    public void setHotSites(List<BundleConfig> data, int newListFlag) {
        listFlag = newListFlag;
        // The list is cleared before copying, so data must not be the list returned by
        // getHomeHotSizeListData. Null leaves the grid empty.
        sites.clear();
        if (data != null) {
            sites.addAll(data);
        }
        refresh();
        // Fires at most once per view. If no listener is set yet, the next non-empty list fires
        // it. The listener gets the live list, which later calls clear and refill.
        if (!shown && !sites.isEmpty() && initListener != null) {
            shown = true;
            initListener.onHotSiteInit(sites);
        }
    }

    public void updateHotSites(List<BundleConfig> list) {
        setHotSites(list, listFlag);
    }

    public void refresh() {
        adapter.setItems(sites);
        adapter.notifyDataSetChanged();
    }

    public List<BundleConfig> getHomeHotSizeListData() {
        return sites;
    }

    public void setHotSiteInitListener(HotSiteInitListener listener) {
        initListener = listener;
    }

    public void setController(BrowserCallbackSource controller) {
        adapter.controller = controller;
    }
}
