/*
 * Resolves the view ids of an app layout for each ad part from a Builder whose fields name
 * alternative ids for the same part. For each part, the first field not set to View.NO_ID wins.
 * The label has a single source, and key identifies the layout by its root's id.
 */
package unnamed;

import android.view.View;

/** The view ids of an app layout a native ad is bound to ({@link AdViewBinding.ViewBinder#bind}). */
public final class NativeViewHolder {
    public final View root;
    public final int titleViewId;
    public final int subtitleViewId;
    public final int labelViewId;
    public final int imageViewId;
    public final int actionViewId;
    public final int containerViewId;
    public final int bannerImageViewId;
    public final String key;

    NativeViewHolder(Builder b) {
        root = b.root;
        titleViewId = first(b.titleId, b.titleView, View.NO_ID);
        // Priority order is description, summary, body, then bodyView.
        subtitleViewId = first(b.descriptionId, b.summaryId, first(b.bodyId, b.bodyView, View.NO_ID));
        labelViewId = b.socialContextId;
        imageViewId = first(b.iconImageId, b.iconId, b.iconView);
        actionViewId = first(b.actionId, b.callToActionId, b.ctaView);
        containerViewId = first(b.adChoicesLayoutId, b.adChoicesId, b.adChoiceView);
        // Priority order is mainImage, mediaView id, banner, then the mediaView field.
        bannerImageViewId = first(b.mainImageId, b.mediaViewId, first(b.bannerId, b.mediaView, View.NO_ID));
        // When root is null or has no id, key is "-1", the text of View.NO_ID.
        key = String.valueOf(root != null ? root.getId() : View.NO_ID);
    }

    /**
     * first(NO_ID, 7, 9) gives 7. All three NO_ID gives NO_ID.
     */
    private static int first(int a, int b, int c) {
        return a != View.NO_ID ? a : b != View.NO_ID ? b : c;
    }

    public static final class Builder {
        final View root;
        public int titleId = View.NO_ID;
        public int descriptionId = View.NO_ID;
        public int summaryId = View.NO_ID;
        public int bodyId = View.NO_ID;
        public int socialContextId = View.NO_ID;
        public int iconImageId = View.NO_ID;
        public int iconId = View.NO_ID;
        public int actionId = View.NO_ID;
        public int callToActionId = View.NO_ID;
        public int adChoicesLayoutId = View.NO_ID;
        public int adChoicesId = View.NO_ID;
        public int mainImageId = View.NO_ID;
        public int mediaViewId = View.NO_ID;
        public int bannerId = View.NO_ID;
        public int titleView = View.NO_ID;
        public int bodyView = View.NO_ID;
        public int iconView = View.NO_ID;
        public int ctaView = View.NO_ID;
        public int adChoiceView = View.NO_ID;
        public int mediaView = View.NO_ID;

        public Builder(View root) {
            this.root = root;
        }

        public NativeViewHolder build() {
            return new NativeViewHolder(this);
        }
    }
}
