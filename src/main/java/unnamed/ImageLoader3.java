/*
 * Abstract image loading: subclasses put one URL into an ImageView, or fetch a list of URLs and
 * report through an ExtrasFetcher callback.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

public abstract class ImageLoader3 {

    public abstract void loadImage(Context context, String url, ImageView imageView);

    public abstract void loadImages(final Context context, final ArrayList<String> imageUrls, final ExtrasFetcher.Callback callback);


}
