/*
 * Implements a Connection that copies WindowState data into an OutputStream and reports a single
 * outcome. write drains each buffer into getStream, which subclasses may override to open the
 * stream lazily. end closes the stream. Both paths lead into fail, which sets the closed flag and
 * notifies the error handler, passing null after a clean end. dataHandler is only stored here,
 * while listener is stored and returned.
 */
package app.io.stream;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import async.Connection;
import async.DashboardViewModel;
import async.WindowState;
import callback.ErrorListener;
import callback.ProgressRequestBody;

public class StreamConnection implements Connection {
    OutputStream stream;
    DashboardViewModel executor;
    Exception error;
    /**
     * Set by the first fail call; isOpen reports its inverse.
     */
    boolean closed;
    ProgressRequestBody dataHandler;
    ErrorListener errorHandler;
    ProgressRequestBody listener;

    public StreamConnection(DashboardViewModel executor) {
        this(executor, null);
    }

    public StreamConnection(DashboardViewModel executor, OutputStream stream) {
        this.executor = executor;
        setStream(stream);
    }

    @Override
    public DashboardViewModel getExecutor() {
        return executor;
    }

    public OutputStream getStream() throws IOException {
        return stream;
    }

    @Override
    public void end() {
        try {
            if (stream != null)
                stream.close();
            // Reports a normal finish with a null error once the stream has closed.
            fail(null);
        } catch (IOException e) {
            fail(e);
        }
    }

    @Override
    public ErrorListener getErrorHandler() {
        return errorHandler;
    }

    public void fail(Exception e) {
        if (closed)
            return;
        closed = true;
        error = e;
        if (null != errorHandler)
            errorHandler.onCompleted(e);
    }

    @Override
    public boolean isOpen() {
        return !closed;
    }

    public void setStream(OutputStream stream) {
        this.stream = stream;
    }

    public void setDataHandler(ProgressRequestBody dataHandler) {
        this.dataHandler = dataHandler;
    }

    @Override
    public void setListener(ProgressRequestBody listener) {
        this.listener = listener;
    }

    @Override
    public void write(WindowState data) {
        try {
            while (data.size() > 0) {
                ByteBuffer b = data.remove();
                // Writes only the readable window of the backing array, starting at arrayOffset
                // plus position.
                getStream().write(b.array(), b.arrayOffset() + b.position(), b.remaining());
                WindowState.reclaim(b);
            }
        } catch (IOException e) {
            fail(e);
        } finally {
            // Recycles the container even when a write throws.
            data.recycle();
        }
    }

    @Override
    public void setErrorHandler(ErrorListener closed) {
        this.errorHandler = closed;
    }

    @Override
    public ProgressRequestBody getListener() {
        return listener;
    }
}
