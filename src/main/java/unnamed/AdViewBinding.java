/*
 * Collects the views of an inflated ad layout into one object. ViewBinder.bind looks up each asset
 * view by the ids a NativeViewHolder carries and keeps a view only if it has the expected type. It
 * stores each view under several field names and records every found asset in trackedViews, keyed
 * by its id. getViews later returns the found asset views as a flat list. The duplicate fields
 * point at the same objects, so after bind has run, assigning one field does not change its
 * aliases.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import defPackage.ActionButtonView;
import defPackage.BannerImageView;

/**
 * Holder for the views of a bound ad view template.
 */
public final class AdViewBinding {
    private static String tag;

    /**
     * Shared instance created once in the static block; bind itself is static, so this instance
     * holds no state.
     */
    public static final ViewBinder binder;

    /**
     * The layout root given to bind, which also stores it in context, rootView and view.
     */
    public View root;
    /** the bound root under the name the AdMob adapters give it (they track impressions on it) */
    public View context;
    /** the root and the container under the names the InMobi adapters use */
    public View rootView;
    public ViewGroup bannerContainer;
    /** the app's media area, where a network puts its own media view */
    public ViewGroup mediaContainer;
    /** told when a network has put its own views into the binding; null if not wanted */
    public BindCallback bindCallback;

    public interface BindCallback {
        void onBound(View view, AdViewBinding binding, Bundle extras);
    }
    /**
     * The view found by containerViewId when it is a ViewGroup; bind copies it into
     * bannerContainer, adChoicesContainer and containerView.
     */
    public ViewGroup container;
    public TextView titleView;
    public TextView subtitleView;
    public TextView labelView;
    public ImageView imageView;
    public ActionButtonView actionView;
    public BannerImageView bannerImage;
    /**
     * Maps each found asset's resource id to its TrackedView. The private constructor creates it,
     * so it is never null, and only bind fills it. If two holder ids are equal, the later asset in
     * bind's order replaces the earlier entry.
     */
    public HashMap<Integer, ViewBinder.TrackedView> trackedViews;
    /** Told when a network hands over the main image (or its own media view) and the icon; null if not wanted. */
    public ImageListener mainImageListener;
    public ImageListener iconImageListener;
    /** the icon listener under the name the Facebook adapters use */
    public ImageListener iconContainer;
    /** the root, the ad-choices area and the views under the names the Facebook adapters and ViewCollector use */
    public View view;
    /**
     * Set by bind: adChoicesContainer and containerView to container, iconView to imageView,
     * bannerView to bannerImage, descView to subtitleView and tagView to labelView.
     */
    public ViewGroup adChoicesContainer;
    public ViewGroup containerView;
    public ImageView iconView;
    public BannerImageView bannerView;
    public TextView descView;
    public TextView tagView;

    public interface ImageListener {
        void onImageReady(View mediaView, AdViewBinding binding, String imageUrl);

        /** {@link #onImageReady} under the name the Facebook adapters use */
        default void attach(View mediaView, AdViewBinding binding, String imageUrl) {
            onImageReady(mediaView, binding, imageUrl);
        }
    }
    /**
     * Copied from the holder's key by bind.
     */
    String key;

    static {
        tag = StringDecoder.decryptString("");
        binder = new ViewBinder((byte) 0);
        tag = StringDecoder.decryptString("");
    }

    /**
     * Every constructor ends here, so every instance has an empty, usable trackedViews map,
     * including the empty binding bind returns on failure.
     */
    private AdViewBinding() {
        this.trackedViews = new HashMap<>();
    }

    /**
     * The byte argument is ignored; it only makes the private constructor reachable.
     */
    public AdViewBinding(byte b) {
        this();
    }

    /**
     * Builds a new list on each call in a fixed order (title, subtitle, label, image, action,
     * container, banner image) and skips null fields. An empty binding gives an empty list. The
     * container is listed here although bind gives it no trackedViews entry.
     */
    public final List<View> getViews() {
        List<View> arrayList = new ArrayList<>();
        TextView textView = this.titleView;
        if (textView != null) {
            arrayList.add(textView);
        }
        TextView subtitle = this.subtitleView;
        if (subtitle != null) {
            arrayList.add(subtitle);
        }
        TextView label = this.labelView;
        if (label != null) {
            arrayList.add(label);
        }
        ImageView imageView = this.imageView;
        if (imageView != null) {
            arrayList.add(imageView);
        }
        ActionButtonView action = this.actionView;
        if (action != null) {
            arrayList.add(action);
        }
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            arrayList.add(viewGroup);
        }
        BannerImageView bannerImageView = this.bannerImage;
        if (bannerImageView != null) {
            arrayList.add(bannerImageView);
        }
        return arrayList;
    }

    public static final class ViewBinder {
        private ViewBinder() {
        }

        public ViewBinder(byte b) {
            this();
        }

        /**
         * Both arguments must be non-null. Each findViewById result is kept only if it has the
         * expected type, otherwise the field stays null. A missing id or a view of the wrong type
         * therefore leaves a null field rather than raising an exception.
         */
        public static AdViewBinding bind(View view, NativeViewHolder nativeViewHolder) {
            Preconditions2.checkParameterNotNull(view, StringDecoder.decryptString(""));
            Preconditions2.checkParameterNotNull(nativeViewHolder, StringDecoder.decryptString(""));
            AdViewBinding result = new AdViewBinding((byte)0);
            result.root = view;
            result.context = view;
            result.rootView = view;
            result.view = view;

            try {
                View v;
                v = view.findViewById(nativeViewHolder.titleViewId);
                result.titleView = (TextView) (v instanceof TextView ? v : null);
                v = view.findViewById(nativeViewHolder.subtitleViewId);
                result.subtitleView = (TextView) (v instanceof TextView ? v : null);
                v = view.findViewById(nativeViewHolder.labelViewId);
                result.labelView = (TextView) (v instanceof TextView ? v : null);
                v = view.findViewById(nativeViewHolder.imageViewId);
                result.imageView = (ImageView) (v instanceof ImageView ? v : null);
                v = view.findViewById(nativeViewHolder.actionViewId);
                result.actionView = (ActionButtonView) (v instanceof ActionButtonView ? v : null);
                v = view.findViewById(nativeViewHolder.containerViewId);
                result.container = (ViewGroup) (v instanceof ViewGroup ? v : null);
                // The same container object is shared under three more names.
                result.bannerContainer = result.container;
                result.adChoicesContainer = result.container;
                result.containerView = result.container;
                v = view.findViewById(nativeViewHolder.bannerImageViewId);
                result.bannerImage = (BannerImageView) (v instanceof BannerImageView ? v : null);
                // The banner view doubles as the media container when it is a ViewGroup; both
                // fields then refer to the same view.
                result.mediaContainer = (ViewGroup) (v instanceof ViewGroup ? v : null);
                result.bannerView = result.bannerImage;
                result.iconView = result.imageView;
                result.descView = result.subtitleView;
                result.tagView = result.labelView;
                result.key = nativeViewHolder.key;

                // Only found assets are tracked, each with its asset kind, view and id; the
                // container gets no entry.
                if (result.titleView != null) {
                    result.trackedViews.put(nativeViewHolder.titleViewId, new TrackedView(NativeAsset.TITLE, result.titleView, nativeViewHolder.titleViewId));
                }
                if (result.subtitleView != null) {
                    result.trackedViews.put(nativeViewHolder.subtitleViewId, new TrackedView(NativeAsset.SUBTITLE, result.subtitleView, nativeViewHolder.subtitleViewId));
                }
                if (result.labelView != null) {
                    result.trackedViews.put(nativeViewHolder.labelViewId, new TrackedView(NativeAsset.LABEL, result.labelView, nativeViewHolder.labelViewId));
                }
                if (result.imageView != null) {
                    result.trackedViews.put(nativeViewHolder.imageViewId, new TrackedView(NativeAsset.IMAGE, result.imageView, nativeViewHolder.imageViewId));
                }
                if (result.actionView != null) {
                    result.trackedViews.put(nativeViewHolder.actionViewId, new TrackedView(NativeAsset.ACTION, result.actionView, nativeViewHolder.actionViewId));
                }
                if (result.bannerImage != null) {
                    result.trackedViews.put(nativeViewHolder.bannerImageViewId, new TrackedView(NativeAsset.BANNER_IMAGE, result.bannerImage, nativeViewHolder.bannerImageViewId));
                }

                return result;
            } catch (ClassCastException e) {
                return new AdViewBinding((byte) 0);
            }
        }

        /**
         * Pairs a bound view with its asset kind and resource id; asset and view must be non-null.
         */
        public static final class TrackedView {
            public NativeAsset asset;
            private View view;
            private int id;

            public TrackedView(NativeAsset asset, View view, int id) {
                Preconditions2.checkParameterNotNull(asset, StringDecoder.decryptString(""));
                Preconditions2.checkParameterNotNull(view, StringDecoder.decryptString(""));
                this.asset = asset;
                this.view = view;
                this.id = id;
            }
        }
    }
}
