/*
 * Collects bytes as Base64 text in memory. write feeds the encoder, which writes into a byte
 * buffer that starts at 4096 bytes. toString closes both streams to finish encoding and returns
 * the text. toString can be used once, because it nulls both streams and a later call throws
 * NullPointerException.
 */
package unnamed;

import android.util.Base64OutputStream;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzakb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@VisibleForTesting
public final class Base64Writer {
    @VisibleForTesting
    private ByteArrayOutputStream byteStream = new ByteArrayOutputStream(4096);
    @VisibleForTesting
    private Base64OutputStream base64Stream = new Base64OutputStream(this.byteStream, 10);

    public final void write(byte[] bytes) throws IOException {
        this.base64Stream.write(bytes);
    }

    public final String toString() {
        String str;
        try {
            // Closing the encoder first flushes its last partial group into the byte buffer;
            // reading the buffer before this would drop that tail.
            this.base64Stream.close();
        } catch (IOException e) {
            zzakb.b(StringDecoder.decryptString(""), e);
        }
        try {
            this.byteStream.close();
            str = this.byteStream.toString();
        } catch (IOException e2) {
            zzakb.b(StringDecoder.decryptString(""), e2);
            // If reading the buffer fails, the error is logged and an empty string is returned.
            str = "";
        } finally {
            this.byteStream = null;
            this.base64Stream = null;
        }
        return str;
    }
}
