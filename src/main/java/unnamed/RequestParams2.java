/*
 * Holds the text, URL and flag fields of a loaded ad and forwards pause() and resume() to an
 * attached AdData, which does nothing when none is set.
 */
package unnamed;

public abstract class RequestParams2 extends AdBase<Request> {

    private String title;
    private String subtitle;
    public String targetUrl;
    public String imageUrl;
    protected String description;
    public String label;
    public boolean cacheable;
    public boolean completed;
    Double durationSeconds;


    public String clickUrl; // click url
    public String impressionUrl; // imp url
    public AdData loader;
    public boolean visible;
    public String trackingUrl; //track url


    /**
     * Calls onShown on the attached AdData, not a pause method.
     */
    public void pause() {
        if (this.loader != null) {
            this.loader.onShown();
        }
    }

    /**
     * Calls onClicked on the attached AdData.
     */
    public void resume() {
        if (this.loader != null) {
            this.loader.onClicked();
        }
    }

    /**
     * Joins the text, URL and flag fields, each after its own fixed prefix; description comes
     * last.
     */
    @Override
    public String toString() {
        String str = StringDecoder.decryptString("") + title;
        str += StringDecoder.decryptString("") + subtitle;
        str += StringDecoder.decryptString("") + targetUrl;
        str += StringDecoder.decryptString("") + imageUrl;
        str += StringDecoder.decryptString("") + clickUrl;
        str += StringDecoder.decryptString("") + impressionUrl;
        str += StringDecoder.decryptString("") + trackingUrl;
        str += StringDecoder.decryptString("") + label;
        str += StringDecoder.decryptString("") + cacheable;
        str += StringDecoder.decryptString("") + completed;
        return str + StringDecoder.decryptString("") + description;
    }

}
