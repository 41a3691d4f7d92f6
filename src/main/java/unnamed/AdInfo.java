package unnamed;

/** What a native ad shows, for the ad event reports and the app's views. */
public class AdInfo {
    public String title;
    public String description;
    public String advertiser;
    public String source;
    public String targetUrl;
    public String clickUrl;
    public String impressionUrl;
    public String trackingUrl;
    public String style;
    public String callToAction;
    public String iconUrl;
    public String imageUrl;
    /** the ad has no content of its own, only the network's view (a banner) */
    public boolean bannerOnly;
    /** the ad has an icon and no main image */
    public boolean iconOnly;
    /** the ad has a main image and no title */
    public boolean imageOnly;
}
