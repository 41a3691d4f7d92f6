package unnamed;

import android.net.Uri;

/** A session with the browser's custom tabs service, asked to get ready for a URI the user is likely to open. */
public interface TabSession {
    void preload(Uri uri);
}
