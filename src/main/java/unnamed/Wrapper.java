package unnamed;

/** The events of the cloud files. */
public final class Wrapper {

    private Wrapper() {
    }

    /** Posted on the event bus when the cloud file of this tag was updated. */
    public static final class Holder {
        public final String tag;

        public Holder(String tag) {
            this.tag = tag;
        }
    }
}
