package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

/** An ad's image or target fetched ahead of showing: its URL and the file it was saved to. */
public class Extra {
    private final String url;
    public File file;

    public Extra(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The fetched image, or null if there is none. */
    public Drawable getDrawable() {
        return file != null && file.exists() ? BitmapDrawable.createFromPath(file.getPath()) : null;
    }
}
