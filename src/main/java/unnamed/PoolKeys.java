package unnamed;

/** Key of a cache pool in the {@link Registry}: the pool's name (its group id), whatever its slot type. */
public final class PoolKeys {
    public static String build(AdSlotType type, String name) {
        return name;
    }

    public static String of(String groupId, String sourceName) {
        return sourceName;
    }
}
