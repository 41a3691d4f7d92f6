/*
 * Holds one message row. The no-argument constructor uses -1 for type and timestamp and null for
 * key and extra.
 */
package unnamed;

public final class MessageRecord {
    public String key;
    public String extra;
    public int type;
    public long timestamp;

    public MessageRecord() {
        this.key = null;
        this.extra = null;
        this.type = -1;
        this.timestamp = -1;
    }

    public MessageRecord(String str, LogType logType, long j) {
        this.key = str;
        this.extra = null;
        // Stores the enum ordinal, so reordering LogType constants changes what existing stored
        // values mean.
        this.type = logType.ordinal();
        this.timestamp = j;
    }
}
