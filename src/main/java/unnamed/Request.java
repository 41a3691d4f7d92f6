/*
 * Ad request configuration that adds to AdConfig2 an open state starting at INITIAL and a display
 * mode starting at DEFAULT. toString extends the parent's text with these two values and then the
 * secondary and primary option flags, each preceded by a fixed label.
 */
package unnamed;

/**
 * Request specialization class.
 */
public class Request extends AdConfig2 {
    public AdSettings3.OpenState openState = AdSettings3.OpenState.INITIAL;
    public AdSettings3.DisplayMode mode;

    public Request() {
        AdSettings3.DisplayMode defaultMode = AdSettings3.DisplayMode.DEFAULT;
        mode = defaultMode;
    }

    @Override
    public String toString() {
        String text = super.toString();
        StringBuilder builder = new StringBuilder(text);
        builder.append(StringDecoder.decryptString(""));
        builder.append(openState);
        builder.append(StringDecoder.decryptString(""));
        AdSettings3.DisplayMode mode = this.mode;
        builder.append(mode);
        builder.append(StringDecoder.decryptString(""));
        builder.append(secondaryOption);
        builder.append(StringDecoder.decryptString(""));
        builder.append(primaryOption);
        text = builder.toString();
        return text;
    }
}
