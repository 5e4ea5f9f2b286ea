/*
 * Acts as a data sink that copies each incoming WindowState into a wrapped OutputStream, draining
 * its buffers and handing each one to WindowState.reclaim. Failures from writing or closing are
 * routed to onCompleted, which prints the stack trace.
 */
package app.io.stream;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import async.EmailCard;
import async.WindowState;
import callback.DataSink;
import callback.ErrorListener;

public class StreamWriter implements DataSink, ErrorListener {
    private OutputStream stream;

    public StreamWriter(OutputStream stream) {
        this.stream = stream;
    }

    @Override
    public void onDataAvailable(EmailCard emitter, WindowState bb) {
        try {
            while (bb.size() > 0) {
                ByteBuffer b = bb.remove();
                stream.write(b.array(), b.arrayOffset() + b.position(), b.remaining());
                WindowState.reclaim(b);
            }
        } catch (Exception e) {
            onCompleted(e);
        } finally {
            // Runs after a failed write too, so the container is recycled either way.
            bb.recycle();
        }
    }

    public void close() {
        try {
            stream.close();
        } catch (IOException e) {
            onCompleted(e);
        }
    }

    public OutputStream getStream() {
        return stream;
    }

    @Override
    public void onCompleted(Exception e) {
        e.printStackTrace();
    }
}
