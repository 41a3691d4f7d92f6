package unnamed;

/** The part of a native ad a bound view shows. */
public enum NativeAsset {
    TITLE, SUBTITLE, LABEL, IMAGE, ACTION, BANNER_IMAGE
}
