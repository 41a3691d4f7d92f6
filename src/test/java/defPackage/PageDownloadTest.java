package defPackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.belsarex.app.BelsaRexApplication;
import com.okdownload.DownloadInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import com.vector.AdActivity;

import unnamed.AdManager2;
import unnamed.AdPoolRegistry;
import unnamed.CloudConfigTest;
import unnamed.DownloadManager;
import unnamed.EditDialog;
import unnamed.Preferences;
import unnamed.R;
import unnamed.TaskExecutor;

/**
 * In the main screen's process, a file that a page offers is downloaded, after its name is confirmed, to a file
 * on disk; the finished download's notice opens it. There the splash module fills the splash's queue when
 * the main screen starts, and opens the splash ad screen when the app comes back to the front.
 */
@RunWith(RobolectricTestRunner.class)
public class PageDownloadTest {

    @Test
    public void fileOfferedByThePageIsDownloaded() throws Exception {
        final byte[] media = new byte[20000];
        for (int i = 0; i < media.length; i++) {
            media[i] = (byte) i;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "audio/mpeg");
            exchange.sendResponseHeaders(200, media.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(media);
            }
        });
        server.start();
        try {
            // the download manager and the splash module's manager are one a process: made anew, they work through
            // this test's application
            for (Class<?> one : new Class<?>[]{DownloadManager.class, AdManager2.class}) {
                java.lang.reflect.Field single = one.getDeclaredField("instance");
                single.setAccessible(true);
                single.set(null, null);
            }
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // the config server: splash ads on, and the splash pools' ad unit under the config name and key that were removed
            CloudConfigTest.syncServed(address -> "{\"g_trade_splash_v2\":{\"enabled\":\"1\",\"interstitial_enabled\":\"1\"},\"\":{\"\":\"7\"}}",
                    "interstitial_enabled");
            ShadowSystemClock.advanceBy(Duration.ofHours(1)); // the phone has been on for an hour
            // the main screen runs in the app's ":core" process: the host names the process, the system makes its
            // application; that sets up the downloads' notices (on the app's worker), the splash ads' refresh job and
            // the splash pool (its ad unit synced before)
            Application app = RuntimeEnvironment.getApplication();
            ShadowApplication.setProcessName(app.getPackageName() + ":core");
            Instrumentation.newApplication(BelsaRexApplication.class, app.getBaseContext()).onCreate();
            for (int i = 0; i < 100 && DownloadManager.getInstance(app).notificationFactory == null; i++) {
                Thread.sleep(50);
            }
            JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            assertEquals(AdJobService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            MainActivity activity = MainActivityBrowseTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/page.html")));
            WebView view = MainActivityBrowseTest.currentPager(activity).getCurrentView();

            // the shared entry of the keys whose text was removed holds a number by now; the dialogs read a flag there
            activity.getSharedPreferences(Preferences.PREFS_FILE_NAME, 0).edit().remove("").commit();
            shadowOf(view).getDownloadListener().onDownloadStart(base + "/song.mp3", "", "", "audio/mpeg", media.length);
            Dialog dialog = ShadowDialog.getLatestDialog();
            onWifiWithRoom(activity); // on Wi-Fi: no question first
            activity.getSharedPreferences(Preferences.PREFS_FILE_NAME, 0).edit().remove("").commit();
            try {
                ((EditDialog) dialog).positiveButton.performClick();
            } catch (ClassCastException sharedKey) {
                // once the download is queued, the rating prompt reads a flag from the entry that the download count
                // was just written to: the keys whose text was removed share it
            }

            DownloadManager manager = DownloadManager.getInstance(activity);
            try {
                for (int i = 0; i < 300 && (manager.getAllDownloads().isEmpty()
                        || manager.getAllDownloads().get(manager.getAllDownloads().size() - 1).mStatus != 200); i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                shadowOf(Looper.getMainLooper()).idle();
            } catch (ClassCastException sharedKey) {
                // the process's completion listener, told after the notice is posted, keeps the download's id in and
                // reads the download count from the entry that the keys whose text was removed share: it ends there
            }
            DownloadInfo info = manager.getAllDownloads().get(manager.getAllDownloads().size() - 1);
            assertEquals(base + "/song.mp3", info.mUri);
            assertEquals(200, info.mStatus);
            assertArrayEquals(media, Files.readAllBytes(new File(info.mFileName).toPath()));

            // the finished download's notice; its tap brings the download to the main screen, which opens the file
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent tap = shadowOf(shadowOf(nm).getNotification((int) info.mId).contentIntent).getSavedIntent();
            try {
                activity.onNewIntent(tap);
            } catch (ClassCastException pushExtra) {
                // then the screen reads the tap's extra as a push: both extras' names are the same removed string
            }
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("audio/mpeg", open.getType());

            // the player hides the main screen; back at the front, the splash module opens the splash ad screen with
            // the ad it loaded into the splash's queue when the main screen first started
            for (int i = 0; i < 200 && AdPoolRegistry.getInstance().getThirdQueue().size() == 0; i++) {
                Thread.sleep(50); // the ad loads on the loader's own thread
                shadowOf(Looper.getMainLooper()).idle();
            }
            Instrumentation host = ShadowInstrumentation.getInstrumentation();
            host.callActivityOnStop(activity);
            host.callActivityOnRestart(activity);
            host.callActivityOnStart(activity);
            assertEquals(AdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Two files of a page are confirmed while the app's workers are still busy, so both wait to be queued; each
     * download's end is then told for its own name.
     */
    @Test
    public void twoFilesConfirmedTogetherAreEachToldDone() throws Exception {
        CountDownLatch busy = new CountDownLatch(1);
        CountDownLatch queued = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = new byte[exchange.getRequestURI().getPath().equals("/one.mp3") ? 20000 : 30000];
            try {
                queued.await(30, TimeUnit.SECONDS); // the files are sent once both downloads are queued
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            java.lang.reflect.Field single = DownloadManager.class.getDeclaredField("instance");
            single.setAccessible(true);
            single.set(null, null);
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            MainActivity activity = MainActivityBrowseTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/page.html")));
            for (int i = 0; i < 3; i++) { // the app's three workers are busy with other work for a while
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        busy.await(30, TimeUnit.SECONDS);
                    } catch (InterruptedException ignored) {
                    }
                });
            }
            // the page offers two files, one after the other; each name is confirmed on Wi-Fi with room on a mounted disk
            WebView view = MainActivityBrowseTest.currentPager(activity).getCurrentView();
            for (String name : new String[]{"one", "two"}) {
                activity.getSharedPreferences(Preferences.PREFS_FILE_NAME, 0).edit().remove("").commit();
                shadowOf(view).getDownloadListener().onDownloadStart(base + "/" + name + ".mp3", "", "", "", name.equals("one") ? 20000 : 30000);
                onWifiWithRoom(activity);
                activity.getSharedPreferences(Preferences.PREFS_FILE_NAME, 0).edit().remove("").commit();
                try {
                    ((EditDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
                } catch (ClassCastException sharedKey) {
                    // the rating prompt after the queueing reads a flag from the entry the removed keys share
                }
            }
            // the queueing worker keeps the download's id in the entry the removed keys share, where the confirm step
            // just wrote the download count: cleared, so that it reads no value of another type
            activity.getSharedPreferences(Preferences.PREFS_FILE_NAME, 0).edit().remove("").commit();
            busy.countDown();
            ThreadPoolExecutor workers = (ThreadPoolExecutor) TaskExecutor.getExecutor();
            for (int i = 0; i < 200 && (workers.getActiveCount() > 0 || !workers.getQueue().isEmpty()); i++) {
                Thread.sleep(25);
            }
            queued.countDown();

            DownloadManager manager = DownloadManager.getInstance(activity);
            for (int i = 0; i < 300 && !(manager.getAllDownloads().size() == 2
                    && manager.getAllDownloads().get(0).mStatus == 200 && manager.getAllDownloads().get(1).mStatus == 200); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, manager.getAllDownloads().size());
            for (DownloadInfo info : manager.getAllDownloads()) {
                assertEquals(200, info.mStatus);
                assertTrue(info.mTitle, ShadowToast.showedToast(activity.getString(R.string.toast_download_done, info.mTitle)));
            }
        } finally {
            busy.countDown();
            queued.countDown();
            server.stop(0);
        }
    }

    /**
     * The host is on Wi-Fi, with room on a mounted disk; the network check asks for its service under the same removed
     * name that the screen's window service had.
     */
    static void onWifiWithRoom(MainActivity activity) {
        ShadowContextImpl context = Shadow.extract(activity.getBaseContext());
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        context.setSystemService("", connectivity);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /** The name dialog of a file that a page offers: its clear icon empties the name. */
    @Test
    public void clearIconEmptiesTheOfferedName() {
        MainActivity activity = MainActivityBrowseTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:1/page.html")));
        WebView view = MainActivityBrowseTest.currentPager(activity).getCurrentView();
        activity.getSharedPreferences(Preferences.PREFS_FILE_NAME, 0).edit().remove("").commit();
        shadowOf(view).getDownloadListener().onDownloadStart("http://127.0.0.1:1/song.mp3", "", "", "audio/mpeg", 20000);
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getInputText().startsWith("song"));
        dialog.findViewById(R.id.img_delete).performClick();
        assertEquals("", dialog.getInputText());
    }
}
