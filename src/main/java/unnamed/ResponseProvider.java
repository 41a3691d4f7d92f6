package unnamed;

/** A request that loads, then hands over what it got (null before). */
public interface ResponseProvider<T> {
    T getResponse();

    void load();
}
