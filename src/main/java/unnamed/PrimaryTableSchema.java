/*
 * Holds only the SQL that creates the events table; the class cannot be instantiated.
 */
package unnamed;

/** The table of stored events. */
final class PrimaryTableSchema {
    /**
     * _id is assigned by AUTOINCREMENT, and used is 0 for any row inserted without a value for it.
     */
    static final String createSql = "CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, name INTEGER, value BLOB,"
            + " location BLOB, time INTEGER, module TEXT, upload_type INTEGER, network_type INTEGER,"
            + " used INTEGER DEFAULT 0, from_id INTEGER, session_id TEXT, version_code INTEGER, version_name TEXT,"
            + " channel TEXT, strategy_id TEXT)";

    private PrimaryTableSchema() {
    }
}
