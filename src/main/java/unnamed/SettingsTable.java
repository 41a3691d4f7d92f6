package unnamed;

/** The SDK-settings asset's table: its switch, its sample count and its name. */
final class SettingsTable extends FlatTable {
    int getId() {
        return intField(4, 0);
    }

    int getCount() {
        return intField(6, 10);
    }

    String getName() {
        return stringField(8);
    }
}
