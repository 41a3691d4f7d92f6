package unnamed;

import android.content.Context;
import android.drm.DrmConvertedStatus;
import android.drm.DrmManagerClient;

import java.util.Arrays;

/** Converts protected content of a mime type through the system's DRM framework, block by block as it is written. */
public final class Decryptor {
    private final DrmManagerClient client;
    private final int session;

    private Decryptor(DrmManagerClient client, int session) {
        this.client = client;
        this.session = session;
    }

    /** A converter for the mime type, or null when the system can't convert it. */
    public static Decryptor create(Context context, String mimeType) {
        DrmManagerClient client = new DrmManagerClient(context);
        try {
            int session = client.openConvertSession(mimeType);
            if (session >= 0) {
                return new Decryptor(client, session);
            }
        } catch (RuntimeException e) {
            // no DRM plug-in for the type
        }
        client.close();
        return null;
    }

    /** The converted form of the first count bytes, or null when they could not be converted. */
    public byte[] decrypt(byte[] data, int count) {
        DrmConvertedStatus status = client.convertData(session, count == data.length ? data : Arrays.copyOf(data, count));
        return status != null && status.statusCode == DrmConvertedStatus.STATUS_OK ? status.convertedData : null;
    }
}
