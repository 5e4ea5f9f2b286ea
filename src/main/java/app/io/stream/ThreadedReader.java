/*
 * Reads an InputStream on background threads and hands what it reads to the data sink through the
 * executor. Each reader thread runs readLoop, which adds filled buffers to the shared pending
 * WindowState and asks the executor to emit them. The loop continues only while pending was fully
 * drained and the reader is not paused. pause, resume and keepReading share the closed, running
 * and resumed flags under the object lock, so resume starts a new thread only when none is
 * running. End of stream or an exception stops reading and posts fail.
 */
package app.io.stream;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import async.DashboardViewModel;
import async.EmailCard;
import async.ProspectWebLinksDataSource;
import async.WindowState;
import callback.DataSink;
import callback.ErrorListener;

public class ThreadedReader implements EmailCard {
    InputStream input;
    /**
     * Set by pause, cleared by resume, reported by isPaused; when set, the reader thread stops
     * after its current pass.
     */
    boolean closed;
    /**
     * True while a reader thread owns the loop; resume checks it to avoid starting a second
     * thread.
     */
    boolean running;
    /**
     * Records a resume that arrived while a thread was still running, so that thread restarts
     * reading instead of just stopping.
     */
    boolean resumed;
    DataSink listener;
    ErrorListener errorListener;

    public ThreadedReader(DashboardViewModel handler, InputStream input) {
        this.handler = handler;
        this.input = input;
        // Assigns handler and input before starting, because the new thread uses both at once.
        startReading();
    }

    private void startReading() {
        running = true;
        new Thread(readLoop).start();
    }

    private synchronized void stopReading() {
        running = false;
        resumed = false;
    }

    // Returns true if the current reader thread goes on; otherwise it ends, restarting if resumed.
    private synchronized boolean keepReading(boolean more) {
        if (more && !closed) {
            resumed = false;
            return true;
        }
        // Example: pause then resume during a read leaves resumed true and closed false, so this
        // thread exits and a fresh one starts.
        boolean restart = resumed && !closed;
        stopReading();
        if (restart)
            startReading();
        return false;
    }

    private void fail(Exception failure) {
        // Posts the cleanup to the executor; a null failure means a normal end, and an error from
        // close replaces it.
        getExecutor().post(new Runnable() {
            @Override
            public void run() {
                Exception error = failure;
                try {
                    input.close();
                } catch (Exception e) {
                    error = e;
                }
                ErrorListener target = errorListener;
                if (target != null) {
                    target.onCompleted(error);
                }
            }
        });
    }

    @Override
    public synchronized void pause() {
        // Stops the loop only after its current read; resume starts a new reader thread unless
        // the current one is still running.
        closed = true;
    }

    @Override
    public boolean isPaused() {
        return closed;
    }

    @Override
    public synchronized void resume() {
        closed = false;
        if (running)
            resumed = true;
        else
            startReading();
    }

    @Override
    public DashboardViewModel getExecutor() {
        return handler;
    }

    @Override
    public ErrorListener getErrorListener() {
        return errorListener;
    }

    @Override
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void close() {
        fail(null);
        try {
            input.close();
        } catch (Exception e) {
        }
    }

    @Override
    public void setDataSink(DataSink listener) {
        this.listener = listener;
    }

    @Override
    public String getCharset() {
        return null;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public DataSink getDataSink() {
        return listener;
    }

    /**
     * Twice the size of the last read; it sizes the next buffer, clamped to 4096..262144 bytes.
     */
    int readSize = 0;
    /**
     * Holds read buffers the sink has not consumed yet; shared by the reader thread and the emit
     * tasks.
     */
    WindowState pending = new WindowState();
    DashboardViewModel handler;

    Runnable readLoop = new Runnable() {
        @Override
        public void run() {
            try {
                // Hand over data still pending before reading more.
                if (!pending.isEmpty()) {
                    getExecutor().run(new Runnable() {
                        @Override
                        public void run() {
                            ProspectWebLinksDataSource.emitAllData(ThreadedReader.this, pending);
                        }
                    });
                    // If the sink left data behind, keepReading(false) returns false, so this
                    // thread ends and restarts only after a resume.
                    if (!pending.isEmpty() && !keepReading(false))
                        return;
                }
                do {
                    int max = 256 * 1024;
                    int min = 4096;

                    // The next read size follows the size of the last read.
                    ByteBuffer b = WindowState.obtain(Math.min(Math.max(readSize, min), max));
                    // Fills from the start of the array; -1 means end of stream, which finishes
                    // with a null error.
                    int read = input.read(b.array());
                    if (-1 == read) {
                        stopReading();
                        fail(null);
                        return;
                    }
                    // Example: a 3000-byte read gives a 6000-byte buffer next time; 200000 gives
                    // 400000, clamped to 262144.
                    readSize = read * 2;
                    ((Buffer) b).limit(read);
                    pending.add(b);
                    getExecutor().run(new Runnable() {
                        @Override
                        public void run() {
                            ProspectWebLinksDataSource.emitAllData(ThreadedReader.this, pending);
                        }
                    });
                }
                while (keepReading(pending.remaining() == 0));
            } catch (Exception e) {
                stopReading();
                fail(e);
            }
        }
    };
}
