package unnamed;

/** The table of the batches sent, each with the ids of its events, its network, tries and time. */
final class SecondaryTableSchema {
    static final String createSql = "CREATE TABLE batches (_id INTEGER PRIMARY KEY AUTOINCREMENT, item_ids TEXT, network TEXT,"
            + " retry_count INTEGER DEFAULT 0, created_time INTEGER, type INTEGER DEFAULT 0)";

    private SecondaryTableSchema() {
    }
}
