package unnamed;

/** The app-info asset's table: the app's id, key, channel, device id, device model and region. */
final class AppInfoTable extends FlatTable {
    String getAppId() {
        return stringField(4);
    }

    String getAppKey() {
        return stringField(6);
    }

    String getChannel() {
        return stringField(8);
    }

    String getDeviceId() {
        return stringField(10);
    }

    String getDeviceModel() {
        return stringField(12);
    }

    String getRegion() {
        return stringField(14);
    }
}
