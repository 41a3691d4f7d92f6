package unnamed;

/** Tells content that arrives as a DRM message: the download converts it while writing it. */
public final class CryptoUtils {
    static final String DRM_MESSAGE = "application/vnd.oma.drm.message";

    private CryptoUtils() {
    }

    public static boolean isEncrypted(String mimeType) {
        return DRM_MESSAGE.equalsIgnoreCase(mimeType);
    }
}
