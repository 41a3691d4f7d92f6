package unnamed;

/** Turns a response into a result; keeps the request it answers. */
public abstract class BaseParser<T> implements ResponseParser2<T> {
    protected RequestSpec request;

    @Override
    public void attach(RequestSpec request) {
        this.request = request;
    }
}
