package unnamed;

import java.util.List;

/** The value kinds an event's entry may hold, by the suffix of its key. */
final class ScoreEntry {
    private ScoreEntry() {
    }

    static boolean isString(Object value) {
        return value instanceof String;
    }

    static boolean isInteger(Object value) {
        return value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte;
    }

    static boolean isDecimal(Object value) {
        return value instanceof Double || value instanceof Float;
    }

    static boolean isBoolean(Object value) {
        return value instanceof Boolean;
    }

    static boolean isStringList(Object value) {
        return value instanceof List;
    }
}
