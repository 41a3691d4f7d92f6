/*
 * Glide target for a push message image: it puts the loaded bitmap into the owning
 * PushMessageActivity's big image view, or the launcher icon when the load fails.
 */
package defPackage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class BigImageTarget extends SimpleTarget {

    final PushMessageActivity activity;

    BigImageTarget(PushMessageActivity pushMessageActivity) {
        super();
        this.activity = pushMessageActivity;
    }

    @Override
    public final void onResourceReady(Object obj, GlideAnimation animation) {
        // The cast holds because PushMessageActivity requests the load with asBitmap().
        Bitmap result = (Bitmap) obj;
        activity.bigImageView.setImageBitmap(result);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        activity.bigImageView.setImageDrawable(activity.appContext.getResources().getDrawable(R.drawable.ic_launcher));
    }

}
