package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

/** Resolves an address found in a page or playlist against the address of that page or playlist. */
public final class UrlResolver {
    private UrlResolver() {
    }

    public static String resolve(String base, String address) {
        try {
            return new URL(new URL(base), address).toString();
        } catch (MalformedURLException e) {
            return address;
        }
    }
}
