package unnamed;

/** The kind of network the device is on. */
enum NetworkType {
    NONE,
    ETHERNET,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G,
    OTHER
}
