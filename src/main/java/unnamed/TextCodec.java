package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Turns the address of a text file (a playlist) into its text, read over HTTP. */
public final class TextCodec {

    /** The text at the address, or null when it can't be read. */
    public static String transform(String address) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(NetConfig.connectTimeout(null));
            conn.setReadTimeout(NetConfig.readTimeout(null));
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            in = conn.getInputStream();
            return StreamUtils.readText(in, null);
        } catch (Exception e) {
            return null;
        } finally {
            CloseHelper.close(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
