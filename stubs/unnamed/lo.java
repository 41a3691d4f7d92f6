// Stand-in for the support library's ArrayMap (shrunk name lo): a java.util.HashMap.
package unnamed;

import java.util.HashMap;

public class lo<K, V> extends HashMap<K, V> {
}
