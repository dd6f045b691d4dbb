/*
 * Downloads a small body from a local HTTP server and checks that download returns true, reports
 * the saved path through onDownloadSuccess, names the file by getLocalPath under the cache path
 * instead of after the URL's file name, and saves the body unchanged.
 */
package com.obnerel.commonsurport.support.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obnerel.commonsurport.util.FileUtil;
import com.obnerel.commonsurport.util.StorageUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    @Test
    public void downloadSavesTheBodyUnderTheCachePathByHash() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/game.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = "apk body".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/game.apk";
            Context context = RuntimeEnvironment.getApplication();
            FileDownloader downloader = new FileDownloader(context);
            // A one-slot array, so the anonymous listener can write the path back to the test.
            final String[] saved = new String[1];

            boolean ok = downloader.download(url, ".apk", new FileDownloader.DownloadListener() {
                @Override
                public void onDownloadSuccess(String url, String filePath) {
                    saved[0] = filePath;
                }

                @Override
                public void onDownloadFailed(String url, String filePath) {
                }
            });

            // The path is read right after download returns, so the success callback must have run
            // by then.
            assertTrue(ok);
            assertEquals(StorageUtil.getCachePath(context) + downloader.getLocalPath(url, ".apk"), saved[0]);
            // Ends with the given suffix but takes nothing from the URL's "game.apk".
            assertTrue(saved[0].endsWith(".apk") && !saved[0].contains("game.apk"));
            assertEquals("apk body", FileUtil.readFile(saved[0]));
        } finally {
            // Stopped even when an assertion fails, so the port is freed.
            server.stop(0);
        }
    }
}
