package unnamed;

/** The options of an ad request: whether it is on, and how long it may take. */
public interface AdOptionsSource {
    Boolean getEnabled();

    long getTimeout();
}
