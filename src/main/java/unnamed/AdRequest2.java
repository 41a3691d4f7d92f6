/*
 * Binds an ad unit id to a loader host. Construction registers this request on the host, load()
 * passes the id to the host's load, and getResponse() reads the parameters of the LoadTask once
 * one has been assigned to adResponse. The builder bundles a context, placement and label with a
 * fresh options object.
 */
package unnamed;

import android.content.Context;

public final class AdRequest2 extends AdObject implements ResponseProvider<Object> {

    public LoadTask adResponse;
    private String adUnitId;
    private AdLoaderHost loader;

    /**
     * The marker byte is ignored; it only gives this public constructor a different signature from
     * the private one.
     */
    public AdRequest2(String adUnitId, AdLoaderHost loader, byte marker) {
        this(adUnitId, loader);
    }

    private AdRequest2(String adUnitId, AdLoaderHost loader) {
        this.adUnitId = adUnitId;
        this.loader = loader;
        // Back-reference set at construction, so the host can reach this request as soon as it
        // exists.
        loader.request = this;
    }

    public static final class AdRequestBuilder {
        public Context context;
        public String placement;
        public String label;
        public AdOptions options;

        public AdRequestBuilder(Context context, String placement, String label) {
            this.context = context;
            this.placement = placement;
            this.label = label;
            AdOptions.AdOptionsData options = new AdOptions.AdOptionsData();
            // These options start with a null enabled flag and a zero timeout.
            this.options = new AdOptions(options);
        }
    }

    @Override
    public final AdConfig2 getResponse() {
        // Null until adResponse has been assigned.
        return adResponse != null ? adResponse.params : null;
    }

    @Override
    public final void load() {
        loader.load(adUnitId);
    }
}
