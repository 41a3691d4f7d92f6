package unnamed;

/** What the update SDK's callback hands out to download with (XALCallback.createDownloader); nothing is called on it yet. */
public interface Downloader {
}
