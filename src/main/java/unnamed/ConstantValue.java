/*
 * Holds one fixed value; the package constructor ignores its byte argument and casts the object
 * unchecked.
 */
package unnamed;

final class ConstantValue<T> implements ValueHolder<T> {
    private ConstantValue(T value) {
        this.value = value;
    }

    ConstantValue(Object obj, byte b) {
        this((T) obj);
    }

    private final T value;
}
