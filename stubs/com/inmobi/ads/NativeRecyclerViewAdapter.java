// Stand-in for the InMobi SDK's list adapter of a scrollable native container: holds the ad's pages; nothing to free.
package com.inmobi.ads;

final class NativeRecyclerViewAdapter implements ContainerRenderer {
    NativeRecyclerViewAdapter(AdItemList ad, AdViewBuilder viewBuilder) {
    }

    @Override
    public void destroy() {
    }
}
