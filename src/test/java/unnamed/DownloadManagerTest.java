/*
 * Runs the download manager singleton against a local HttpServer that serves 300 KiB of seeded
 * random bytes at /clip.mp4. The server honours an open-ended Range header and can stall halfway
 * through a response. Each test resets the singleton, enqueues a download, and then polls the
 * download's shared DownloadInfo status while idling the main looper. The scenarios cover a
 * complete download with its listener events, notification and broadcast; a pause sent through the
 * content provider followed by a resume that asks for the rest by range; a rename and then a
 * delete sent through the provider; a second file with the same name; and a 404 from the server.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.okdownload.DownloadInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {
    /**
     * 300 × 1024 = 307,200 bytes, so the first half served without a range is 153,600 bytes.
     */
    private final byte[] media = new byte[300 * 1024];
    /**
     * Records the Range header of each request in order, or null when a request had none.
     */
    private final List<String> ranges = new ArrayList<>();
    /**
     * Counted down by the server thread once it has sent the first half of a stalled response.
     */
    private final CountDownLatch firstHalfSent = new CountDownLatch(1);
    /**
     * Opened by the test to let a stalled response finish; tearDown also opens it so that no
     * handler is left waiting.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Volatile because the server thread reads it while the test thread sets it.
     */
    private volatile boolean stall;
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A fixed seed makes the served bytes the same on every run.
        new Random(7).nextBytes(media);
        app = RuntimeEnvironment.getApplication();
        // Clearing the singleton gives each test a fresh manager, so the first download listed is
        // the one the test enqueued.
        java.lang.reflect.Field single = DownloadManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // Expects the open-ended form "bytes=N-": removing the non-digits from "bytes=153600-"
            // leaves 153600.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            // A ranged request gets a 206 reply, and the declared length is the number of bytes
            // from the offset to the end.
            exchange.sendResponseHeaders(range == null ? 200 : 206, media.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // The halfway point of the remaining bytes. With no range, half = 0 + 307200 / 2 =
                // 153600.
                int half = from + (media.length - from) / 2;
                out.write(media, from, half - from);
                out.flush();
                // When stalling, the handler holds after the first half for up to 10 s, or until
                // release is opened.
                if (stall) {
                    firstHalfSent.countDown();
                    release.await(10, TimeUnit.SECONDS);
                }
                out.write(media, half, media.length - half);
            } catch (Exception ignored) {
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Opening the latch before stopping the server frees any handler that is still stalled.
        release.countDown();
        server.stop(0);
    }

    private long enqueue(DownloadManager manager, String name) {
        DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest(
                Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4"));
        request.setDestination(app.getFilesDir().getAbsolutePath(), name);
        // The file name is also set directly on the request, in addition to the destination.
        request.fileName = name;
        return manager.enqueue(request);
    }

    private void waitFor(DownloadInfo info, int status) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s in total, each idling the main looper so that
        // posted callbacks update the info.
        for (int i = 0; i < 200 && info.mStatus != status; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final idle runs callbacks posted after the status changed, before the status is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(status, info.mStatus);
    }

    @Test
    public void downloadsMediaToFileWithProgressNotificationAndBroadcast() throws Exception {
        DownloadManager manager = DownloadManager.getInstance(app);
        // Notifications are turned on, and MainActivity is named as the activity that a
        // notification tap opens.
        manager.setShowNotification(true);
        manager.activityConfig = new DownloadManager.ActivityConfig(defPackage.MainActivity.class);
        final List<String> events = new ArrayList<>();
        manager.addListener(new DownloadListener3() {
            @Override
            public void onStart(long id) {
                events.add("start");
            }

            @Override
            public void onProgress(DownloadInfo info) {
                events.add("progress");
            }

            @Override
            public void onCompleted(DownloadInfo info) {
                events.add("completed");
            }
        });

        long id = enqueue(manager, "clip.mp4");
        DownloadInfo info = manager.getAllDownloads().get(0);
        waitFor(info, 200);

        assertEquals(id, info.mId);
        assertArrayEquals(media, Files.readAllBytes(new File(info.mFileName).toPath()));
        assertEquals(media.length, info.mTotalByte);
        assertEquals("video/mp4", info.mMimeType);
        // The events list is included as the failure message, so a wrong order shows what actually
        // arrived.
        assertTrue(events.toString(), events.indexOf("start") < events.indexOf("completed"));
        assertEquals("completed", events.get(events.size() - 1));

        NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // a tap brings the download to the main screen with what its handleDownloadIntent checks: the action and the info
        Intent tap = shadowOf(shadowOf(nm).getNotification((int) id).contentIntent).getSavedIntent();
        assertEquals("", tap.getAction());
        assertEquals(id, ((DownloadInfo) tap.getParcelableExtra("")).mId);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast carries the download's final state.
        DownloadInfo broadcast = sent.get(sent.size() - 1).getParcelableExtra("");
        assertEquals(id, broadcast.mId);
        assertEquals(200, broadcast.mStatus);
        assertTrue(manager.getDownloadingTasks().isEmpty());
    }

    @Test
    public void pauseThroughProviderThenResumeGoesOnWithRange() throws Exception {
        stall = true;
        DownloadManager manager = DownloadManager.getInstance(app);
        long id = enqueue(manager, "paused.mp4");
        DownloadInfo info = manager.getAllDownloads().get(0);
        // Waits until the transfer is in the middle of the file before pausing it.
        assertTrue(firstHalfSent.await(10, TimeUnit.SECONDS));

        // The downloads list pauses a running download as DownloadListView.onTaskClicked does.
        ContentValues values = new ContentValues();
        values.put("", Integer.valueOf(1));
        long[] ids = {id};
        // The id list becomes the where clause and its arguments; exactly one row must change.
        assertEquals(1, manager.contentResolver.update(manager.contentUri, values,
                DownloadManager.getWhereClauseForIds(ids), DownloadManager.getWhereArgsForIds(ids)));
        // Only after the pause has been requested is the stalled response let through.
        release.countDown();
        // Status 193 is the status this test waits for once the pause has taken effect.
        waitFor(info, 193);
        long partial = new File(info.mFileName).length();
        // The partial file must hold some bytes, but fewer than the whole media.
        assertTrue(partial > 0 && partial < media.length);

        stall = false;
        manager.resumeDownload(id);
        waitFor(info, 200);
        // The resume must ask for the bytes after those already on disk, so the saved length
        // decides the range.
        assertEquals("bytes=" + partial + "-", ranges.get(ranges.size() - 1));
        assertArrayEquals(media, Files.readAllBytes(new File(info.mFileName).toPath()));
    }

    @Test
    public void renameThroughProviderAndDeleteWithFile() throws Exception {
        DownloadManager manager = DownloadManager.getInstance(app);
        long id = enqueue(manager, "old.mp4");
        DownloadInfo info = manager.getAllDownloads().get(0);
        waitFor(info, 200);

        String oldPath = info.mFileName;
        File renamed = new File(app.getFilesDir(), "new.mp4");
        // The file is moved on disk first; the provider is then told the new path, with the old
        // path as the argument.
        assertTrue(new File(oldPath).renameTo(renamed));
        ContentValues cv = new ContentValues();
        cv.put("", renamed.getAbsolutePath());
        assertEquals(1, manager.contentResolver.update(manager.contentUri, cv, "", new String[]{oldPath}));
        // The update changes the manager's own DownloadInfo in place.
        assertEquals(renamed.getAbsolutePath(), info.mFileName);

        // The true flag removes the file on disk as well as the record.
        manager.deleteDownloads(true, new long[]{id});
        assertFalse(renamed.exists());
        assertTrue(manager.getAllDownloads().isEmpty());
    }

    @Test
    public void secondFileOfTheSameNameGetsItsOwnFileAndNoRange() throws Exception {
        byte[] other = new byte[5000];
        new Random(8).nextBytes(other);
        server.createContext("/other/clip.mp4", exchange -> {
            ranges.add(exchange.getRequestHeaders().getFirst("Range"));
            exchange.sendResponseHeaders(200, other.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(other);
            }
        });
        DownloadManager manager = DownloadManager.getInstance(app);
        enqueue(manager, "clip.mp4");
        DownloadInfo first = manager.getAllDownloads().get(0);
        waitFor(first, 200);
        // Clearing the list keeps only the requests made by the second download.
        ranges.clear();

        DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest(
                Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/other/clip.mp4"));
        request.setDestination(app.getFilesDir().getAbsolutePath(), "clip.mp4");
        manager.enqueue(request);
        DownloadInfo second = manager.getAllDownloads().get(1);
        waitFor(second, 200);

        // The second download must not reuse or overwrite the first file, even though both were
        // given the name "clip.mp4".
        assertFalse(first.mFileName.equals(second.mFileName));
        // "[null]" means exactly one request, sent with no Range header, so the existing file was
        // not treated as a partial download.
        assertEquals("[null]", ranges.toString());
        assertArrayEquals(media, Files.readAllBytes(new File(first.mFileName).toPath()));
        assertArrayEquals(other, Files.readAllBytes(new File(second.mFileName).toPath()));
    }

    @Test
    public void serverErrorFailsTheDownload() throws Exception {
        DownloadManager manager = DownloadManager.getInstance(app);
        DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest(
                Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/missing.mp4"));
        request.setDestination(app.getFilesDir().getAbsolutePath(), "missing.mp4");
        manager.enqueue(request);
        DownloadInfo info = manager.getAllDownloads().get(0);
        waitFor(info, 404);
        assertTrue(DownloadDatabase.DownloadsContract.isStatusError(info.mStatus));
    }
}
