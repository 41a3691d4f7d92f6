package unnamed;

/** An ad the app's loaders hand to their callbacks; the native ads are {@link DownloadTaskImpl}. */
public abstract class AdObject {
}
