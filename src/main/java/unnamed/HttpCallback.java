package unnamed;

import java.io.IOException;

/** Told how an enqueued request ended. */
public interface HttpCallback {
    void onFailure(IOException e);

    void onResponse(HttpResponse2 response) throws IOException;
}
