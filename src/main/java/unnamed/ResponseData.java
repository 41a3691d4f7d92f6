package unnamed;

/** Listener of a rewarded ad's lifecycle (start, show, completion). */
public interface ResponseData extends AdLifecycle {
}
