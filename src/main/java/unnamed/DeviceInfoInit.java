package unnamed;

/** Sets the product id that the device info is reported under. */
public final class DeviceInfoInit {
    public static String appId = "";

    private DeviceInfoInit() {
    }

    public static void init(String id) {
        appId = id;
    }
}
