package unnamed;

import java.io.IOException;

/** A response came back with an error status. */
public class HttpStatusException extends IOException {
    public HttpStatusException(String message) {
        super(message);
    }
}
