package unnamed;

/** Which native splash screen shows a native ad: the first or the second layout. */
public enum AdPlaybackMode {
    FIRST, SECOND
}
