/*
 * Reads the text of the bundled asset named by assetName, passing a second decoded string to
 * StreamUtils.readText; the stream is closed whatever the outcome, and null is returned when
 * reading fails.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class AssetReader {


    private static final String secondaryName = StringDecoder.decode("");
    public static final String assetName = StringDecoder.decode("");

    public static String readAsset(Context ctx) {
        InputStream in = FileUtils2.openAssetStream(ctx, assetName);

        try {
            return StreamUtils.readText(in, StringDecoder.decode(""));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CursorUtils.closeQuietly(in);
        }
        // Only reached when readText threw, so callers must handle a null result.
        return null;
    }

}
