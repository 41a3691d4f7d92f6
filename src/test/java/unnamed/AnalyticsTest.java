/*
 * Drives the analytics pipeline under Robolectric through six tests. They cover the event logged
 * when another app opens media, immediate uploads to a one-shot local socket server, the stop that
 * follows a refused upload, the choice of batching policy, the per-process listeners of the
 * analytics service, and a request body written from Okio sources. The tests work directly on
 * shared singletons (EventCollector, AnalyticsSender, AppConfig), so state one test changes, such
 * as the sender's stopped flag, has to be put back. Uploads reach the local server because the
 * analytics address in AppConfig's properties is rewritten before each one. The dispatcher's
 * private pending list is read by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import defPackage.MediaOpenActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okio.Buffer;
import okio.BufferedSink;
import org.alex.analytics.data.AppEvent;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @SuppressWarnings("unchecked")
    private static List<AppEvent> waiting(EventDispatcher2 dispatcher) throws Exception {
        // The reflected name must match the private field, or the lookup throws
        // NoSuchFieldException and every test using this helper fails.
        Field field = EventDispatcher2.class.getDeclaredField("pendingEvents");
        field.setAccessible(true);
        return new ArrayList<>((List<AppEvent>) field.get(dispatcher));
    }

    @Test
    public void mediaOpenedFromAnotherAppIsCollectedDispatchedAndHandedToTheStore() throws Exception {
        // Writes a real 64-byte file so the VIEW intent carries a file URI that exists on disk.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        // Only create() is run, so the event has to be logged from onCreate or from work it
        // starts.
        Robolectric.buildActivity(MediaOpenActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "audio/mpeg")).create();

        EventCollector collector = EventCollector.InstanceHolder.getInstance();
        AppEvent logged = null;
        // Polls up to 100 rounds, each advancing the main looper by one second and then sleeping
        // 50 ms for background threads. It stops once event 67244405 is pending and has a value,
        // because the event can be pending before its value is set.
        for (int i = 0; i < 100 && (logged == null || logged.getEventValue() == null); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
            for (AppEvent event : waiting(collector.eventHandler)) {
                // When several pending events carry this name, the last one in the list wins.
                if (event.getEventName() == 67244405) {
                    logged = event;
                }
            }
        }
        // Collected with its upload mode, given the app's values (each field its own entry) when handed to the
        // store. The store opens its database but does not take it (its insert names a removed table,
        // EventDatabase.java:144), so it still waits.
        assertNotNull(logged);
        // The upload type is stored as the enum's ordinal, so the assertion compares ordinals.
        assertEquals(SessionStatus.UploadMode.REALTIME.ordinal(), logged.getUploadType());
        // The value must parse as a JSON object; a malformed value throws here instead of failing
        // an assertion.
        JSONObject value = new JSONObject(logged.getEventValue());
        assertTrue(value.has("name") && value.has("from") && value.has("value"));
        assertNotNull(collector.eventHandler.databaseHelper.getWritableDb());
        assertTrue(waiting(collector.eventHandler).contains(logged));
    }

    /**
     * A server on 127.0.0.1, named by the analytics address of the app's settings: answers one POST and keeps its
     * body. It reads the headers as lines, so it takes the identity header whose name is a removed string.
     */
    private static ServerSocket server(final int status, final List<String> bodies) throws Exception {
        // Port 0 lets the system choose a free port, with a backlog of 1, bound only to the
        // loopback address.
        final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // Accepts exactly one connection and then exits, so any second request finds no listener.
        new Thread(() -> {
            try (Socket client = socket.accept()) {
                DataInputStream in = new DataInputStream(client.getInputStream());
                int length = 0;
                // Reads header lines up to the blank line that ends them; Content-Length is the
                // only header that is used.
                for (String line; !(line = in.readLine()).isEmpty(); ) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        // The prefix "content-length:" is 15 characters long, so "Content-Length:
                        // 42" yields " 42", which trims to 42.
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                byte[] body = new byte[length];
                in.readFully(body);
                // ISO-8859-1 maps each byte to exactly one char, so the stored text keeps the body
                // byte for byte.
                bodies.add(new String(body, StandardCharsets.ISO_8859_1));
                OutputStream out = client.getOutputStream();
                // An empty body plus Connection: close lets the client finish reading the reply
                // without reusing the socket.
                out.write(("HTTP/1.1 " + status + " X\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes());
                out.flush();
            } catch (Exception ignored) {
            }
        }).start();
        // The address is set after the accepting thread has started. The socket is returned so the
        // caller's try-with-resources closes it.
        AppConfig.getInstance(RuntimeEnvironment.getApplication()).properties
                .setProperty(AppConfig.keyAnalyticsUrl, "http://127.0.0.1:" + socket.getLocalPort() + "/events");
        return socket;
    }

    /**
     * Builds one event for the given module and runs the upload task synchronously on the calling
     * thread. It returns whatever the task reported, or false if the callback never ran.
     */
    private static boolean sendAtOnce(String module, String value) throws Exception {
        AppEvent event = EventCollector.InstanceHolder.getInstance().createEvent(67298165, module, null, 1, 0, 1234L, false, false);
        event.setEventValue(value);
        // A one-element array lets the lambda write the result back to this method.
        final boolean[] result = new boolean[1];
        new AnalyticsSender.ImmediateUploadTask(AnalyticsSender.getInstance(), Collections.singletonList(event),
                new ModuleDelegate(AnalyticsAppInfo.class.getName()), sent -> result[0] = sent).run();
        return result[0];
    }

    @Test
    public void eventsThatGoAtOnceArePostedAsTheirModulesGroupAndCountAsTheLastUpload() throws Exception {
        List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
        try (ServerSocket ignored = server(200, bodies)) {
            // The time taken before the upload is the lower bound that the value recorded by the
            // listener must reach.
            long before = System.currentTimeMillis();
            // This listener is the dispatcher's own, so a successful upload updates the
            // dispatcher's shared record of its last upload.
            EventDispatcher2.ImmediateUploadListener listener = new EventDispatcher2.ImmediateUploadListener(EventCollector.InstanceHolder.getInstance().eventHandler);
            AppEvent event = EventCollector.InstanceHolder.getInstance().createEvent(67298165, "player", null, 1, 0, 1234L, false, false);
            event.setEventValue("{\"k\":\"v\"}");
            new AnalyticsSender.ImmediateUploadTask(AnalyticsSender.getInstance(), Collections.singletonList(event),
                    new ModuleDelegate(AnalyticsAppInfo.class.getName()), listener).run();

            assertEquals(1, bodies.size());
            assertTrue(bodies.get(0).contains("player"));
            assertTrue(bodies.get(0).contains("{\"k\":\"v\"}"));
            // Here getDelay() returns a timestamp, and it must not be earlier than the moment just
            // before the upload.
            assertTrue(EventDispatcher2.getDelay() >= before);
        }
    }

    @Test
    public void aServerThatRefusesTheAppStopsTheUploads() throws Exception {
        List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
        try (ServerSocket ignored = server(403, bodies)) {
            // A 403 reply makes the task report false and sets the sender's stopped flag.
            assertFalse(sendAtOnce("player", "{}"));
            assertEquals(1, bodies.size());
            assertTrue(AnalyticsSender.getInstance().stopped.get());
            // With the flag set, the second attempt reports false without posting, so the server
            // still holds a single body.
            assertFalse(sendAtOnce("player", "{}"));
            assertEquals(1, bodies.size());
        } finally {
            // Clears the flag on the shared sender so later tests can upload again.
            AnalyticsSender.getInstance().stopped.set(false);
        }
    }

    @Test
    public void thePolicyOfAnEventDecidesWhenItsBatchGoes() {
        EventDatabase database = EventCollector.InstanceHolder.getInstance().eventHandler.databaseHelper;
        AppEvent batched = new AppEvent();
        batched.setUploadType(SessionStatus.UploadMode.BATCH.ordinal());
        // With the flag true, an event whose upload type is BATCH gets the delayed policy, while a
        // fresh event gets the immediate one.
        assertTrue(EventDispatcher2.createStrategy(batched, true) instanceof DelayedEventPolicy);
        AppEvent realTime = new AppEvent();
        assertTrue(EventDispatcher2.createStrategy(realTime, true) instanceof ImmediateEventPolicy);

        EventPolicy policy = new DefaultEventPolicy();
        List<AppEvent> few = new ArrayList<>(Collections.singletonList(realTime));
        // Worked cases of the default policy's check: a single event at 1000 ms with 0 gives 0,
        // while the same event at two days (172,800,000 ms) gives 1.
        assertEquals(0, policy.validateBatch(few, 1000L, 0, database));
        assertEquals(1, policy.validateBatch(few, 2 * 24 * 60 * 60 * 1000L, 0, database));
        // A time of -1 combined with 1 in the next argument also gives 1.
        assertEquals(1, policy.validateBatch(few, -1L, 1, database));
        List<AppEvent> many = new ArrayList<>();
        // The loop adds maxEvents + 1 events, one more than the limit, which makes the check give
        // 1 even at 1000 ms.
        for (int i = 0; i <= ConfigLimits.maxEvents.getValue(); i++) {
            many.add(new AppEvent());
        }
        assertEquals(1, policy.validateBatch(many, 1000L, 0, database));
        AppEvent marked = new AppEvent();
        marked.setStrategyId("4");
        // An event whose strategy id is "4" makes the check give 1 on its own.
        assertEquals(1, policy.validateBatch(Collections.singletonList(marked), 1000L, 0, database));
        // Retry delays as fixed by the policy: 2000 ms for an argument of 3 and 500 ms for 11.
        assertEquals(2000L, policy.getRetryDelay(3));
        assertEquals(500L, policy.getRetryDelay(11));
    }

    /** A process's listener on the analytics service, as the service's binder takes it. */
    private static Callback2 listener(final String key) {
        // Each listener has its own Binder, which is what a RemoteCallbackList uses to tell its
        // callbacks apart.
        final Binder binder = new Binder();
        return new Callback2() {
            @Override
            public void collect(Bundle bundle) {
                if (key == null) {
                    throw new IllegalStateException("listener failed");
                }
                bundle.putString(key, "v");
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }

    private static void waitForListeners(EventCollector collector, int count) throws Exception {
        // Registration can land asynchronously, so this polls for up to 100 × 50 ms before
        // asserting the count.
        for (int i = 0; i < 100 && collector.listeners.getRegisteredCallbackCount() != count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, collector.listeners.getRegisteredCallbackCount());
    }

    @Test
    public void aListenerThatFailsLeavesTheReportsExtrasToTheOthersAfterIt() throws Exception {
        PlaybackService service = (PlaybackService) Robolectric.buildService(AnalyticsService.class).create().get()
                .onBind(new Intent());
        EventCollector collector = EventCollector.InstanceHolder.getInstance();
        Callback2 failing = listener(null);
        // The working listener is registered before the failing one.
        service.registerCallback(listener("k"));
        service.registerCallback(failing);
        waitForListeners(collector, 2);
        try {
            // The exception thrown by the failing listener propagates out of collectExtras rather
            // than being swallowed.
            collector.collectExtras();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("listener failed", e.getMessage());
        }

        // the failing process's listener goes; the next report collects the extras of the one that stays
        service.unregisterCallback(failing);
        waitForListeners(collector, 1);
        // Once the failing listener is gone, only the remaining one contributes, so its "v" is
        // found under "k".
        assertEquals("v", collector.collectExtras().getString("k"));
    }

    @Test
    public void aRequestBodyWrittenFromSourcesReachesTheRequestWhole() throws Exception {
        AbstractSinkRequest request = new AbstractSinkRequest() {
            @Override public MediaType contentType() { return MediaType.parse("text/plain"); }
            @Override public void writeTo(BufferedSink sink) throws IOException {
                // writeAll drains the whole source buffer, giving "events".
                sink.writeAll(new Buffer().writeUtf8("events"));
                // write(source, 6) copies exactly 6 bytes, and " batch" is exactly 6 bytes long,
                // so the whole word is copied.
                sink.write(new Buffer().writeUtf8(" batch"), 6);
            }
            @Override public HttpUrl buildUrl() { return null; }
            @Override public String getTag() { return "report"; }
        };
        request.attachMetrics(new RequestMetrics(RuntimeEnvironment.getApplication()));
        Request.Builder builder = new Request.Builder().url("http://127.0.0.1/");
        request.addBody(builder);
        Buffer sent = new Buffer();
        // Writing the built body into a fresh buffer shows what a real request would send.
        builder.build().body().writeTo(sent);
        assertEquals("events batch", sent.readUtf8());
    }
}
