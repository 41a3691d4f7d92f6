package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

/** Reads a song's title, singer and cover from its file; the file name stands in for a missing title. */
public final class SongInfoParser {
    public static SongInfo parse(Context context, Uri uri) {
        SongInfo info = new SongInfo();
        info.uri = uri;
        if (uri == null) {
            return info;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            info.title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            info.singer = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null) {
                info.cover = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
        } catch (RuntimeException e) {
            // Not a readable media file: the name alone is shown.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (TextUtils.isEmpty(info.title)) {
            info.title = uri.getLastPathSegment();
        }
        info.songName = info.title;
        return info;
    }
}
