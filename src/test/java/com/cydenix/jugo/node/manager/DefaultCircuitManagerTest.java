/*
 * Checks DefaultCircuitManager.getLocal against a local HTTP server that answers every path with
 * "circuit of " plus that path and records each request URI. A missing circuit is downloaded into
 * the configured directory as id.gc. A file already there is returned untouched without a request.
 * An id that would leave the directory is refused before any download.
 */
package com.cydenix.jugo.node.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DefaultCircuitManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    /**
     * Filled on the server's handler thread and read by the test after getLocal returns.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void startCircuitServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the download URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.add(exchange.getRequestURI().toString());
                byte[] body = ("circuit of " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        // The two %s slots take the circuit id and a version. Id 10 with no version given requests
        // /10.gc?version=DEFAULT, as asserted below.
        System.setProperty("jugo.circuit.download.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/%s.gc?version=%s");
        System.setProperty("jugo.circuit.local.dirpath", folder.getRoot().getPath());
    }

    @After
    public void stopCircuitServer() {
        server.stop(0);
    }

    @Test
    public void downloadsAMissingCircuitAndReturnsACachedOneAsItIs() throws IOException {
        DefaultCircuitManager manager = new DefaultCircuitManager();
        String path = manager.getLocal("10");
        assertEquals(new File(folder.getRoot(), "10.gc").getPath(), path);
        assertEquals("circuit of /10.gc", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        assertEquals("/10.gc?version=DEFAULT", requests.get(0));

        File cached = new File(folder.getRoot(), "11.gc");
        Files.write(cached.toPath(), "cached".getBytes(StandardCharsets.UTF_8));
        // Writing 11.gc first makes getLocal find it cached; one request in total shows that only
        // circuit 10 was fetched.
        assertEquals(cached.getPath(), manager.getLocal("11"));
        assertEquals("cached", new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8));
        assertEquals(1, requests.size());
    }

    @Test
    public void refusesAnIdThatLeavesTheDirectory() {
        try {
            // "../x" would resolve outside the circuit directory; no recorded request shows the
            // check runs before any download.
            new DefaultCircuitManager().getLocal("../x");
            fail("an id outside the circuit directory was accepted");
        } catch (IllegalArgumentException expected) {
            assertEquals(0, requests.size());
        }
    }
}
