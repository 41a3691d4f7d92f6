package unnamed;

/** Mutable holders for values an inner class changes. */
public final class Holders {
    public static final class LongHolder {
        public long value;
    }
}
