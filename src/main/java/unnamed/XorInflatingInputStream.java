/*
 * Decompresses a raw deflate stream in which each byte was xor'd with one key byte. fillInput
 * reads up to 512 bytes from the wrapped stream, xors them back and feeds them to the Inflater.
 * read inflates into the caller's array and asks for more input only when the inflater needs it.
 * read(), skip and available are built on that loop, and close ends the inflater and the wrapped
 * stream only once.
 */
package unnamed;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipException;

// Inflates a raw deflate stream whose bytes are xor'd with a one byte key.
public final class XorInflatingInputStream extends FilterInputStream {
    private final byte key;
    /**
     * true selects raw deflate data with no zlib header or checksum.
     */
    protected final Inflater inflater = new Inflater(true);
    protected final byte[] inputBuffer = new byte[512];
    private boolean closed = false;
    private boolean eof = false;

    private byte[] singleByte = new byte[1];
    protected int bufferLength;
    private final byte[] skipBuffer = new byte[512];

    public XorInflatingInputStream(InputStream in, byte key) {
        super(in);
        this.key = key;
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            inflater.end();
            in.close();
            closed = true;
        }
    }

    @Override
    public int available() throws IOException {
        ensureOpen();
        // Reports 1 until the end of data is seen, not the number of bytes ready.
        return eof ? 0 : 1;
    }

    @Override
    public int read() throws IOException {
        ensureOpen();
        return read(singleByte, 0, 1) == -1 ? -1 : singleByte[0] & 0xff;
    }

    @Override
    public long skip(long toSkip) throws IOException {
        if (toSkip < 0) {
            throw new IllegalArgumentException(StringDecoder.decode("") + toSkip);
        }
        ensureOpen();

        // Caps each call at Integer.MAX_VALUE bytes and reads in chunks of at most 512. Example:
        // skipping 1200 reads 512, then 512, then 176.
        int total = (int) Math.min(toSkip, Integer.MAX_VALUE);
        int skipped = 0;
        while (skipped < total) {
            int size = total - skipped > skipBuffer.length ? skipBuffer.length : total - skipped;
            int count = read(skipBuffer, 0, size);
            if (count == -1) {
                eof = true;
                break;
            }
            skipped += count;
        }
        return skipped;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read(byte[] bytes, int byteOffset, int byteCount) throws IOException {
        ensureOpen();
        if (bytes == null) {
            throw new NullPointerException();
        } else if (byteOffset < 0
                || byteCount < 0
                || byteCount > bytes.length - byteOffset) {
            throw new IndexOutOfBoundsException();
        } else if (byteCount == 0) {
            return 0;
        }

        try {
            int result;
            // inflate returns 0 when it needs more input, has finished, or needs a dictionary; the
            // last two end the stream with -1.
            while ((result = inflater.inflate(bytes, byteOffset, byteCount)) == 0) {
                if (inflater.finished() || inflater.needsDictionary()) {
                    eof = true;
                    return -1;
                }

                if (inflater.needsInput()) {
                    fillInput();
                }
            }
            return result;
        } catch (DataFormatException e) {
            String message = e.getMessage();
            throw new ZipException(message != null ? message : StringDecoder.decode(""));
        }
    }

    private void ensureOpen() throws IOException {
        if (closed) {
            throw new IOException(StringDecoder.decode(""));
        }
    }

    private void fillInput() throws IOException {
        ensureOpen();
        // Reaching the end of the wrapped stream while the inflater still wants input means the
        // data was cut short, which is reported as an EOFException.
        bufferLength = in.read(inputBuffer, 0, inputBuffer.length);
        if (bufferLength == -1) {
            throw new EOFException(StringDecoder.decode(""));
        }
        // Only the bytes just read are unmasked; xoring with the same key a second time restores
        // each original byte.
        for (int i = 0; i < bufferLength; i++) {
            inputBuffer[i] ^= key;
        }
        inflater.setInput(inputBuffer, 0, bufferLength);
    }
}
