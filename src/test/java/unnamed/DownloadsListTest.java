/*
 * Runs the download manager screen under Robolectric against a local HTTP server that serves a 64
 * KiB video body in two halves. For any path under /slow, the server holds back the second half
 * until the release latch opens. setUp resets the download manager singleton and the file
 * provider's root cache so each test starts from a fresh manager. The tests enqueue real
 * downloads, wait on them with waitFor, then click list items, menus and dialogs found through
 * holderOf and the view searches. Each then checks files on disk, the adapter's items and the
 * manager's state. tearDown opens the latch so a held response can end before the server stops.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.okdownload.DownloadInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import defPackage.DownloadActivity;
import defPackage.DownloadListView;
import defPackage.TaskTabLayout;

/**
 * The download manager screen lists the running and the finished downloads; a finished one opens (through the
 * file provider), is renamed and deleted from its menu; the downloads panel pauses a running one.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsListTest {
    /**
     * Body of every response and the expected file content: 65536 bytes, sent as Content-Length
     * and written as two 32768-byte halves.
     */
    private final byte[] media = new byte[64 * 1024];
    /**
     * Count of one: each /slow response blocks on it for up to 60 s before its second half. The
     * main test opens it after pausing, and tearDown opens it in any case.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing the private static instance makes the next getInstance build a new manager, so
        // downloads from earlier tests don't count toward the later size check of 1.
        java.lang.reflect.Field single = DownloadManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        // FileProvider keeps each authority's roots in a static map; earlier tests had other app folders.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Port 0 lets the system pick a free port, which enqueue reads back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The choice rests on the path prefix, so "slow.mp4" (path "/slow.mp4") is held and
            // "clip.mp4" is not.
            boolean slow = exchange.getRequestURI().getPath().startsWith("/slow");
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, media.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(media, 0, media.length / 2);
                // Flushing before the wait gets the first half to the client, so a held download
                // shows mCurrentByte > 0 while it waits.
                out.flush();
                if (slow) {
                    release.await(60, TimeUnit.SECONDS);
                }
                out.write(media, media.length / 2, media.length / 2);
            } catch (Exception ignored) {
            }
        });
        // A pool thread per exchange keeps a held /slow response from delaying the clip.mp4
        // request behind it.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void tearDown() {
        // Opening the latch first lets a handler still in await return at once instead of sitting
        // out its 60 s after stop(0).
        release.countDown();
        server.stop(0);
    }

    /**
     * Enqueues a download of the given name from the local server into the app's files folder,
     * then returns the DownloadInfo whose mId matches the new id. The tests poll that returned
     * object's fields as the download runs. Returns null if no listed download has the id.
     */
    private DownloadInfo enqueue(String name) {
        DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest(
                Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/" + name));
        request.setDestination(app.getFilesDir().getAbsolutePath(), name);
        request.fileName = name;
        request.mimeType = "video/mp4";
        request.extra = "http://127.0.0.1/page";
        long id = DownloadManager.getInstance(app).enqueue(request);
        for (DownloadInfo info : DownloadManager.getInstance(app).getAllDownloads()) {
            if (info.mId == id) {
                return info;
            }
        }
        return null;
    }

    /**
     * Polls up to 400 times at 25 ms (about 10 s), idling the main looper each round so callbacks
     * posted there run. A last idle and the assertion fail the test if the condition never became
     * true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first search for the first TextView whose text has the same characters as the given
     * text; null if there is none.
     */
    private static View findText(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Finds the item's adapter position by object identity, not equality. It then measures and
     * lays out the list at 1080x1920 so view holders exist before the lookup. Returns null if the
     * item isn't listed or its position has no holder.
     */
    private DownloadItemHolder holderOf(DownloadListFragment2 page, DownloadInfo info) {
        for (int i = 0; i < page.adapter.items.size(); i++) {
            if (page.adapter.items.get(i).info == info) {
                page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                page.recyclerView.layout(0, 0, 1080, 1920);
                return (DownloadItemHolder) page.recyclerView.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    @Test
    public void managerListsDownloadsAndOpensRenamesDeletes_panelPauses() throws Exception {
        DownloadInfo done = enqueue("clip.mp4");
        DownloadInfo running = enqueue("slow.mp4");
        // clip.mp4 must be finished (status 200) while slow.mp4 has received bytes, which means it
        // is waiting on the latch with only the first half.
        waitFor(() -> done.mStatus == 200 && running.mCurrentByte > 0);

        // As the download dialog's "go to the download manager" button opens it.
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(app, DownloadActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The content view's first child is taken to be the tab layout, and its first page is the
        // list checked below.
        TaskTabLayout tabs = (TaskTabLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        DownloadListFragment2 page = tabs.firstPage;
        assertNotNull(page.adapter.findDownloadInfo(done.mId));
        assertNotNull(page.adapter.findDownloadInfo(running.mId));

        // Open: the file goes to the viewer as a content URI of the app's file provider.
        holderOf(page, done).itemView.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(view.getData())) {
            byte[] read = new byte[media.length];
            int n = 0;
            // Reads until the buffer is full or read returns nothing more; the byte comparison
            // then covers the whole file served through the provider.
            for (int r; n < read.length && (r = in.read(read, n, read.length - n)) > 0; ) {
                n += r;
            }
            assertArrayEquals(media, read);
        }

        // Rename from the item's menu.
        String oldPath = done.mFileName;
        holderOf(page, done).thumbView.performClick();
        // The item's menu dialog is found through ShadowDialog; its third button opens the rename
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.card_button_third).performClick();
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        rename.inputField.setText("holiday");
        rename.confirmButton.performClick();
        assertFalse(new File(oldPath).exists());
        // Only the prefix is checked, since the new name may carry more than the entered text.
        assertTrue(new File(done.mFileName).getName().startsWith("holiday"));
        assertTrue(new File(done.mFileName).exists());

        // Delete from the menu, with the file.
        String renamed = done.mFileName;
        holderOf(page, done).thumbView.performClick();
        // The fourth menu button opens the delete confirmation; the check box below asks for the
        // file to go too.
        ShadowDialog.getLatestDialog().findViewById(R.id.card_button_fourth).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        View root = confirm.getWindow().getDecorView();
        findCheckBox(root).setChecked(true);
        findText(root, activity.getString(R.string.delete)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(renamed).exists());
        assertNull(page.adapter.findDownloadInfo(done.mId));
        // Only slow.mp4 remains once clip.mp4 is deleted.
        assertEquals(1, DownloadManager.getInstance(app).getAllDownloads().size());

        // The downloads panel: a click on the running download pauses it. (Resuming from there first looks up the
        // connectivity service under its blanked name, finds none and reports no network.)
        DownloadListView panel = new DownloadListView(activity, null);
        panel.onTaskClicked(running);
        // The latch opens only after the click, so the server cannot finish the body before the
        // pause takes effect.
        release.countDown();
        waitFor(() -> running.mStatus == 193);
        // Fewer than 65536 bytes means the download stopped without taking the second half.
        assertTrue(running.mCurrentByte < media.length);
    }

    @Test
    public void base64NameWithoutDotDecodes() {
        // A file named in Base64, with no extension after the name.
        String path = new File(app.getFilesDir(), "Y2xpcC5tcDQ=").getAbsolutePath();
        // A full absolute path goes in, and only the bare decoded name is expected back.
        assertEquals("clip.mp4", DownloadListManager.decodeFileName(path));
    }

    @Test
    public void deleteWorksAfterTheScreenComesBack() throws Exception {
        DownloadInfo done = enqueue("clip.mp4");
        waitFor(() -> done.mStatus == 200);
        ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(app, DownloadActivity.class)).setup();
        DownloadListFragment2 page = ((TaskTabLayout) ((ViewGroup) screen.get().findViewById(android.R.id.content))
                .getChildAt(0)).firstPage;
        // Another screen (a viewer the list opened) comes over it and goes again.
        screen.pause().resume();

        holderOf(page, done).thumbView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.card_button_fourth).performClick();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findCheckBox(root).setChecked(true);
        findText(root, screen.get().getString(R.string.delete)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(done.mFileName).exists());
        assertNull(page.adapter.findDownloadInfo(done.mId));
    }

    @Test
    public void closedScreensLeaveTheDownloadManager() throws Exception {
        java.lang.reflect.Field field = DownloadManager.class.getDeclaredField("listeners");
        field.setAccessible(true);
        // The private listener list is read from the live manager; the counts below are relative
        // to its size before the screen opens.
        java.util.List<?> listeners = (java.util.List<?>) field.get(DownloadManager.getInstance(app));
        int before = listeners.size();

        // The download manager screen with its two pages, and a downloads panel (the main screen's) placed in it.
        ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(app, DownloadActivity.class)).setup();
        ((ViewGroup) screen.get().findViewById(android.R.id.content)).addView(new DownloadListView(screen.get(), null));
        // Three more: the screen's two pages and the added panel each add one.
        assertEquals(before + 3, listeners.size());
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy and an idle of the main looper, every listener the screen and panel added
        // is gone again.
        assertEquals(before, listeners.size());
    }

    @Test
    public void privateListRefreshDropsRemovedFilesAndHandsOnItsOwnCopy() throws Exception {
        // Nothing in the app listens to the private list or asks it to refresh: the test does both.
        DownloadListManager lists = DownloadListManager.getInstance(app);
        java.util.List<java.util.List<DownloadInfo>> told = new java.util.ArrayList<>();
        // With an activity and a listener set, the manager reports each refreshed list to told.
        lists.activity = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(app, DownloadActivity.class)).setup().get();
        lists.listener = told::add;
        DownloadInfo gone = new DownloadInfo();
        gone.mFileName = new File(FileUtils2.getStoragePath(), "gone.mp4").getAbsolutePath();
        lists.addDownload(gone);
        // addDownload finishes on the manager's handler thread, so the test waits until the list
        // holds the item.
        waitFor(() -> lists.downloadInfos.contains(gone));

        // Its file is no longer in storage: the refreshed list is empty.
        lists.refreshLocalFiles();
        // Exactly one report is expected, and it must drop gone.mp4, whose file was never created
        // in storage.
        waitFor(() -> told.size() == 1);
        assertTrue(told.get(0).isEmpty());

        // The list handed to the screen stays as it was while the handler thread adds the next download.
        DownloadInfo next = new DownloadInfo();
        next.mFileName = new File(FileUtils2.getStoragePath(), "next.mp4").getAbsolutePath();
        lists.addDownload(next);
        waitFor(() -> lists.downloadInfos.contains(next));
        // The reported list is still empty after next joins downloadInfos, so the listener
        // received a separate list rather than downloadInfos itself.
        assertTrue(told.get(0).isEmpty());
    }

    /**
     * Depth-first search for the first CheckBox in the dialog's views; null if there is none, in
     * which case the caller's setChecked throws.
     */
    private static CheckBox findCheckBox(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = findCheckBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
