package unnamed;

/** The app's Downloader, given to the update SDK. */
public class DownloaderImpl implements Downloader {
}
