package unnamed;

/** An event entry's key is longer than the analytics accept. */
public class KeyTooLongException extends IllegalArgumentException {
    public KeyTooLongException(String message) {
        super(message);
    }
}
