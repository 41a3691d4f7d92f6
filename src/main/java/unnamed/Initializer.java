package unnamed;

/** Makes the value of a lazy. */
interface Initializer<T> {
    T invoke();
}
