package unnamed;

import java.io.IOException;

import okhttp3.Response;

/** Reads a response of the request it is attached to into a result. */
public interface ResponseParser2<T> {
    void attach(RequestSpec request);

    ResponseResult<T> parse(Response response) throws IOException;
}
