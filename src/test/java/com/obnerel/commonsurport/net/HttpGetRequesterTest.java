/*
 * Runs getCachedRequest against a local HTTP server that counts its hits: within the cache time a
 * repeat request is answered from the cache, a cache time of 0 fetches again, and an address where
 * nothing listens, with nothing cached, gives null.
 */
package com.obnerel.commonsurport.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpGetRequesterTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void cachedGetFetchesOnceWhileTheCacheIsValid() throws Exception {
        final AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back with getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The body names the hit number and the query, so "answer 1 id=7" shows the first
                // fetch carried id=7.
                byte[] body = ("answer " + hits.incrementAndGet() + " " + exchange.getRequestURI().getQuery()).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "7");
        HttpGetRequester requester = HttpGetRequester.getInstance(RuntimeEnvironment.getApplication());

        assertEquals("answer 1 id=7", requester.getCachedRequest(url, params, true, 60000));
        // Same URL and params with cache time 60000: the first answer comes back and the server is
        // not hit again.
        assertEquals("answer 1 id=7", requester.getCachedRequest(url, params, true, 60000));
        assertEquals(1, hits.get());
        // Cache time 0 makes the second hit, giving "answer 2 id=7".
        assertEquals("answer 2 id=7", requester.getCachedRequest(url, params, true, 0));
    }

    @Test
    public void unreachableUrlWithoutCacheGivesNull() throws Exception {
        // Opening and closing a socket on port 0 gives a port with nothing listening on it.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        HttpGetRequester requester = HttpGetRequester.getInstance(RuntimeEnvironment.getApplication());

        assertNull(requester.getCachedRequest("http://127.0.0.1:" + port + "/none", null, true, 60000));
    }
}
