package unnamed;

import java.nio.charset.Charset;

/** The charset the cloud config hashes and stores its texts in. */
final class cum {
    static final Charset a = Charset.forName("UTF-8");

    private cum() {
    }
}
