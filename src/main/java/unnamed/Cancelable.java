package unnamed;

/** Something shown over a screen (an ad page) that may have been dismissed already. */
public interface Cancelable {
    boolean isCancelled();
}
