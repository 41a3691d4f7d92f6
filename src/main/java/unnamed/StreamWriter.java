/*
 * Runnable that writes the byte array as one length-prefixed frame. writeInt first emits the
 * length as four big-endian bytes, then the bytes follow. For a 3-byte array the stream receives
 * 00 00 00 03 and then those three bytes. An IOException is logged and passed to zzbv.zzeo(), and
 * the stream is closed quietly in the finally block.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.internal.ads.zzakb;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class StreamWriter implements Runnable {
    private final OutputStream out;
    private final byte[] bytes;

    public StreamWriter(OutputStream out, byte[] bytes) {
        this.out = out;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        DataOutputStream wrapped = null;

        try {
            wrapped = new DataOutputStream(out);

            wrapped.writeInt(bytes.length);
            wrapped.write(bytes);
        } catch (IOException e) {
            zzakb.b(StringDecoder.decode(""), e);
            zzbv.zzeo().a(e, StringDecoder.decode(""));
        } finally {
            // Closing the DataOutputStream also closes out; out is closed directly only if the
            // wrapper was never created.
            IOUtils.closeQuietly(wrapped != null ? wrapped : out);
        }
    }
}
