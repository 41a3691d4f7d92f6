package unnamed;

/** Told where the home page's search bar place is as the page scrolls. */
public interface HomeScrollListener {
    void onScrolled(int searchBarTop, int searchBarHeight);
}
