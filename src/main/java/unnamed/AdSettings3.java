package unnamed;

/** Display settings of an ad request: how a loaded ad is opened and shown. */
public final class AdSettings3 {
    public enum OpenState { INITIAL, OPENED, CLOSED }

    public enum DisplayMode { DEFAULT, FULLSCREEN }

    public final DisplayMode mode;

    private AdSettings3(Builder builder) {
        this.mode = builder.mode;
    }

    public static final class Builder {
        public DisplayMode mode = DisplayMode.DEFAULT;

        public AdSettings3 build() {
            return new AdSettings3(this);
        }
    }
}
