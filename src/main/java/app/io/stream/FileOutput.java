/*
 * A stream connection that writes to a file, opening it lazily on the first getStream call and
 * reusing that stream afterwards.
 */
package app.io.stream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import async.DashboardViewModel;

public class FileOutput extends StreamConnection {
    File file;

    public FileOutput(DashboardViewModel executor, File file) {
        super(executor);
        this.file = file;
    }

    @Override
    public OutputStream getStream() throws IOException {
        OutputStream stream = super.getStream();
        if (null == stream) {
            // Creates missing parent directories first, so opening a file under a new path does
            // not fail.
            file.getParentFile().mkdirs();
            super.setStream(new FileOutputStream(file));
            return super.getStream();
        }
        return stream;
    }

}
