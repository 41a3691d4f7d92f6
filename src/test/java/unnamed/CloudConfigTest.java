package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;

import com.belsarex.app.BelsaRexApplication;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CloudConfigTest {

    /**
     * The application has started the sync with its config's address: points that setting at the address, lets the
     * network come back (the sync receiver asks for a sync) and waits until the synced value of the key is there.
     */
    public static void syncFrom(String address, String key) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance(app).properties.setProperty(AppConfig.keyAttributeSyncUrl, address);
        for (int i = 0; i < 100 && !SyncManager2.getReadyFlag().get(); i++) {
            Thread.sleep(50);
        }
        assertTrue(SyncManager2.getReadyFlag().get());
        new SyncConnectivityReceiver().onReceive(app, new android.content.Intent(""));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        for (int i = 0; i < 400 && CloudApi.getString(key, null) == null; i++) {
            Thread.sleep(50);
        }
    }

    /**
     * A config server on 127.0.0.1 serves the config that {@code configAt} gives for its address, and the app syncs it
     * (as {@link #syncFrom}); returns the server's address.
     */
    public static String syncServed(Function<String, String> configAt, String key) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        byte[] config = configAt.apply(base).getBytes(StandardCharsets.UTF_8);
        server.createContext("/attrs", exchange -> {
            exchange.sendResponseHeaders(200, config.length);
            exchange.getResponseBody().write(config);
            exchange.close();
        });
        server.start();
        try {
            syncFrom(base + "/attrs", key);
        } finally {
            server.stop(0);
        }
        return base;
    }

    @Test
    public void syncFetchesTheConfigOnceFromTheServerTheSettingNames() throws Exception {
        final byte[] reply = "{\"main\":{\"limit\":\"7\",\"name\":\"x\"}}".getBytes("UTF-8");
        final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            assertEquals(3, CloudApi.getInt("limit", 3));
            syncFrom("http://127.0.0.1:" + server.getAddress().getPort() + "/attrs", "limit");

            assertEquals("/attrs", requests.get(0));
            assertEquals(7, CloudApi.getInt("limit", 3));
            for (int i = 0; i < 100 && SyncManager2.getStringWithDefault("main", "name", "").isEmpty(); i++) {
                Thread.sleep(50); // the module's values are stored one after another
            }
            assertEquals("x", SyncManager2.getStringWithDefault("main", "name", ""));

            // the sync asks for no further sync of itself
            int asked = requests.size();
            ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
            Thread.sleep(500);
            assertEquals(asked, requests.size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theAppsTinyProcessHandsItsConfigKeysToTheProcessThatHoldsTheConfig() throws Exception {
        // the host starts the app's ":tiny" process: the system makes its application, whose statics are its own
        Application app = RuntimeEnvironment.getApplication();
        Field initialized = SyncManager2.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
        ShadowApplication.setProcessName(app.getPackageName() + ":tiny");
        Instrumentation.newApplication(BelsaRexApplication.class, app.getBaseContext()).onCreate();

        boolean sent = false;
        for (Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
            String[] keys = intent.getStringArrayExtra("");
            sent |= app.getPackageName().equals(intent.getPackage()) && keys != null
                    && Arrays.asList(keys).contains("g_trade_splash_v2");
        }
        assertTrue(sent);
    }
}
