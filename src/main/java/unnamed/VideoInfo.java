/*
 * Mutable record for one detected video, filled by the loader's JSON parsing and shown and edited
 * by the picker dialog; text fields start as empty strings, so callers can concatenate or test
 * them without null checks.
 */
package unnamed;

public final class VideoInfo {
    public String title = "";
    public String category = "";
    public String url = "";
    public String label = "";
    public String duration = "";
    public String imageUrl = "";
    public String resolution = "";
    public long sortKey;
    public boolean selected;
    public boolean playing;

    public VideoInfo() {}

    /**
     * Copies each field in turn; every field is a String or a primitive, so the copy can be
     * changed without affecting the source.
     */
    public VideoInfo(VideoInfo videoInfo) {
        title = videoInfo.title;
        category = videoInfo.category;
        url = videoInfo.url;
        label = videoInfo.label;
        duration = videoInfo.duration;
        imageUrl = videoInfo.imageUrl;
        resolution = videoInfo.resolution;
        sortKey = videoInfo.sortKey;
        selected = videoInfo.selected;
        playing = videoInfo.playing;
    }

    @Override
    public String toString() {
        return StringDecoder.decryptString("") + title + StringDecoder.decryptString(
                "") + category + StringDecoder.decryptString(
                "") + url + StringDecoder.decryptString(
                "") + label + StringDecoder.decryptString(
                "") + duration + StringDecoder.decryptString(
                "") + imageUrl;
    }
}
