package unnamed;

/**
 * The ad framework's event types: the event id each is reported under ({@link #code}, as the ad event builders
 * send it) and the log category its short log lines go to.
 */
public enum EventLog {
    AD_REQUEST(67246197, StringDecoder.decryptString("")),
    AD_SHOW(67246453, StringDecoder.decryptString("")),
    AD_RESULT(67246709, StringDecoder.decryptString("")),
    AD_LOAD(67246965, StringDecoder.decryptString("")),
    AD_CLICK(67247221, StringDecoder.decryptString("")),
    AD_EXPOSURE(84039541, StringDecoder.decryptString("")),
    AD_VIEW(84040053, StringDecoder.decryptString("")),
    AD_RECORD(84042869, StringDecoder.decryptString(""));

    public final int code;
    public final String category;

    EventLog(int code, String category) {
        this.code = code;
        this.category = category;
    }
}
