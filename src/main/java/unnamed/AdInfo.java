package unnamed;

/**
 * What a native ad shows, as read by an {@link AdInfoParser} for the ad event reports.
 */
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
}
