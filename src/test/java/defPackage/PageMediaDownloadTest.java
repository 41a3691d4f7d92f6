package defPackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.okdownload.DownloadInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig2;
import unnamed.DownloadManager;
import unnamed.Preferences;
import unnamed.R;
import unnamed.VideoInfo;
import unnamed.VideoPickerDialog;

/**
 * The two videos that a page plays are found with the page's download button, checked with the video
 * lookup (a server on 127.0.0.1 that the lookup's address setting names) and offered in the video picker; each is
 * downloaded to its file; the bar's downloads tab shows both, and its files tab opens the download manager.
 */
@RunWith(RobolectricTestRunner.class)
public class PageMediaDownloadTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static VideoPickerDialog findVideos(MainActivity activity) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.find_videos).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof VideoPickerDialog);
        return (VideoPickerDialog) ShadowDialog.getLatestDialog();
    }

    private static void download(MainActivity activity, VideoPickerDialog picker) {
        activity.getSharedPreferences(Preferences.PREFS_FILE_NAME, 0).edit().remove("").commit();
        try {
            picker.findViewById(R.id.picker_confirm).performClick();
        } catch (ClassCastException sharedKey) {
            // once the download is queued, the rating prompt reads a flag from the entry that the download count was
            // just written to: the keys whose text was removed share it
        }
    }

    @Test
    public void videosOfThePageAreOfferedDownloadedAndListed() throws Exception {
        final byte[] first = new byte[30000];
        final byte[] second = new byte[20000];
        for (int i = 0; i < first.length; i++) {
            first[i] = (byte) i;
        }
        java.util.Arrays.fill(second, (byte) 7);
        final CountDownLatch release = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/lookup", exchange -> { // the lookup knows no other version of the video it is asked about
            byte[] answer = ("[{\"url\":\"" + exchange.getRequestURI().getQuery().substring(2) + "\"}]").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.createContext("/", exchange -> {
            byte[] media = exchange.getRequestURI().getPath().equals("/a.mp4") ? first : second;
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            if (exchange.getRequestMethod().equals("HEAD")) {
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, media.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(media, 0, 100);
                out.flush();
                release.await(30, TimeUnit.SECONDS);
                out.write(media, 100, media.length - 100);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            MainActivity activity = MainActivityBrowseTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/page.html")));
            AppConfig2.getInstance().apiUrl = base + "/lookup?u=";
            // the network check asks for its service under the removed name; on Wi-Fi, with room on a mounted disk
            PageDownloadTest.onWifiWithRoom(activity);

            // the page's engine (none under Robolectric) loads the page's two videos and its picture
            WebView view = MainActivityBrowseTest.currentPager(activity).getCurrentView();
            shadowOf(view).getWebViewClient().onLoadResource(view, base + "/logo.png");
            shadowOf(view).getWebViewClient().onLoadResource(view, base + "/a.mp4");
            shadowOf(view).getWebViewClient().onLoadResource(view, base + "/b.mp4?v=2");

            VideoPickerDialog picker = findVideos(activity);
            GridView grid = (GridView) picker.findViewById(R.id.picker_grid);
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals(base + "/a.mp4", ((VideoInfo) grid.getAdapter().getItem(0)).url);
            assertEquals(base + "/b.mp4?v=2", ((VideoInfo) grid.getAdapter().getItem(1)).url);
            download(activity, picker);
            // the toast that the download is queued shows its layout (the one for a download of this kind)
            TextView toast = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
            assertEquals(activity.getString(R.string.download_waiting), toast.getText().toString());

            Thread.sleep(2100); // the same button twice within 2 s (of the wall clock) is one download
            picker = findVideos(activity);
            grid = (GridView) picker.findViewById(R.id.picker_grid);
            grid.getAdapter().getView(1, null, grid).performClick();
            download(activity, picker);

            DownloadManager manager = DownloadManager.getInstance(activity);
            waitFor(() -> manager.getAllDownloads().size() == 2);
            activity.findViewById(R.id.tab_all).performClick();
            DownloadListView panel = (DownloadListView) activity.findViewById(R.id.downloads_panel);
            assertTrue(panel.isShown());
            assertEquals(2, panel.adapter.items.size());

            release.countDown();
            DownloadInfo a = manager.getAllDownloads().get(0);
            DownloadInfo b = manager.getAllDownloads().get(1);
            waitFor(() -> a.mStatus == 200 && b.mStatus == 200);
            assertEquals(base + "/a.mp4", a.mUri);
            assertArrayEquals(first, Files.readAllBytes(new File(a.mFileName).toPath()));
            assertEquals(base + "/b.mp4?v=2", b.mUri);
            assertArrayEquals(second, Files.readAllBytes(new File(b.mFileName).toPath()));

            activity.findViewById(R.id.tab_paused).performClick();
            assertEquals(DownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            release.countDown();
            server.stop(0);
        }
    }

    /** The versions that the lookup names stand in the picker for the video; with no lookup address none is found. */
    @Test
    public void lookupVersionsAreOfferedAndNoAnswerFindsNone() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            byte[] answer = exchange.getRequestURI().getPath().equals("/lookup")
                    ? ("[{\"url\":\"" + base + "/a-360.mp4\",\"resolution\":\"360p\"},"
                            + "{\"url\":\"" + base + "/a-720.mp4\",\"resolution\":\"720p\"}]").getBytes("UTF-8")
                    : new byte[0];
            exchange.sendResponseHeaders(200, exchange.getRequestMethod().equals("HEAD") ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            MainActivity activity = MainActivityBrowseTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/page.html")));
            WebView view = MainActivityBrowseTest.currentPager(activity).getCurrentView();
            shadowOf(view).getWebViewClient().onLoadResource(view, base + "/a.mp4");

            AppConfig2.getInstance().apiUrl = base + "/lookup?u=";
            GridView grid = (GridView) findVideos(activity).findViewById(R.id.picker_grid);
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals(base + "/a-360.mp4", ((VideoInfo) grid.getAdapter().getItem(0)).url);
            assertEquals(base + "/a-720.mp4", ((VideoInfo) grid.getAdapter().getItem(1)).url);
            assertEquals("720p", ((VideoInfo) grid.getAdapter().getItem(1)).resolution);

            AppConfig2.getInstance().apiUrl = null; // as in the app: the asset it is read from has a removed name
            activity.findViewById(R.id.find_videos).performClick();
            waitFor(() -> activity.getString(R.string.picker_no_video).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.stop(0);
        }
    }
}
