package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.GooglePlayServicesNative;
import com.mopub.nativeads.NativeAd;
import com.squareup.picasso.Picasso;

import java.util.List;

/** Puts a MoPub native ad into the views of a bound ad template. */
final class MoPubViewBinder {
    final Context context;
    final AdViewBinding binding;
    private final NativeAd nativeAd;

    MoPubViewBinder(Context context, AdViewBinding binding, NativeAd nativeAd) {
        this.context = context;
        this.binding = binding;
        this.nativeAd = nativeAd;
    }

    /** Banner-like native ads fill the template themselves: only the root is registered for clicks. */
    void bind() {
        nativeAd.prepare(binding.root);
    }

    /** Adds a view (privacy or ad-choices mark) on top of the ad container. */
    void addView(View view, ViewGroup.LayoutParams params) {
        if (params == null) {
            binding.container.addView(view);
        } else {
            binding.container.addView(view, params);
        }
    }

    /** A Google native ad brings no views of its own: its icon is loaded into the template's image view. */
    void bindGooglePlay(GooglePlayServicesNative.GooglePlayServicesNativeAd ad, List views, String iconUrl) {
        if (binding.imageView != null && !TextUtils.isEmpty(iconUrl)) {
            Picasso.with(context).load(iconUrl).into(binding.imageView);
        }
    }
}
