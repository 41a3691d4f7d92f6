/*
 * Wraps Glide loads for common image shapes: plain center-crop, circle, rounded corners at 4 dp, 6
 * dp or a caller-given radius, and a bitmap delivered to a SimpleTarget. Every loader first skips
 * a finishing Activity, so no request starts for a closing screen. It then builds one Glide
 * request with its transforms and, for most, a placeholder, swallowing exceptions from that
 * request. One variant attaches a RequestListener from toRequestListener, so a ClickCallback hears
 * about success or failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belsarex.widget.CornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.belsarex.widget.GlideCircleTransform;

public final class ImageLoader {

	private final static String TAG = StringDecoder.decryptString("");

	/**
	 * Center-crops the image into the view with an avatar placeholder.
	 */
	public static void loadImage(Context context, String imageUrl, ImageView imageView) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		try {
			Glide.with(context)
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
			Glide.with(context)
			    .load(imageUrl)
			    .placeholder(R.mipmap.app_logo)
			    .transform(new GlideCircleTransform(context)).into(imageView);
		} catch (Exception ignored) {

		}
	}

	/**
	 * Delivers a circular bitmap to the given target. Low-end devices skip the CenterCrop pass and
	 * apply only the circle transform, while other devices crop first and then round.
	 */
	public static void loadImageWithCallback(Context context, String imageUrl, SimpleTarget<Bitmap> callback) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		try {
			if (DeviceCheck2.isLowEndDevice()) {
				Glide.with(context)
				    .load(imageUrl)
				    .asBitmap()
				    .transform(new GlideCircleTransform(context))
				    .into(callback);
			} else {
				Glide.with(context)
				    .load(imageUrl)
				    .asBitmap()
				    .transform(new CenterCrop(context), new GlideCircleTransform(context))
				    .into(callback);
			}
		} catch (Exception ignored) {

		}
	}

	/**
	 * Rounds corners by 6 dp, converted to pixels by DialogManager.dpToPx, and reports the outcome
	 * to the callback.
	 */
	public static void loadCornerImageWithListener(Context context, String imageUrl, ImageView imageView, ClickCallback listener) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		CornerTransform transform = new CornerTransform(context, DialogManager.dpToPx(context, 6.0F));
		try {
			// CenterCrop comes before the corner transform, so the corners are cut from the
			// already-cropped bitmap.
			Glide.with(context)
			    .load(imageUrl)
			    .centerCrop()
			    .placeholder(2131165418)
			    .transform(new CenterCrop(context), transform)
			    .listener(toRequestListener(listener))
			    .into(imageView);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Same as the 6 dp variant, but with a 4 dp radius and no callback.
	 */
	public static void loadCornerImage(Context context, String imageUrl, ImageView imageView) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		CornerTransform transform = new CornerTransform(context, DialogManager.dpToPx(context, 4.0F));
		try {
			Glide.with(context)
			    .load(imageUrl)
			    .centerCrop()
			    .placeholder(R.mipmap.ic_avatar)
			    .transform(new CenterCrop(context), transform)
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
			Glide.with(context).load(imageUrl)
			    .centerCrop()
			    .placeholder(2131165287)
			    .transform(new CenterCrop(context), transform)
			    .into(imageView);
		} catch (Exception ignored) {
		}
	}

	/**
	 * The radius is given in dp and the placeholder by the caller. DiskCacheStrategy.RESULT keeps
	 * the transformed image in Glide's disk cache, so later loads skip the crop and rounding.
	 */
	public static void loadCornerImageWithRadius(Context context, String imageUrl, ImageView imageView, int placeholderId, int radius) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		CornerTransform transform = new CornerTransform(context, DialogManager.dpToPx(context, radius));
		try {
			Glide.with(context)
			    .load(imageUrl)
			    .centerCrop()
			    .placeholder(placeholderId)
			    .diskCacheStrategy(DiskCacheStrategy.RESULT)
			    .transform(new CenterCrop(context), transform)
			    .into(imageView);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Loads a resource id rather than a URL. The transform is built inside the try, so a failure
	 * there is swallowed too.
	 */
	public static void loadResourceImage(Context context, int rawId, ImageView imageView) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		try {
			CornerTransform transform = new CornerTransform(context, DialogManager.dpToPx(context, 6.0F));
			Glide.with(context)
			    .load(rawId)
			    .centerCrop()
			    .transform(new CenterCrop(context), transform)
			    .into(imageView);
		} catch (Exception ignored) {
		}
	}

	/** Tells the caller's callback whether the image loaded into its view. */
	private static RequestListener<String, GlideDrawable> toRequestListener(final ClickCallback listener) {
		return new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
				listener.onFailure();
				// Returning false lets Glide continue with its own handling of the failure.
				return false;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
				listener.onSuccess();
				// Returning false lets Glide still set the image into the view.
				return false;
			}
		};
	}
}
