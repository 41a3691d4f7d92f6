package unnamed;

/** A value made on first use. */
interface Lazy<T> {
    T get();
}
