/*
 * Masks each written byte with one key byte and passes it on, without compressing anything; array
 * writes go byte by byte through write(int).
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// most basic xor streaming output layer with a one byte key
public final class XorOutputStream extends FilterOutputStream {


    final byte key;

    public XorOutputStream(OutputStream out, byte key) {
        super(out);
        this.key = key;
    }

    @Override public void write(int oneByte) throws IOException {
        // Only the low 8 bits reach the stream. Example: 0x41 with key 0x0F is written as 0x4E.
        int unsigned = oneByte & 0xff;
        out.write(unsigned ^ key);
    }

    @Override public void write(byte[] b) throws IOException {
        for (int i = 0; i < b.length; i++) {
            write(b[i]);
        }
    }

    @Override public void write(byte[] bytes, int off, int len) throws IOException {
        for (int i = 0; i < len; i++) {
            write(bytes[off + i]);
        }
    }
}
