package unnamed;

/** The kind of a logged message. */
public enum LogType {
    NORMAL,
    ERROR
}
