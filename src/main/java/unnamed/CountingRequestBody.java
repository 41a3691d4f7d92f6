/*
 * Sends a body written by an AbstractSinkRequest while recording how long the write took and how
 * many bytes it buffered. writeTo wraps OkHttp's sink in a TeeBufferedSink, which passes each
 * typed write to the real sink and also to an in-memory copy, and tracks the largest buffer size
 * seen at a flush. After the source finishes writing, the body size and write time go into the
 * shared RequestMetrics. The owning request sets that metrics object through the public field
 * before OkHttp calls writeTo.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/* Request body with basic capability to log output stats */
@SuppressLint("LongLogTag")
public final class CountingRequestBody extends RequestBody {

    /**
     * Set by AbstractSinkRequest.attachMetrics; writeTo reads it on every call.
     */
    public RequestMetrics metrics;
    private final AbstractSinkRequest source;
    /**
     * Replaced with a fresh tee on each writeTo, so each write of the body starts its count
     * afresh.
     */
    private TeeBufferedSink teeSink;

    public CountingRequestBody(AbstractSinkRequest source) {
        this.source = source;
    }

    @Override public MediaType contentType() {
        return source.contentType();
    }

    @Override public long contentLength() throws IOException {
        return source.contentLength();
    }

    @Override public void writeTo(BufferedSink bufferedSink) throws IOException {
        metrics().addEvent(StringDecoder.decode(""));
        if (metrics() != null) {
            metrics().writing = true;
        }
        // Uses the elapsed-realtime clock, so changes to the wall clock do not affect the
        // duration.
        long start = SystemClock.elapsedRealtime();
        // The tee must be in place before the source writes, or nothing would be counted or
        // copied.
        teeSink = new TeeBufferedSink(bufferedSink);
        metrics().addEvent(StringDecoder.decode(""));
        source.writeTo(teeSink);
        metrics().addEvent(StringDecoder.decode(""));
        TeeBufferedSink sink = teeSink;
        // maxBuffered is only raised inside flush. If the source never flushed, the delegate
        // buffer still holds everything written, so its size is used instead. Example: 300 bytes
        // written with no flush leave maxBuffered at 0, and it becomes 300.
        if (sink.maxBuffered == 0) {
            sink.maxBuffered = sink.delegate.buffer().size();
        }
        long bodySize = sink.maxBuffered;

        if (metrics() != null) {
            long duration = SystemClock.elapsedRealtime() - start;
            metrics().bodyWriteTime = duration;
            // markFirstByte keeps only the first positive value, so a size that executeAsync
            // already recorded from contentLength is not overwritten.
            metrics().markFirstByte(bodySize);
        }
        metrics().addEvent(StringDecoder.decode(""));
    }

    private RequestMetrics metrics() {
        return metrics;
    }

    // Writes everything to the delegate and to an in-memory copy
    static final class TeeBufferedSink implements BufferedSink {

        final BufferedSink delegate;
        /**
         * Receives bytes through copySink, which buffers them, so they reach this stream only when
         * copySink is flushed.
         */
        private final ByteArrayOutputStream copy;
        private final BufferedSink copySink;
        /**
         * Largest size the delegate buffer reached at any flush; it stays 0 until a flush sees
         * buffered data.
         */
        long maxBuffered;

        /**
         * Writes made directly into this returned buffer reach the delegate without passing
         * through the copy.
         */
        @Override public Buffer buffer() {
            return delegate.buffer();
        }

        @Override public BufferedSink write(ByteString byteString) throws IOException {
            copySink.write(byteString);
            return delegate.write(byteString);
        }

        @Override public BufferedSink write(byte[] source) throws IOException {
            copySink.write(source);
            return delegate.write(source);
        }

        @Override public BufferedSink write(byte[] source, int offset, int byteCount) throws IOException {
            copySink.write(source, offset, byteCount);
            return delegate.write(source, offset, byteCount);
        }

        /**
         * Drains the whole source into a temporary buffer first, so the bytes pass through
         * write(Buffer, long) and reach both the copy and the delegate; returns the number of
         * bytes read.
         */
        @Override public long writeAll(Source source) throws IOException {
            Buffer data = new Buffer();
            long count = data.writeAll(source);
            write(data, count);
            return count;
        }

        /**
         * Reads exactly byteCount bytes into a temporary buffer and routes them through
         * write(Buffer, long), but returns the delegate itself rather than this tee.
         */
        @Override public BufferedSink write(Source source, long byteCount) throws IOException {
            Buffer data = new Buffer();
            data.write(source, byteCount);
            write(data, byteCount);
            return delegate;
        }

        @Override public BufferedSink writeUtf8(String string) throws IOException {
            copySink.writeUtf8(string);
            return delegate.writeUtf8(string);
        }

        @Override public BufferedSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException {
            copySink.writeUtf8(string, beginIndex, endIndex);
            return delegate.writeUtf8(string, beginIndex, endIndex);
        }

        @Override public BufferedSink writeUtf8CodePoint(int codePoint) throws IOException {
            copySink.writeUtf8CodePoint(codePoint);
            return delegate.writeUtf8CodePoint(codePoint);
        }

        @Override public BufferedSink writeString(String string, Charset charset) throws IOException {
            copySink.writeString(string, charset);
            return delegate.writeString(string, charset);
        }

        @Override public BufferedSink writeString(String string, int beginIndex, int endIndex, Charset charset) throws IOException {
            copySink.writeString(string, beginIndex, endIndex, charset);
            return delegate.writeString(string, beginIndex, endIndex, charset);
        }

        @Override public BufferedSink writeByte(int b) throws IOException {
            copySink.writeByte(b);
            return delegate.writeByte(b);
        }

        @Override public BufferedSink writeShort(int s) throws IOException {
            copySink.writeShort(s);
            return delegate.writeShort(s);
        }

        @Override public BufferedSink writeShortLe(int s) throws IOException {
            copySink.writeShortLe(s);
            return delegate.writeShortLe(s);
        }

        @Override public BufferedSink writeInt(int i) throws IOException {
            copySink.writeInt(i);
            return delegate.writeInt(i);
        }

        @Override public BufferedSink writeIntLe(int i) throws IOException {
            copySink.writeIntLe(i);
            return delegate.writeIntLe(i);
        }

        @Override public BufferedSink writeLong(long v) throws IOException {
            copySink.writeLong(v);
            return delegate.writeLong(v);
        }

        @Override public BufferedSink writeLongLe(long v) throws IOException {
            copySink.writeLongLe(v);
            return delegate.writeLongLe(v);
        }

        @Override public BufferedSink writeDecimalLong(long v) throws IOException {
            copySink.writeDecimalLong(v);
            return delegate.writeDecimalLong(v);
        }

        @Override public BufferedSink writeHexadecimalUnsignedLong(long v) throws IOException {
            copySink.writeHexadecimalUnsignedLong(v);
            return delegate.writeHexadecimalUnsignedLong(v);
        }

        @Override public void write(Buffer source, long byteCount) throws IOException {
            // copyTo leaves source intact, so the copy must be taken before delegate.write
            // consumes the bytes. Swapping the two lines would copy from an emptied buffer.
            source.copyTo(copySink.buffer(), 0, byteCount);
            delegate.write(source, byteCount);
        }

        @Override public void flush() throws IOException {
            // Sampled before delegate.flush, which moves the buffered bytes downstream and leaves
            // the buffer empty. Example: flushes at 8192 and then 100 bytes leave maxBuffered at
            // 8192.
            long size = delegate.buffer().size();
            if (size > maxBuffered) {
                maxBuffered = size;
            }
            delegate.flush();
            copySink.flush();

        }

        @Override public Timeout timeout() {
            return delegate.timeout();
        }

        /**
         * Only the delegate is closed; copySink and its byte stream are left open.
         */
        @Override public void close() throws IOException {
            delegate.close();
        }

        /**
         * Bytes written through this channel method, emit, emitCompleteSegments or outputStream go
         * only to the delegate, not to the copy.
         */
        @Override public int write(ByteBuffer src) throws IOException {
            return delegate.write(src);
        }

        @Override public boolean isOpen() {
            return delegate.isOpen();
        }

        @Override public BufferedSink emit() throws IOException {
            return delegate.emit();
        }

        @Override public BufferedSink emitCompleteSegments() throws IOException {
            return delegate.emitCompleteSegments();
        }

        @Override public OutputStream outputStream() {
            return delegate.outputStream();
        }

        TeeBufferedSink(BufferedSink delegate) {
            this.delegate = delegate;
            this.copy = new ByteArrayOutputStream();
            this.copySink = Okio.buffer(Okio.sink(copy));
        }
    }
}
