// Stand-in for the MoPub SDK's native ad with fixed assets (texts and image URLs).
package com.mopub.nativeads;

public class StaticNativeAd extends BaseNativeAd {
    /**
     * There are no setters here, so every getter returns null; the real class has setters.
     */
    private String title;
    private String text;
    private String callToAction;
    private String iconImageUrl;
    private String mainImageUrl;
    private Double starRating;
    private String placementId;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getPlacementId() {
        return placementId;
    }
}
