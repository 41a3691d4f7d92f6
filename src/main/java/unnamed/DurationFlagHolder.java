package unnamed;

/** Whether some usage durations ran over an hour (flag 1) and which (text). */
final class DurationFlagHolder {
    long flag;
    String text;
}
