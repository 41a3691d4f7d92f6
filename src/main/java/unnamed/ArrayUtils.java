/*
 * Wraps a String array as a fixed-size List backed by that array, so writes through the list
 * change the array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

final class ArrayUtils {
    private ArrayUtils() {
    }

    static List<String> asList(String[] values) {
        return Arrays.asList(values);
    }
}
