package unnamed;

/** Runs a video lookup for one address, off the main thread. */
public final class SearchTask2 implements Runnable {
    private final SearchTask task;
    private final String url;

    public SearchTask2(SearchTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public void run() {
        task.search(url);
    }
}
