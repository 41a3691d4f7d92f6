package unnamed;

/**
 * An ad the app's loaders hand to their callbacks ({@link AdCallback}); the native ads are {@link DownloadTaskImpl}.
 */
public abstract class AdObject {
}
