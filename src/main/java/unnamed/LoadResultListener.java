package unnamed;

/** Result of a {@link BaseAdLoader} run: how many ads it loaded, or why it loaded none. */
public interface LoadResultListener {
    void onLoaded(int count);

    void onFailed(AdError2 error);
}
