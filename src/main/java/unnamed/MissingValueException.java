package unnamed;

/** Thrown where a value that must have been set is missing. */
public class MissingValueException extends RuntimeException {
    public MissingValueException(String message) {
        super(message);
    }
}
