/*
 * Adapts a WindowState to InputStream, so reads consume bytes from that buffer and report end of
 * stream once nothing remains.
 */
package app.io.stream;

import java.io.IOException;
import java.io.InputStream;

import async.WindowState;

public class BufferInputStream extends InputStream {
    WindowState buffer;

    @Override
    public int read() throws IOException {
        if (buffer.remaining() <= 0)
            return -1;
        // Masks to 0..255 so a byte holding -1 comes back as 255, leaving -1 to mean end of
        // stream.
        return buffer.getByte() & 0xFF;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (buffer.remaining() <= 0)
            return -1;
        len = Math.min(len, buffer.remaining());
        buffer.getBytes(b, off, len);
        return len;
    }

    public BufferInputStream(WindowState buffer) {
        this.buffer = buffer;
    }
}
