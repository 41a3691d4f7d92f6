package unnamed;

/** The table of stored events. */
final class PrimaryTableSchema {
    static final String createSql = StringDecoder.decryptString("");

    private PrimaryTableSchema() {
    }
}
