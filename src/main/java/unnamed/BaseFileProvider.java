package unnamed;

import android.support.v4.content.FileProvider;

/** The app's FileProvider: content URIs for the files it downloads (paths in its meta-data). */
public class BaseFileProvider extends FileProvider {
}
