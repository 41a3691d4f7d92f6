package unnamed;

/** What loads the ad unit of an {@link AdRequest2}; the request joins itself to it and starts it by its unit id. */
public abstract class AdLoaderHost {
    public AdRequest2 request;

    public abstract void load(String adUnitId);
}
