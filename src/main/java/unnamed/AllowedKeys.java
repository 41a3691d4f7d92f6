package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The events whose entries may carry keys without a type suffix (those that take extended entries). */
final class AllowedKeys {
    static final Set<Integer> allowedIds = new HashSet<>(Arrays.asList(67298165, 67304821, 84047221));

    private AllowedKeys() {
    }
}
