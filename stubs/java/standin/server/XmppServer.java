/*
 * Stand-in plumbing, not the app's code: runs Debian's prosody (a real XMPP server) as a child
 * process for the chat REST stand-in (ChatEndpoints), so that api/xmpp/settings can hand the app a
 * server to sign in to. Prosody serves the chat domain on a free port of 127.0.0.1 with a
 * self-signed certificate (the app requires TLS; the certificate is put in this JVM's trust store)
 * and a MUC component for the group chats; its config, certificate and data live under
 * target/prosody/<port>. Each stand-in user gets an XMPP account named by their user id, with the
 * chat token that api/users/{id} gives them as password. Started on first use, stopped with the JVM.
 */
package standin.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class XmppServer {

    final String domain;
    final String host = "127.0.0.1";
    final int port;
    private final Process process;

    private static XmppServer running;

    private XmppServer(String domain, int port, Process process) {
        this.domain = domain;
        this.port = port;
        this.process = process;
    }

    /** The running server, started with an account for each user; null where prosody is not installed. */
    static synchronized XmppServer get(String domain, List<String[]> accounts) {
        if (running != null && running.process.isAlive()) return running;
        if (!new File("/usr/bin/prosody").canExecute()) return null;
        try {
            running = start(domain, accounts);
            return running;
        } catch (IOException | InterruptedException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("prosody did not start: " + e, e);
        }
    }

    private static Path tls;

    /**
     * Makes the server's certificate and trusts it, once a JVM: before the app's first TLS use, as
     * the platform keeps the default trust managers that it made first.
     */
    static synchronized void prepareTrust(String domain) {
        if (tls != null || !new File("/usr/bin/prosody").canExecute()) return;
        try {
            Path dir = Paths.get("target", "prosody", "tls").toAbsolutePath();
            Files.createDirectories(dir);
            // Test JVMs run side by side: one makes the certificate while the others wait, and each
            // trusts it through a store of its own (a store rewritten under another JVM's TLS setup
            // fails that JVM's SSLContext).
            try (FileChannel lockFile = FileChannel.open(dir.resolve("lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
                 FileLock ignored = lockFile.lock()) {
                if (!Files.exists(dir.resolve("cert.pem"))) run(dir, "openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "30",
                        "-keyout", dir.resolve("key.pem").toString(), "-out", dir.resolve("cert.pem").toString(),
                        "-subj", "/CN=" + domain, "-addext", "subjectAltName=DNS:" + domain + ",DNS:conference." + domain);
            }
            trust(dir.resolve("cert.pem"), dir.resolve("truststore-" + ProcessHandle.current().pid() + ".p12"));
            tls = dir;
        } catch (IOException | InterruptedException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("no certificate for prosody: " + e, e);
        }
    }

    private static XmppServer start(String domain, List<String[]> accounts)
            throws IOException, InterruptedException, java.security.GeneralSecurityException {
        prepareTrust(domain);
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Path dir = Paths.get("target", "prosody", String.valueOf(port)).toAbsolutePath();
        Files.createDirectories(dir.resolve("data"));
        Files.createDirectories(dir.resolve("certs"));
        Path key = tls.resolve("key.pem"), cert = tls.resolve("cert.pem");

        Path config = dir.resolve("prosody.cfg.lua");
        String lua = "run_as_root = true\n"
                + "pidfile = \"" + dir.resolve("prosody.pid") + "\"\n"
                + "data_path = \"" + dir.resolve("data") + "\"\n"
                + "certificates = \"" + dir.resolve("certs") + "\"\n"
                + "log = { info = \"" + dir.resolve("prosody.log") + "\" }\n"
                + "interfaces = { \"127.0.0.1\" }\n"
                + "c2s_ports = { " + port + " }\n"
                + "c2s_direct_tls_ports = {}\n"
                + "s2s_ports = {}\n"
                + "http_ports = {}\n"
                + "https_ports = {}\n"
                + "modules_enabled = { \"roster\"; \"saslauth\"; \"tls\"; \"disco\"; \"ping\"; \"presence\";"
                + " \"message\"; \"iq\"; \"private\"; \"vcard\"; \"offline\"; \"smacks\"; }\n"
                + "modules_disabled = { \"s2s\" }\n"
                + "authentication = \"internal_hashed\"\n"
                + "storage = \"internal\"\n"
                + "c2s_require_encryption = true\n"
                + "ssl = { key = \"" + key + "\"; certificate = \"" + cert + "\"; }\n"
                + "VirtualHost \"" + domain + "\"\n"
                + "Component \"conference." + domain + "\" \"muc\"\n";
        Files.write(config, lua.getBytes(StandardCharsets.UTF_8));
        for (String[] account : accounts) {
            run(dir, "prosodyctl", "--config", config.toString(), "register", account[0], domain, account[1]);
        }

        Process process = new ProcessBuilder("prosody", "--config", config.toString(), "-F")
                .directory(dir.toFile())
                .redirectErrorStream(true)
                .redirectOutput(dir.resolve("stdout.log").toFile())
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long until = System.currentTimeMillis() + 15000;
        while (true) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException notYet) {
                if (!process.isAlive() || System.currentTimeMillis() > until) {
                    process.destroy();
                    throw new IOException("prosody is not listening on " + port + "; see " + dir);
                }
                Thread.sleep(50);
            }
        }
        return new XmppServer(domain, port, process);
    }

    /** This JVM's default trust store becomes one holding the server's self-signed certificate. */
    private static void trust(Path cert, Path store) throws IOException, java.security.GeneralSecurityException {
        Certificate certificate;
        try (InputStream in = new FileInputStream(cert.toFile())) {
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("xmpp", certificate);
        char[] password = "standin".toCharArray();
        try (OutputStream out = new FileOutputStream(store.toFile())) {
            keyStore.store(out, password);
        }
        System.setProperty("javax.net.ssl.trustStore", store.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private static void run(Path dir, String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(dir.resolve("setup.log").toFile())).start();
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
            p.destroy();
            throw new IOException(Arrays.toString(command) + " failed; see " + dir.resolve("setup.log"));
        }
    }
}
