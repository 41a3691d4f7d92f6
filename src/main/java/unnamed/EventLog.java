package unnamed;

/** The ad framework's event types: the event id each is reported under and its log category. */
public enum EventLog {
    AD_REQUEST(67246197, "AdRequest"),
    AD_SHOW(67246453, "AdShow"),
    AD_RESULT(67246709, "AdResult"),
    AD_LOAD(67246965, "AdLoad"),
    AD_CLICK(67247221, "AdClick"),
    AD_EXPOSURE(84039541, "AdExposure"),
    AD_VIEW(84040053, "AdView"),
    AD_RECORD(84042869, "AdRecord");

    public final int code;
    public final String category;

    EventLog(int code, String category) {
        this.code = code;
        this.category = category;
    }
}
