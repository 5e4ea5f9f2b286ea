package app.net;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** The server setting moves a request to another host and keeps what the request asks for. */
public class ServerOverrideTest {

    @After
    public void clear() {
        ServerOverride.setBaseUrl(null);
    }

    @Test
    public void keepsPathAndQueryAndLeavesLocalFilesAlone() {
        ServerOverride.setBaseUrl("http://127.0.0.1:8123/");

        assertEquals("http://127.0.0.1:8123/Utility/Download?path=a/b.png&x=1",
                ServerOverride.rewrite("https://media.example/Utility/Download?path=a/b.png&x=1"));
        assertEquals("file:///data/doc.pdf", ServerOverride.rewrite("file:///data/doc.pdf"));
    }
}
