package unnamed;

/** What the update SDK's callback hands out to download with (XALCallback.createDownloader). */
public interface Downloader {
}
