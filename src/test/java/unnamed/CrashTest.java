/*
 * Checks two outcomes of the application's crash handling for an exception thrown on a worker
 * thread. An unhandled crash is posted to a local HTTP server, saved as a single file in the crash
 * directory, the process is killed, and the error dialog activity is started and shown. A crash
 * the app takes as handled is saved as a file, but no activity is started and the process is not
 * killed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import defPackage.ErrorDialogActivity;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {

    /**
     * The worker thread dies from the exception, and join returns only after its
     * uncaught-exception handler has run, so the assertions that follow see the handler's full
     * effect.
     */
    private static void crashOffTheMainThread(final RuntimeException e) throws InterruptedException {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                throw e;
            }
        });
        t.start();
        t.join();
    }

    @Test
    public void unhandledCrashIsSentAndOpensTheErrorDialog() throws Exception {
        final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only POST bodies are recorded. Other methods still receive a 200 reply.
        server.createContext("/", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                reports.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            }
            // A length of -1 sends the 200 reply with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The application's crash handler names the server of its config: point that setting here.
            AppConfig.getInstance(app).properties.setProperty(AppConfig.keyCrashServerUrl,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/crash");

            crashOffTheMainThread(new IllegalStateException());

            assertEquals(1, reports.size());
            assertTrue(reports.get(0).contains("IllegalStateException"));
            // Exactly one crash file must be written.
            assertEquals(1, new File(app.getFilesDir(), HeraCrashHandler.CRASH_DIR).listFiles().length);
            // ShadowProcess records the kill instead of ending the test JVM.
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(ErrorDialogActivity.class.getName(), next.getComponent().getClassName());
            // setup() runs create, start and resume, which the dialog needs in order to be
            // showing.
            Robolectric.buildActivity(ErrorDialogActivity.class, next).setup();
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void crashTheAppTakesAsHandledIsRecordedAndTheAppGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's collector takes a crash off the main thread whose message and place match its (removed) texts.
        crashOffTheMainThread(new IllegalStateException("taken"));

        assertEquals(1, new File(app.getFilesDir(), HeraCrashHandler.CRASH_DIR).listFiles().length);
        // No activity is queued to start, and the process is left alive.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
