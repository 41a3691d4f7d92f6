/*
 * Always reports exactly two rows, the header at position 0 and the hot-site section after it, and
 * serves both from single views built once in the constructor rather than new ones. Binding does
 * nothing because those views keep their own content; refreshData only asks the list to rebind
 * them.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import defPackage.AdActionView;

/** The rows of the home page: the header (search bar place, header ad) and the hot sites. */
public final class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.Holder> {
    static final int TYPE_HEADER = 0;
    static final int TYPE_SITES = 1;

    private final Context context;
    public final View headerView;
    public final AdActionView headerSection;
    public final HotSiteLayout contentSection;
    public BrowserCallbackSource controller;
    public CacheStore.CacheListener dataCallback;
    private boolean portrait = true;

    public HomeListAdapter(Context context) {
        this.context = context;
        android.widget.LinearLayout header = new android.widget.LinearLayout(context);
        header.setOrientation(android.widget.LinearLayout.VERTICAL);
        View place = new View(context);
        // An empty view 160 dp tall that keeps room at the top of the header.
        header.addView(place, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(context, 160f)));
        headerSection = new AdActionView(context, null);
        header.addView(headerSection);
        headerView = header;
        contentSection = new HotSiteLayout(context);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void resetState() {
        // Brings the hot-site view back to its first entry.
        contentSection.getHotSiteView().setSelection(0);
    }

    public void setPortrait(boolean portrait) {
        // Columns change only when the orientation flips: 4 in portrait, 6 in landscape.
        if (this.portrait != portrait) {
            this.portrait = portrait;
            contentSection.getHotSiteView().setNumColumns(portrait ? 4 : 6);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_SITES;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_HEADER ? headerView : contentSection;
        // The same view object comes back each time a holder is made, so it is first taken out of
        // any earlier parent, since a view can have only one parent and adding it again would
        // throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
