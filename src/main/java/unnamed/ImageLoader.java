package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.belsarex.widget.CornerTransform;
import com.belsarex.widget.GlideCircleTransform;

public final class ImageLoader {

	private final static String TAG = StringDecoder.decryptString("");

	public static void loadImage(Context context, String imageUrl, ImageView imageView) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		try {
			ImageLoaderFactory.with(context)
			    .load(imageUrl)
			    .placeholder(R.mipmap.ic_avatar_2)
			    .centerCrop().into(imageView);
		} catch (Exception ignored) {
		}
	}

	public static void loadCircleImage(Context context, String imageUrl, ImageView imageView) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		try {
			ImageLoaderFactory.with(context)
			    .load(imageUrl)
			    .placeholder(R.mipmap.app_logo)
			    .transform(new GlideCircleTransform(context)).into(imageView);
		} catch (Exception ignored) {

		}
	}

	public static void loadImageWithCallback(Context context, String imageUrl, ImageCallback<ImageResult> callback) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		try {
			if (DeviceCheck2.isLowEndDevice()) {
				ImageLoaderFactory.with(context)
				    .load(imageUrl)
				    .asBitmap()
				    .transform(new CircleTransform(context))
				    .callback(callback);
			} else {
				ImageLoaderFactory.with(context)
				    .load(imageUrl)
				    .asBitmap()
				    .transform(new ImageTransform(context), new CircleTransform(context, (byte) 0))
				    .callback(callback);
			}
		} catch (Exception ignored) {

		}
	}

	public static void loadCornerImageWithListener(Context context, String imageUrl, ImageView imageView, ClickCallback listener) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		CornerTransform transform = new CornerTransform(context, DialogManager.dpToPx(context, 6.0F));
		try {
			ImageLoaderFactory.with(context)
			    .load(imageUrl)
			    .circleCrop()
			    .placeholder(2131165418)
			    .transform(new ImageTransform(context), transform)
			    .listener(listener)
			    .into(imageView);
		} catch (Exception ignored) {
		}
	}

	public static void loadCornerImage(Context context, String imageUrl, ImageView imageView) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		CornerTransform transform = new CornerTransform(context, DialogManager.dpToPx(context, 4.0F));
		try {
			ImageLoaderFactory.with(context)
			    .load(imageUrl)
			    .circleCrop()
			    .placeholder(R.mipmap.ic_avatar)
			    .transform(new ImageTransform(context), transform)
			    .into(imageView);
		} catch (Exception ignored) {
		}
	}

	public static void loadTopCornerImage(Context context, String imageUrl, ImageView imageView) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		CornerTransform transform = new CornerTransform(context, DialogManager.dpToPx(context, 4.0F));
		transform.setExceptCorner(false, true, false, true);
		try {
			ImageLoaderFactory.with(context).load(imageUrl)
			    .circleCrop()
			    .placeholder(2131165287)
			    .transform(new ImageTransform(context), transform)
			    .into(imageView);
		} catch (Exception ignored) {
		}
	}

	public static void loadCornerImageWithRadius(Context context, String imageUrl, ImageView imageView, int placeholderId, int radius) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		CornerTransform transform = new CornerTransform(context, DialogManager.dpToPx(context, radius));
		try {
			ImageLoaderFactory.with(context)
			    .load(imageUrl)
			    .circleCrop()
			    .placeholder(placeholderId)
			    .cacheStrategy(ImageCacheStrategy.CORNER_IMAGE)
			    .transform(new ImageTransform(context), transform)
			    .into(imageView);
		} catch (Exception ignored) {
		}
	}

	public static void loadResourceImage(Context context, int rawId, ImageView imageView) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		try {
			CornerTransform transform = new CornerTransform(context, DialogManager.dpToPx(context, 6.0F));
			ImageRequestManager requestManager = ImageLoaderFactory.with(context);
			requestManager.as(Integer.class)
			    .applyDefaults(RequestOptionsHelper.createOptions(requestManager.context))
			    .load(rawId)
			    .circleCrop()
			    .transform(new ImageTransform(context), transform)
			    .into(imageView);
		} catch (Exception ignored) {
		}
	}
}
