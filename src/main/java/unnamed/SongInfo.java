package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

/** What the music player shows of a song. */
public final class SongInfo {
    public Uri uri;
    public String title;
    public String songName;
    public String singer;
    public Bitmap cover;
}
