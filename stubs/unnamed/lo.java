// Stand-in for the support library's ArrayMap under the shrunk name (lo) that unnamed/WordFilter indexes its rules
// in: the support collections are not on the build, so it is a java.util.HashMap (same map contract).
package unnamed;

import java.util.HashMap;

public class lo<K, V> extends HashMap<K, V> {
}
