package unnamed;

/** Told the text a request of {@link NetworkClient} got back. */
public interface ResponseHandler {
    void handler(String data);
}
