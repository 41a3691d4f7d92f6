package unnamed;

/** The table of the batches sent, each with the ids of its events, its network, tries and time. */
final class SecondaryTableSchema {
    static final String createSql = StringDecoder.decryptString("");

    private SecondaryTableSchema() {
    }
}
