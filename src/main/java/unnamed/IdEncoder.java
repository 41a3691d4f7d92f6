package unnamed;

/** Writes an id as the headers carry it: its hex digits only, lower case. */
final class IdEncoder {
    private IdEncoder() {
    }

    static String encode(String id) {
        StringBuilder out = new StringBuilder(id.length());
        for (int i = 0; i < id.length(); i++) {
            char c = Character.toLowerCase(id.charAt(i));
            if (Character.digit(c, 16) >= 0) {
                out.append(c);
            }
        }
        return out.toString();
    }
}
