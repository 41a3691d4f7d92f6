package unnamed;

import java.util.List;

/** Receives the hot sites of the home page when they are loaded. */
public interface HotListListener {
    void deliverHotSizeList(List<BundleConfig> data, int newListFlag, boolean callSync);

    void onHotSizeListLoaded(List<BundleConfig> list);
}
