/*
 * Reorders resolved addresses so every IPv4 one precedes the rest, keeping the input order within
 * each group; url and hostname are not used.
 */
package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/** Orders the addresses a host name resolved to: IPv4 first, then the rest. */
public final class DnsFilter {
    private DnsFilter() {
    }

    public static List<InetAddress> filter(String url, String hostname, List<InetAddress> addresses) {
        // The input list is left unchanged; a new list sized to it is filled in two passes.
        List<InetAddress> sorted = new ArrayList<InetAddress>(addresses.size());
        for (InetAddress a : addresses) {
            if (a instanceof Inet4Address) {
                sorted.add(a);
            }
        }
        for (InetAddress a : addresses) {
            if (!(a instanceof Inet4Address)) {
                sorted.add(a);
            }
        }
        return sorted;
    }
}
