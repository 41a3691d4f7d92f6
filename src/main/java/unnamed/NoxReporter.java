package unnamed;

/** What the update SDK reports its events through (XALCallback.getNoxReporter). */
public interface NoxReporter {
}
