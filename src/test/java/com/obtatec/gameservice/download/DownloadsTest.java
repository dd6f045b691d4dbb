/*
 * Covers four download paths. A DownloadTask must resume a partial file with an HTTP range request
 * to a local server and store its progress in DownloadDao, and a task whose connection is refused
 * must end in ERROR with a single onError. SdkDownloadManager must queue an APK on the system
 * DownloadManager and react to its complete broadcast. A game hall release found at platform init
 * must be downloaded silently, with only its own completion counted. rangeServer serves a byte
 * array and records the Range header, and silentDownloadsDone counts the success events.
 */
package com.obtatec.gameservice.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.example.platform.PlatformServer;
import com.example.platform.ServiceRoutes;
import com.obtatec.gamesdk.floatwindow.GamePlatform;
import com.obtatec.gameservice.ServiceTestSupport;
import com.obtatec.gameservice.utils.PreferenceUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.youju.statistics.YouJuAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Test
    public void downloadTaskResumesFromTheStoredOffsetAndRecordsItsProgress() throws Exception {
        ServiceTestSupport.startGame();
        // 200,000 random bytes from seed 7 keep the content the same on each run; the first
        // 120,000 are written below as the partial file.
        final byte[] content = new byte[200000];
        new Random(7).nextBytes(content);
        // The server handler stores the Range header it received here so the test can check what
        // the task asked for.
        final String[] range = {null};
        HttpServer files = rangeServer(content, range);
        try {
            File dir = RuntimeEnvironment.getApplication().getDir("downloads", Context.MODE_PRIVATE);
            FileOutputStream partial = new FileOutputStream(new File(dir, "game.apk"));
            partial.write(content, 0, 120000);
            partial.close();
            DownloadDao dao = new DownloadDao(RuntimeEnvironment.getApplication());
            dao.open();
            String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/game.apk";
            // The stored record says id game, total 200,000, completed 120,000, directory with a
            // trailing slash plus the file name, and status PAUSED, matching the partial file on
            // disk.
            DownloadInfo2 stored = new DownloadInfo2("game", content.length, 120000, url, dir.getPath() + "/",
                    "game.apk", DownloadTask.PAUSED);
            dao.save(stored);

            DownloadTask task = DownloadTask.fromDownloadInfo(stored);
            // The status moves from the stored PAUSED to PREPARE, and run is called directly on
            // the test thread, so the download is over before the assertions.
            task.setStatus(DownloadTask.PREPARE);
            task.setDao(dao);
            task.run();

            // Resuming at the stored offset sends bytes=120000-, and the server answers 206 with
            // the remaining 80,000 bytes.
            assertEquals("bytes=120000-", range[0]);
            assertEquals(DownloadTask.FINISHED, task.getStatus());
            // The appended bytes must join the existing 120,000 to give exactly the original
            // 200,000.
            assertArrayEquals(content, Files.readAllBytes(new File(dir, "game.apk").toPath()));
            DownloadInfo2 record = dao.findById("game");
            assertEquals(content.length, record.getCompletedSize());
            assertEquals(DownloadTask.FINISHED, record.getDownloadStatus());
        } finally {
            // Stopping in finally frees the server's port even when an assertion fails.
            files.stop(0);
        }
    }

    @Test
    public void downloadWhoseConnectionFailsEndsInAnErrorNotFinished() throws Exception {
        ServiceTestSupport.startGame();
        // The server is created only to obtain a free port and is then stopped, so every
        // connection to that port is refused.
        HttpServer gone = rangeServer(new byte[0], new String[1]);
        gone.stop(0); // nothing listens there any more: every attempt is refused
        File dir = RuntimeEnvironment.getApplication().getDir("downloads", Context.MODE_PRIVATE);
        DownloadDao dao = new DownloadDao(RuntimeEnvironment.getApplication());
        dao.open();
        // Stored with size 0, completed 0 and status PREPARE under id lost.
        DownloadInfo2 stored = new DownloadInfo2("lost", 0, 0, "http://127.0.0.1:" + gone.getAddress().getPort()
                + "/lost.apk", dir.getPath() + "/", "lost.apk", DownloadTask.PREPARE);
        dao.save(stored);
        DownloadTask task = DownloadTask.fromDownloadInfo(stored);
        task.setDao(dao);
        List<String> heard = new ArrayList<>();
        // A dynamic proxy implements every DownloadListener method by recording its name and
        // returning null, so every callback shows up in heard without each being named.
        task.addListener((DownloadListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DownloadListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                }));
        task.run();

        // There must be exactly one onError and no onFinished, and ERROR must appear both on the
        // task and in the DAO record.
        assertEquals(1, Collections.frequency(heard, "onError"));
        // The heard list is the failure message, so a wrong callback sequence is visible in the
        // report.
        assertFalse(heard.toString(), heard.contains("onFinished"));
        assertEquals(DownloadTask.ERROR, task.getStatus());
        assertEquals(DownloadTask.ERROR, dao.findById("lost").getDownloadStatus());
    }

    @Test
    public void sdkDownloadManagerEnqueuesAnApkDownloadAndNotifiesItsEnd() throws Exception {
        ServiceTestSupport.startGame();
        SdkDownloadManager manager = SdkDownloadManager.getInstance();
        final boolean[] finished = {false};
        // The download is keyed by package com.example.hall, and the callback sets the flag when
        // onFinished arrives.
        manager.startDownload("gamehall", "http://gamehall-download.example/gamehall.apk", "com.example.hall",
                new SdkDownloadManager.DownloadCallback() {
                    @Override
                    public void onFinished() {
                        finished[0] = true;
                    }
                });

        // The record is found by package name, and its download id is the key for the request held
        // by the shadow system DownloadManager.
        long id = manager.getDownloadId(manager.findRecordByPackage("com.example.hall"));
        assertEquals("gamehall.apk", manager.getFileName(manager.findRecordByPackage("com.example.hall")));
        DownloadManager system = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(system).getRequest(id);
        assertEquals(Uri.parse("http://gamehall-download.example/gamehall.apk"), shadowOf(request).getUri());
        // The queued request must carry the given URL and the APK MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType());

        // The request is marked successful before the complete broadcast with its id is sent, and
        // idling the main looper delivers the broadcast.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(finished[0]);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must have been posted by the end.
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void gameHallReleaseFoundAtStartIsDownloadedSilently() throws Exception {
        String link = "http://gamehall-download.example/gamehall-9.0.apk";
        // Publishes release 9.0 with this link; finally resets it to empty strings so later tests
        // see no release.
        ServiceRoutes.publishGameHall("9.0", link, "新版游戏大厅");
        try {
            // Platform init goes through GamePlatform.init here instead of
            // ServiceTestSupport.startGame, so the server and external storage are set up by hand
            // first.
            PlatformServer.start();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            GamePlatform.init(Robolectric.setupActivity(Activity.class), ServiceTestSupport.APP_ID);
            // Waits until the release link is stored under gamehall_info_link_key, showing that
            // the startup check has found it.
            ServiceTestSupport.await(() -> link.equals(PreferenceUtils.getString("gamehall_info_link_key")));

            // on Wi-Fi, GameReceiver's check starts the silent download
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The write permission is granted on the line above, and startSilentDownload is called
            // directly.
            SilentDownloadManager.getInstance().startSilentDownload();
            // The private downloadManager field is read by reflection to reach the shadow holding
            // the queued request; its id comes from silent_download_id, with -1 as the default
            // when absent.
            Field system = SilentDownloadManager.class.getDeclaredField("downloadManager");
            system.setAccessible(true);
            DownloadManager.Request request = shadowOf((DownloadManager) system.get(SilentDownloadManager.getInstance()))
                    .getRequest(PreferenceUtils.getLong("silent_download_id", -1L));
            assertEquals(Uri.parse(link), shadowOf(request).getUri());

            // the download manager's broadcasts reach GameReceiver: only the silent download's end is counted
            long id = PreferenceUtils.getLong("silent_download_id", -1L);
            Application app = RuntimeEnvironment.getApplication();
            // The count is taken before the broadcasts, so only new successes are measured.
            int before = silentDownloadsDone();
            // The id + 1 broadcast matches no silent download and must not be counted; only the
            // broadcast with the stored id may add one.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            // A notification click is expected to open the system downloads view, checked at the
            // end.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
            // Waits until the count rises and an activity start is pending; the further 100 ms
            // pause lets any extra success event appear before the test asserts exactly one more.
            ServiceTestSupport.await(() -> silentDownloadsDone() > before && shadowOf(app).peekNextStartedActivity() != null);
            Thread.sleep(100);
            assertEquals(before + 1, silentDownloadsDone());
            assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(app).getNextStartedActivity().getAction());
        } finally {
            ServiceRoutes.publishGameHall("", "", "");
        }
    }

    /**
     * Counts every recorded event labelled silentDownloadGamehallSuccess; the result is 0 when
     * there are none.
     */
    private static int silentDownloadsDone() {
        int count = 0;
        for (YouJuAgent.Event event : YouJuAgent.getEvents()) {
            count += "silentDownloadGamehallSuccess".equals(event.label) ? 1 : 0;
        }
        return count;
    }

    /** A file server that honours "Range: bytes=N-" with 206 and Content-Range. */
    private static HttpServer rangeServer(final byte[] content, final String[] range) throws IOException {
        // Port 0 on the loopback address lets the system choose a free port, which the tests read
        // back through getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String header = exchange.getRequestHeaders().getFirst("Range");
                range[0] = header;
                // All non-digits are stripped, so bytes=120000- yields 120000; a missing header
                // means offset 0.
                int from = header == null ? 0 : Integer.parseInt(header.replaceAll("\\D", ""));
                // The body is the content from that offset onward: 200,000 - 120,000 = 80,000
                // bytes.
                byte[] body = Arrays.copyOfRange(content, from, content.length);
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                // Content-Range is sent only on partial answers, for example bytes
                // 120000-199999/200000.
                if (from > 0) {
                    exchange.getResponseHeaders().set("Content-Range",
                            "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
                }
                // Status 206 for a resumed request and 200 for the whole file; for HttpServer, a
                // length of 0, as with empty content, means a chunked body.
                exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        // The server is returned already running, and the caller must stop it.
        server.start();
        return server;
    }
}
