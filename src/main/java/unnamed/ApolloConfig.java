package unnamed;

/** Settings of DownloadManager. */
public class ApolloConfig {
    /** Least time between two progress reports, in ms. */
    public int progressInterval = 500;
    /** Downloads that run at once. */
    public int maxDownloads = 2;
    /** Least progress between two reports, in kB. */
    public int minProgressStep;
    public int retryDelaySeconds;
    public int maxRetryCount;
}
