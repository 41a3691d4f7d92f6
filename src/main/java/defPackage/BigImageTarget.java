package defPackage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import unnamed.ImageAnimation;
import unnamed.ImageCallback;

final class BigImageTarget extends ImageCallback {

    final PushMessageActivity activity;

    BigImageTarget(PushMessageActivity pushMessageActivity) {
        super();
        this.activity = pushMessageActivity;
    }

    @Override
    public final void onResourceReady(Object obj, ImageAnimation animation) {
        Bitmap result = (Bitmap) obj;
        activity.bigImageView.setImageBitmap(result);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        activity.bigImageView.setImageDrawable(activity.appContext.getResources().getDrawable(R.drawable.ic_launcher));
    }

}
